package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Shares the "platz" requirement with the first place field, so both turn red together when empty.
 */
final class PlaceOtherFieldReleaseListener extends KeyAdapter {
	private MediaEditor owner;

	PlaceOtherFieldReleaseListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		if ((Boolean) Settings.requiredFields().get("platz") && owner.secondPlaceField.getText().equals(
				"")) {
			owner.secondPlaceField.setBackground(Settings.requiredColor);
		} else {
			owner.secondPlaceField.setBackground(Settings.fieldBackground);
		}
	}
}
