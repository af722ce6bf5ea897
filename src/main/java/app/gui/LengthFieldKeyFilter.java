package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class LengthFieldKeyFilter extends KeyAdapter {
	private MediaEditor owner;

	LengthFieldKeyFilter(MediaEditor owner) {
		this.owner = owner;
	}

	// Accepts digits and separators only, up to nine characters.
	@Override
	public final void keyTyped(KeyEvent event) {
		// Nine characters at most, for example "1'234,567"; every other character is consumed.
		if (owner.lengthField.getText().length() >= 9
				|| "0123456789.,'".indexOf(event.getKeyChar()) == -1) {
			event.consume();
		}
	}
}
