/*
 * Gives a JButton a mouse-driven look: a line border when the pointer leaves, a raised bevel on
 * hover, a lowered bevel with the pressed background while the button is held, and an empty border
 * after release or click. Every handler leaves disabled buttons untouched. Each handler casts the
 * event source to JButton, so this listener may only be registered on buttons.
 */
package app.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.border.BevelBorder;

public final class ButtonStyleListener implements MouseListener {

	@Override
	public final void mouseClicked(final MouseEvent event) {
		final JButton button = (JButton) event.getComponent();
		if (button.isEnabled()) {
			button.setBackground(Settings.buttonBackground);
			button.setBorder(BorderFactory.createEmptyBorder());
		}
	}

	@Override
	public final void mousePressed(final MouseEvent event) {
		final JButton button = (JButton) event.getComponent();
		if (button.isEnabled()) {
			button.setBackground(Settings.buttonPressedBackground);
			button.setRolloverEnabled(false);
			button.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		}
	}

	@Override
	public final void mouseReleased(final MouseEvent event) {
		final JButton button = (JButton) event.getComponent();
		if (button.isEnabled()) {
			// Release and click both restore the plain background and an empty border, so the look
			// after a click is the same whichever of the two events arrives last.
			button.setBackground(Settings.buttonBackground);
			button.setBorder(BorderFactory.createEmptyBorder());
		}
	}

	@Override
	public final void mouseEntered(final MouseEvent event) {
		final JButton button = (JButton) event.getComponent();
		if (button.isEnabled()) {
			button.setBackground(Settings.buttonBackground);
			button.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		}
	}

	@Override
	public final void mouseExited(final MouseEvent event) {
		final JButton button = (JButton) event.getComponent();
		if (button.isEnabled()) {
			button.setBackground(Settings.buttonBackground);
			button.setBorder(BorderFactory.createLineBorder(Settings.buttonBorderColor));
		}
	}
}
