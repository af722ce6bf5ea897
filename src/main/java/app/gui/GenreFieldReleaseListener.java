package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Marks the genre field as required while the "genre" setting demands it and the field is empty.
 */
final class GenreFieldReleaseListener extends KeyAdapter {
	private MediaEditor owner;

	GenreFieldReleaseListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		if ((Boolean) Settings.requiredFields().get("genre") && owner.genreField.getText().equals(
				"")) {
			owner.genreField.setBackground(Settings.requiredColor);
		} else {
			owner.genreField.setBackground(Settings.fieldBackground);
		}
	}
}
