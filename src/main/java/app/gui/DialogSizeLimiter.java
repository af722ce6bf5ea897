/*
 * Resize listener that snaps a dialog back to a default size whenever it grows past a maximum
 * width or height.
 */
package app.gui;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JDialog;

/**
 * Mit dieser Klasse kann die Dialog-Größe begrenzt werden.
 *
 */
final class DialogSizeLimiter extends ComponentAdapter {
	private JDialog dialog;
	private int maxWidth;
	private int maxHeight;
	private Dimension defaultSize;

	DialogSizeLimiter(final JDialog dialog, final int maxWidth, final int maxHeight,
			final Dimension defaultSize) {
		this.dialog = dialog;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.defaultSize = defaultSize;
	}

	@Override
	public final void componentResized(final ComponentEvent event) {
		// Either dimension alone triggers the reset, and the dialog returns to defaultSize, not to
		// the limits: with limits of 800×600, a resize to 900×500 jumps back to defaultSize.
		if (this.dialog.getSize().getWidth() > this.maxWidth
					|| this.dialog.getSize().getHeight() > this.maxHeight) {
			// Der Dialog wird nicht über die definierten Grenzen vergrößert:
			this.dialog.setSize(this.defaultSize);
			this.dialog.repaint();
			this.dialog.revalidate();
		}
		super.componentResized(event);
	}
}
