package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Paints the episode count field with the required colour while "episodenanzahl" is required and
 * the field is empty.
 */
final class EpisodeCountFieldReleaseListener extends KeyAdapter {
	private MediaEditor owner;

	EpisodeCountFieldReleaseListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		// Runs after every key, so the colour follows the text. requiredFields must hold the key,
		// because a missing entry unboxes null and throws.
		if (Settings.requiredFields().get("episodenanzahl") && owner.episodeCountField.getText()
				.equals("")) {
			owner.episodeCountField.setBackground(Settings.requiredColor);
		} else {
			owner.episodeCountField.setBackground(Settings.fieldBackground);
		}
	}
}
