/*
 * Recolours the country field after each key release, when the keystroke is already in its text.
 */
package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class CountryFieldReleaseListener extends KeyAdapter {
	private MediaEditor owner;

	CountryFieldReleaseListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		// Required colour only while "herstellungsland" is marked required and the text is empty;
		// otherwise the normal background.
		if (Settings.requiredFields().get("herstellungsland") && owner.countryField
				.getText().equals("")) {
			owner.countryField.setBackground(Settings.requiredColor);
		} else {
			owner.countryField.setBackground(Settings.fieldBackground);
		}
	}
}
