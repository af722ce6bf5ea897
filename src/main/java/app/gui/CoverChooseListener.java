/*
 * Lets the user pick a cover file, puts its path in the front cover field and rebuilds the cover
 * from it; a cancelled dialog changes nothing.
 */
package app.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import app.state.AppState;

final class CoverChooseListener implements ActionListener {
	private MediaEditor owner;

	CoverChooseListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		File file;
		if ((file = ErrorReporter.chooseFile(owner.dialog, Settings
				.coverDirectory(), "Cover auswählen")) != null) {
			String directory;
			// Remember the directory of the chosen cover
			if (!(directory = file.getAbsolutePath().replace(file.getName(), "")).equals(Settings
					.coverDirectory())) {
				Settings.setCoverDirectory(directory);
			}
			owner.frontCoverField.setText(file.getAbsolutePath());
			owner.frontCoverField.setCaretPosition(0);
			// Stores an empty string under this movie's id in the shared row values before the
			// rebuild.
			AppState.rowValues.put(owner.movieData.get("id"), "");
			owner.rebuildCover(file.toString());
		}
	}
}
