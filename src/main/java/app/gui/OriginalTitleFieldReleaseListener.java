/*
 * Recolours the originalTitleField after each key release, when the keystroke is already in its
 * text.
 */
package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class OriginalTitleFieldReleaseListener extends KeyAdapter {
	private MediaEditor owner;

	OriginalTitleFieldReleaseListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		// Required colour only while "originaltitel" is marked required and the text is empty;
		// otherwise the normal background.
		if (Settings.requiredFields().get("originaltitel") && owner.originalTitleField.getText()
				.equals("")) {
			owner.originalTitleField.setBackground(Settings.requiredColor);
		} else {
			owner.originalTitleField.setBackground(Settings.fieldBackground);
		}
	}
}
