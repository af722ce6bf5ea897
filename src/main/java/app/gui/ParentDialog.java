package app.gui;

import javax.swing.JDialog;

/**
 * A dialog the movie editor can be opened over; the editor is then modal to it and leaves the main
 * window as it is.
 */
class ParentDialog extends JDialog {

	private static final long serialVersionUID = 1L;
}
