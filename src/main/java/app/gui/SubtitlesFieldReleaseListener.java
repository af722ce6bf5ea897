package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Marks the subtitles field as required while the "untertitel" setting demands it and the field is
 * empty.
 */
final class SubtitlesFieldReleaseListener extends KeyAdapter {
	private MediaEditor owner;

	SubtitlesFieldReleaseListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		if ((Boolean) Settings.requiredFields().get("untertitel") && owner.subtitlesField.getText()
				.equals("")) {
			owner.subtitlesField.setBackground(Settings.requiredColor);
		} else {
			owner.subtitlesField.setBackground(Settings.fieldBackground);
		}
	}
}
