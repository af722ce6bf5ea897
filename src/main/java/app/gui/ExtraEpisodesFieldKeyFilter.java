/*
 * Filters keys typed into the extra episodes field, consuming any key that would break the limit
 * before it reaches the text.
 */
package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ExtraEpisodesFieldKeyFilter extends KeyAdapter {
	private MediaEditor owner;

	ExtraEpisodesFieldKeyFilter(MediaEditor owner) {
		this.owner = owner;
	}

	// Accepts digits and separators only, up to four characters.
	@Override
	public final void keyTyped(KeyEvent event) {
		// The length is read before insertion: "123" lets a fourth character in, then every
		// further key is consumed.
		if (owner.extraEpisodesField.getText().length() >= 4
				|| "0123456789.,'".indexOf(event.getKeyChar()) == -1) {
			event.consume();
		}
	}
}
