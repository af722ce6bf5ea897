/*
 * Clears the path of the side that the side button names, then redraws both covers from the two
 * path fields.
 */
package app.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteCoverListener implements ActionListener {
	private MediaEditor owner;

	DeleteCoverListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		// Only the exact text "Back" clears the back path; any other button text clears the front
		// path.
		if (owner.coverSelectButton.getText().equals("Back")) {
			owner.backCoverField.setText("");
		} else {
			owner.frontCoverField.setText("");
		}
		owner.showCovers(owner.frontCoverField.getText(),
				owner.backCoverField.getText());
	}
}
