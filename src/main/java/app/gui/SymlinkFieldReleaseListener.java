/*
 * Recolours the symlink field after each key release, when the keystroke is already in its text.
 */
package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SymlinkFieldReleaseListener extends KeyAdapter {
	private MediaEditor owner;

	SymlinkFieldReleaseListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		// Required colour only while "symlink" is marked required and the text is empty; otherwise
		// the normal background.
		if (Settings.requiredFields().get("symlink") && owner.symlinkField.getText()
				.equals("")) {
			owner.symlinkField.setBackground(Settings.requiredColor);
		} else {
			owner.symlinkField.setBackground(Settings.fieldBackground);
		}
	}
}
