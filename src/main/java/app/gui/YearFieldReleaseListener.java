/*
 * Recolours the year field after each key release, when the keystroke is already in its text.
 */
package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class YearFieldReleaseListener extends KeyAdapter {
	private MediaEditor owner;

	YearFieldReleaseListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		// Required colour only while "erscheinungsjahr" is marked required and the text is empty;
		// otherwise the normal background.
		if (Settings.requiredFields().get("erscheinungsjahr") && owner.yearField
				.getText()
				.equals("")) {
			owner.yearField.setBackground(Settings.requiredColor);
		} else {
			owner.yearField.setBackground(Settings.fieldBackground);
		}
	}
}
