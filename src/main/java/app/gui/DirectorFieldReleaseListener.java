/*
 * Recolours the director field after each key release, when the keystroke is already in its text.
 */
package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class DirectorFieldReleaseListener extends KeyAdapter {
	private MediaEditor owner;

	DirectorFieldReleaseListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		// Required colour only while "regie" is marked required and the text is empty; otherwise
		// the normal background.
		if (Settings.requiredFields().get("regie") && owner.directorField.getText().equals(
				"")) {
			owner.directorField.setBackground(Settings.requiredColor);
		} else {
			owner.directorField.setBackground(Settings.fieldBackground);
		}
	}
}
