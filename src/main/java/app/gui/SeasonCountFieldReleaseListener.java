package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Paints the season count field with the required colour while the "staffelanzahl" setting marks
 * it required and the field is empty.
 */
final class SeasonCountFieldReleaseListener extends KeyAdapter {
	private MediaEditor owner;

	SeasonCountFieldReleaseListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		// Checked on release, after the key has changed the text, so deleting the last digit marks
		// the field at once.
		if (Settings.requiredFields().get("staffelanzahl") && owner.seasonCountField.getText()
				.equals("")) {
			owner.seasonCountField.setBackground(Settings.requiredColor);
		} else {
			owner.seasonCountField.setBackground(Settings.fieldBackground);
		}
	}
}
