package app.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Links the movie with a folder or file: the chosen path goes into the symlink field and its copy
 * on the video info panel.
 */
final class ChooseSymlinkListener implements ActionListener {
	private MediaEditor owner;

	ChooseSymlinkListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		File file;
		// A null result, from cancelling or from running without a screen, leaves both fields
		// unchanged.
		if ((file = ErrorReporter.chooseFile(owner.dialog, Settings.getLastDirectory(), "Ordner oder Datei auswählen",
				"", true, JFileChooser.FILES_AND_DIRECTORIES)) != null) {
			String directory;
			// The folder is the absolute path with the file's name removed; for example
			// /films/x.mkv gives /films/.
			if (!(directory = file.getAbsolutePath().replace(file.getName(), "")).equals(Settings.getLastDirectory())) {
				Settings.setLastDirectory(directory);
			}
			owner.symlinkField.setText(file.getAbsolutePath());
			// The caret at 0 keeps the start of a long path in view.
			owner.symlinkField.setCaretPosition(0);
			owner.symlinkField.setBackground(Settings.fieldBackground);
			owner.symlinkInfoField.setText(file.getAbsolutePath());
			owner.symlinkInfoField.setCaretPosition(0);
			owner.symlinkInfoField.setBackground(Settings.fieldBackground);
		}
	}
}
