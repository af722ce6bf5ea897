/*
 * Filters keys typed into the episode count field, consuming any key that would break the limit
 * before it reaches the text.
 */
package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EpisodeCountFieldKeyFilter extends KeyAdapter {
	private MediaEditor owner;

	EpisodeCountFieldKeyFilter(MediaEditor owner) {
		this.owner = owner;
	}

	// Accepts digits and separators only, up to six characters.
	@Override
	public final void keyTyped(KeyEvent event) {
		// The length is read before the key is inserted: "12345" lets a sixth digit in, then the
		// next key is consumed.
		if (owner.episodeCountField.getText().length() >= 6
				|| "0123456789.,'".indexOf(event.getKeyChar()) == -1) {
			event.consume();
		}
	}
}
