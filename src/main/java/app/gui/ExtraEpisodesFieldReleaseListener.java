/*
 * Recolours the extra episodes field after each key release, when the keystroke is already in its
 * text.
 */
package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ExtraEpisodesFieldReleaseListener extends KeyAdapter {
	private MediaEditor owner;

	ExtraEpisodesFieldReleaseListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		// Required colour only while "zusatzfolgen" is marked required and the field is empty; any
		// text, or the setting off, gives the normal background.
		if (Settings.requiredFields().get("zusatzfolgen") && owner.extraEpisodesField.getText()
				.equals("")) {
			owner.extraEpisodesField.setBackground(Settings.requiredColor);
		} else {
			owner.extraEpisodesField.setBackground(Settings.fieldBackground);
		}
	}
}
