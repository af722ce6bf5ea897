/*
 * Recolours the ofdbOriginalTitleField after each key release, when the keystroke is already in
 * its text.
 */
package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class OfdbOriginalTitleFieldReleaseListener extends KeyAdapter {
	private MediaEditor owner;

	OfdbOriginalTitleFieldReleaseListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		// Shares the "originaltitel" setting with the other original title field, so both variants
		// turn red under the same rule when empty.
		if (Settings.requiredFields().get("originaltitel") && owner.ofdbOriginalTitleField.getText().equals(
				"")) {
			owner.ofdbOriginalTitleField.setBackground(Settings.requiredColor);
		} else {
			owner.ofdbOriginalTitleField.setBackground(Settings.fieldBackground);
		}
	}
}
