package app.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lets the user choose a cover for the side the editor shows, on any action.
 */
final class AddCoverListener implements ActionListener {
	private MediaEditor owner;

	AddCoverListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		// The editor decides which side gets the cover; the event itself is never read.
		MediaEditor.chooseCover(owner);
	}
}
