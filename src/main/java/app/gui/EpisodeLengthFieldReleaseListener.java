package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Paints the episode length field with the required colour while "episodenlaenge" is required and
 * the field is empty.
 */
final class EpisodeLengthFieldReleaseListener extends KeyAdapter {
	private MediaEditor owner;

	EpisodeLengthFieldReleaseListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		// Runs after every key, so the colour follows the text. requiredFields must hold the key,
		// because a missing entry unboxes null and throws.
		if (Settings.requiredFields().get("episodenlaenge") && owner.episodeLengthField.getText().equals(
				"")) {
			owner.episodeLengthField.setBackground(Settings.requiredColor);
		} else {
			owner.episodeLengthField.setBackground(Settings.fieldBackground);
		}
	}
}
