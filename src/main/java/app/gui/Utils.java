package app.gui;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import norlavan.database.DatabaseFacade;

/**
 * Helper methods of the program: formatting, files, logs and the installation's identity.
 */
public final class Utils {

	/**
	 * Gives its input back as it is.
	 */
	public static String decode(final String text, final String key) {
		return text;
	}

	/**
	 * Appends a dated line to a log file in the data folder.
	 */
	public static void writeLog(final String fileName, final String message, final String detail) {
		try (FileWriter writer = new FileWriter(new File(Settings.dataDirectory, fileName), true)) {
			writer.write(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(new Date()) + " " + message + " "
					+ detail + System.lineSeparator());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The id of this installation, made once and kept in the data folder.
	 */
	public static synchronized String getSystemId() {
		final File file = new File(Settings.dataDirectory, "systemid.txt");
		try {
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				java.nio.file.Files.writeString(file.toPath(), UUID.randomUUID().toString());
			}
			return java.nio.file.Files.readString(file.toPath()).trim();
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * Whether the database of this name exists in the database file.
	 */
	public static boolean isDbAvailable(final String name) {
		try {
			return DatabaseFacade.listTableNames().contains(name);
		} catch (Exception e) {
			return false;
		}
	}

	private Utils() {
	}
}
