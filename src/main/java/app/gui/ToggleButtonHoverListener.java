/*
 * Hover styling for toggle buttons: entering gives a lowered bevel, leaving restores a bevel that
 * matches the selected state, and clicks are ignored. The event source is cast to JToggleButton,
 * so this listener may only be registered on toggle buttons.
 */
package app.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JToggleButton;
import javax.swing.border.BevelBorder;

final class ToggleButtonHoverListener implements MouseListener {

	@Override
	public final void mouseClicked(final MouseEvent event) {
	}

	@Override
	public final void mousePressed(final MouseEvent event) {
	}

	@Override
	public final void mouseReleased(final MouseEvent event) {
	}

	@Override
	public final void mouseEntered(final MouseEvent event) {
		final JToggleButton button = (JToggleButton) event.getComponent();
		button.setBackground(Settings.buttonBackground);
		// Entering always lowers the bevel, even for an unselected button, so hovering looks like
		// the pressed state.
		button.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
	}

	@Override
	public final void mouseExited(final MouseEvent event) {
		final JToggleButton button = (JToggleButton) event.getComponent();
		button.setBackground(Settings.buttonBackground);
		// On exit a selected button keeps the lowered bevel, and an unselected one returns to
		// raised.
		button.setBorder(BorderFactory.createBevelBorder(button.isSelected() ? BevelBorder.LOWERED
				: BevelBorder.RAISED));
	}
}
