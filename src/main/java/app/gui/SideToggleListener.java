/*
 * Switches the cover editor to the opposite side of the one the side button names.
 */
package app.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SideToggleListener implements ActionListener {
	private MediaEditor owner;

	SideToggleListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		// Only "Front" leads to "Back"; any other button text leads to "Front".
		MediaEditor.selectCoverSide(owner, owner.coverSelectButton
				.getText().equals("Front") ? "Back" : "Front");
	}
}
