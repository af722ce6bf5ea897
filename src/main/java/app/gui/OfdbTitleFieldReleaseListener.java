/*
 * Recolours the ofdbTitleArea after each key release and rebuilds the cover from the new text.
 */
package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class OfdbTitleFieldReleaseListener extends KeyAdapter {
	private MediaEditor owner;

	OfdbTitleFieldReleaseListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		// Required colour only while "titel" is marked required and the text is empty.
		if (Settings.requiredFields().get("titel") && owner.ofdbTitleArea.getText().equals(
				"")) {
			owner.ofdbTitleArea.setBackground(Settings.requiredColor);
		} else {
			owner.ofdbTitleArea.setBackground(Settings.fieldBackground);
		}
		// Called after the colour check on every key release, so each keystroke rebuilds the cover
		// once.
		owner.rebuildCover("");
	}
}
