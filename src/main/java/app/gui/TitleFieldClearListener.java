package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class TitleFieldClearListener extends KeyAdapter {
	private MediaEditor owner;

	TitleFieldClearListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		// Uses the same "titel" requirement as the plain title field and also refreshes the
		// preview.
		if ((Boolean) Settings.requiredFields().get("titel") && owner.articleTitleField.getText().equals(
				"")) {
			owner.articleTitleField.setBackground(Settings.requiredColor);
		} else {
			owner.articleTitleField.setBackground(Settings.fieldBackground);
		}
		owner.updatePreview("");
	}
}
