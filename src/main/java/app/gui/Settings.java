package app.gui;

import java.io.File;

/**
 * The program's configuration, kept in static fields and read from and written to plain files in
 * the program's data folder.
 */
public final class Settings {

	/**
	 * Folder of the program's data (database file, settings files, images); the system property
	 * "norlavan.data" points it elsewhere.
	 */
	public static String dataDirectory = System.getProperty("norlavan.data",
			System.getProperty("user.home") + File.separator + ".norlavan");

	/**
	 * The SQLite file that holds every user database as one table.
	 */
	public static String dbFilePath = dataDirectory + File.separator + "norlavan.db";

	/**
	 * The table of the database that is shown and edited.
	 */
	public static String defaultDb = "filme";

	/**
	 * The address the phone-sync server serves on, as shown in the main window.
	 */
	public static String serverInfo = "";

	/**
	 * Folder for exported Kodi files when a movie has no video file path.
	 */
	public static String defaultDirectory = dataDirectory + File.separator + "kodi";

	private static File directory = null;

	/**
	 * The folder chosen for exports, or null when none is chosen.
	 */
	public static File getDirectory() {
		return directory;
	}

	private Settings() {
	}
}
