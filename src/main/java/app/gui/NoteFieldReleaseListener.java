package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Paints the note field with the required colour while the "note" setting marks it required and
 * the field is empty.
 */
final class NoteFieldReleaseListener extends KeyAdapter {
	private MediaEditor owner;

	NoteFieldReleaseListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		if ((Boolean) Settings.requiredFields().get("note") && owner.noteField.getText()
				.equals("")) {
			owner.noteField.setBackground(Settings.requiredColor);
		} else {
			owner.noteField.setBackground(Settings.fieldBackground);
		}
	}
}
