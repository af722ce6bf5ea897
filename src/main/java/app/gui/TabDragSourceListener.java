/*
 * Sets the drag cursor while a tab is dragged: the move-drop cursor on entering a drop target, the
 * no-drop cursor on leaving one. The other drag events are left empty.
 */
package app.gui;

import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;

final class TabDragSourceListener implements DragSourceListener {
    @Override
    public final void dragEnter(final DragSourceDragEvent event) {
        event.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);
    }

    @Override
    public final void dragExit(final DragSourceEvent event) {
        event.getDragSourceContext().setCursor(DragSource.DefaultMoveNoDrop);
    }

    /**
     * Nothing changes while moving over a target, so the cursor set on entering stays.
     */
    @Override
    public final void dragOver(final DragSourceDragEvent event) {
    }

    @Override
    public final void dragDropEnd(final DragSourceDropEvent event) {
    }

    @Override
    public final void dropActionChanged(final DragSourceDragEvent event) {
    }
}
