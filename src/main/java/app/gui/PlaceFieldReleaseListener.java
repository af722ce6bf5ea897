package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Paints the place field with the required colour while "platz" is required and the field is
 * empty.
 */
final class PlaceFieldReleaseListener extends KeyAdapter {
	private MediaEditor owner;

	PlaceFieldReleaseListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		if ((Boolean) Settings.requiredFields().get("platz") && owner.placeField.getText()
				.equals("")) {
			owner.placeField.setBackground(Settings.requiredColor);
		} else {
			owner.placeField.setBackground(Settings.fieldBackground);
		}
	}
}
