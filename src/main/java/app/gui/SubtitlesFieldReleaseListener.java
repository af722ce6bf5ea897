/*
 * Recolours the subtitle area after each key release, when the keystroke is already in its text.
 */
package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SubtitlesFieldReleaseListener extends KeyAdapter {
	private MediaEditor owner;

	SubtitlesFieldReleaseListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		// Required colour only while "untertitel" is marked required and the text is empty;
		// otherwise the normal background.
		if (Settings.requiredFields().get("untertitel") && owner.subtitleArea.getText()
				.equals("")) {
			owner.subtitleArea.setBackground(Settings.requiredColor);
		} else {
			owner.subtitleArea.setBackground(Settings.fieldBackground);
		}
	}
}
