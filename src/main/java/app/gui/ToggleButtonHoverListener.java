package app.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JToggleButton;

/**
 * Hover style for toggle buttons. The component is cast, so register this only on a JToggleButton.
 */
final class ToggleButtonHoverListener implements MouseListener {

	@Override
	public final void mouseClicked(final MouseEvent arg0) {
	}

	@Override
	public final void mousePressed(final MouseEvent arg0) {
	}

	@Override
	public final void mouseReleased(final MouseEvent arg0) {
	}

	@Override
	public final void mouseEntered(final MouseEvent arg0) {
		final JToggleButton button = (JToggleButton) arg0.getComponent();
		button.setBackground(Settings.buttonBackground);
		button.setBorder(BorderFactory.createBevelBorder(1));
	}

	@Override
	public final void mouseExited(final MouseEvent arg0) {
		final JToggleButton button = (JToggleButton) arg0.getComponent();
		button.setBackground(Settings.buttonBackground);
		// On exit a selected button keeps the lowered bevel (1), and an unselected one returns to
		// raised (0).
		button.setBorder(BorderFactory.createBevelBorder(button.isSelected() ? 1 : 0));
	}
}
