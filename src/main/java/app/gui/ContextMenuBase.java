package app.gui;

/**
 * Base of the program's context menus, which build their popup menu themselves.
 */
abstract class ContextMenuBase {
}
