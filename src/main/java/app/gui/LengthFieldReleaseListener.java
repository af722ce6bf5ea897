/*
 * Recolours the length field after each key release, when the keystroke is already in its text.
 */
package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class LengthFieldReleaseListener extends KeyAdapter {
	private MediaEditor owner;

	LengthFieldReleaseListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		// Required colour only while "laenge" is marked required and the text is empty; otherwise
		// the normal background.
		if (Settings.requiredFields().get("laenge") && owner.lengthField.getText()
				.equals("")) {
			owner.lengthField.setBackground(Settings.requiredColor);
		} else {
			owner.lengthField.setBackground(Settings.fieldBackground);
		}
	}
}
