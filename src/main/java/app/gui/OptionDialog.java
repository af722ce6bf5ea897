package app.gui;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * The options kept with the settings: the database, the backup of the database file and the
 * state of the filter while its entries change.
 */
public final class OptionDialog {

	private final GUIMain mainWindow;

	private String savedFilter;

	private boolean[] savedFlags;

	public OptionDialog() {
		this(null);
	}

	public OptionDialog(final GUIMain main) {
		mainWindow = main;
	}

	/**
	 * Lets the user choose the folder for the backup and backs the database file up there.
	 */
	void show() {
		final File folder = ErrorReporter.chooseFile(mainWindow, Settings.getBackupPath(), "Sicherung der Datenbank",
				"", false, JFileChooser.DIRECTORIES_ONLY);
		// The message is shown only when a folder was chosen and the copy worked; cancelling the
		// chooser does nothing.
		if (folder != null && save(Settings.defaultDb, folder.getPath(), true)) {
			JOptionPane.showMessageDialog(mainWindow, "Die Datenbank wurde gesichert:\n" + folder.getPath(),
					"Sicherung", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Saves the settings with the database; with backup the database file is copied into the
	 * folder. False when the backup failed.
	 */
	boolean save(final String db, final String backupPath, final boolean backup) {
		// The database is saved as default before the copy, so a failed backup still keeps the
		// setting.
		Settings.defaultDb = db;
		Settings.save();
		if (backup) {
			final File file = new File(Settings.dbFilePath);
			try {
				// A folder that cannot be created makes the copy fail, which is reported below.
				new File(backupPath).mkdirs();
				// A file of the same name already in the folder is overwritten.
				Files.copy(file.toPath(), new File(backupPath, file.getName()).toPath(),
						StandardCopyOption.REPLACE_EXISTING);
			} catch (final IOException e) {
				ErrorReporter.showError("Die Datenbank konnte nicht nach \"" + backupPath + "\" gesichert werden!",
						mainWindow, "Sicherung", e.getStackTrace());
				return false;
			}
		}
		return true;
	}

	/**
	 * Keeps the filter, and with keepFlags its flags, to be restored after its entries changed.
	 */
	void saveFilterState(final String filter, final boolean[] flags, final boolean keepFlags) {
		savedFilter = filter;
		// The flags are copied, so later changes to the caller's array do not change what is
		// restored; without keepFlags nothing is restored.
		savedFlags = keepFlags ? flags.clone() : null;
	}

	/**
	 * Puts the kept flags back while the filter is still the kept one; with reload the main table
	 * is read again.
	 */
	void restoreFilterState(final String filter, final boolean[] flags, final boolean reload) {
		// Flags come back only for the same filter, and only as many as both arrays hold, e.g. 5
		// kept into 3 copies 3.
		if (savedFlags != null && filter.equals(savedFilter)) {
			System.arraycopy(savedFlags, 0, flags, 0, Math.min(savedFlags.length, flags.length));
		}
		if (reload) {
			mainWindow.reload();
		}
	}
}
