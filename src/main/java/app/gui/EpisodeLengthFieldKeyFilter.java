package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Works like the episode count filter, but with a four-character cap; for example "90.5" fills the
 * field.
 */
final class EpisodeLengthFieldKeyFilter extends KeyAdapter {
	private MediaEditor owner;

	EpisodeLengthFieldKeyFilter(MediaEditor owner) {
		this.owner = owner;
	}

	// Accepts digits and separators only, up to four characters.
	@Override
	public final void keyTyped(KeyEvent event) {
		// A shorter cap than the episode count field: four characters, digits and the separators
		// ".,'" only.
		if (owner.episodeLengthField.getText().length() >= 4
				|| "0123456789.,'".indexOf(event.getKeyChar()) == -1) {
			event.consume();
		}
	}
}
