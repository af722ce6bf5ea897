/*
 * Metal combo box UI whose arrow button is a fixed 20×20 image button with no focus or rollover,
 * tinted with Settings.comboArrowBackground.
 */
package app.gui;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.plaf.metal.MetalComboBoxUI;

public final class CustomComboBoxUI extends MetalComboBoxUI {

	@Override
	public final JButton createArrowButton() {
		final JButton button = new JButton(new ImageIcon(
				Settings.getImages().get(Settings.imagePath + "combobox_down.gif")));
		button.setMinimumSize(new Dimension(20, 20));
		button.setMaximumSize(new Dimension(20, 20));
		button.setFocusable(false);
		button.setFocusPainted(false);
		button.setRolloverEnabled(false);

		return button;
	}

	@Override
	public final void configureArrowButton() {
		super.configureArrowButton();
		// The background is set after the inherited arrow button setup has run.
		this.arrowButton.setBackground(Settings.comboArrowBackground);
	}

}
