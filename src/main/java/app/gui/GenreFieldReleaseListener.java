/*
 * Recolours the genre area after each key release, when the keystroke is already in its text.
 */
package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class GenreFieldReleaseListener extends KeyAdapter {
	private MediaEditor owner;

	GenreFieldReleaseListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		// Required colour only while "genre" is marked required and the text is empty; otherwise
		// the normal background.
		if (Settings.requiredFields().get("genre") && owner.genreArea.getText().equals(
				"")) {
			owner.genreArea.setBackground(Settings.requiredColor);
		} else {
			owner.genreArea.setBackground(Settings.fieldBackground);
		}
	}
}
