/*
 * Recolours the soundtracks area after each key release, when the keystroke is already in its
 * text.
 */
package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SoundtracksFieldReleaseListener extends KeyAdapter {
	private MediaEditor owner;

	SoundtracksFieldReleaseListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		// Required colour only while "soundtracks" is marked required and the text is empty;
		// otherwise the normal background.
		if (Settings.requiredFields().get("soundtracks") && owner.soundtracksArea.getText()
				.equals("")) {
			owner.soundtracksArea.setBackground(Settings.requiredColor);
		} else {
			owner.soundtracksArea.setBackground(Settings.fieldBackground);
		}
	}
}
