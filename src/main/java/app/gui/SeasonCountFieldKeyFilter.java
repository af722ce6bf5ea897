/*
 * Filters keys typed into the season count field, consuming any key that would break the limit
 * before it reaches the text.
 */
package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SeasonCountFieldKeyFilter extends KeyAdapter {
	private MediaEditor owner;

	SeasonCountFieldKeyFilter(MediaEditor owner) {
		this.owner = owner;
	}

	// Accepts digits only, up to two characters.
	@Override
	public final void keyTyped(KeyEvent event) {
		// Unlike the other numeric filters, separators are rejected; with "1" a second digit is
		// accepted, then every key is consumed.
		if (owner.seasonCountField.getText().length() >= 2
				|| "0123456789".indexOf(event.getKeyChar()) == -1) {
			event.consume();
		}
	}
}
