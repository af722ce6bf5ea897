package app.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import org.apache.commons.io.FilenameUtils;

/**
 * Diese Subklasse validiert die Auswahl von Dateien in einem JFileChooser u.Ä.
 * Der Beschreibungs-String sollte eine kommagetrennte Liste von Dateiendungen
 * enthalten, welche die Validierung der Dateiendung unterstützen. Es muss ein
 * Punktzeichen vor der Endung gesetzt werden, die komplette Liste muss
 * komplett in Kleinbuchstaben angegeben werden:
 *
 * ", .csv, .xls, .xlsx, .numbers, "
 *
 */
final class ExtensionFileFilter extends FileFilter {
	private String description;

	ExtensionFileFilter(final String fileTypes) {
		this.description = fileTypes;
	}

	/**
	 * Matching is a substring test on the description, after lowercasing the extension. "a.CSV"
	 * matches ".csv", and "a.xl" also matches because ".xls" contains ".xl". Files without an
	 * extension are rejected.
	 */
	@Override
	public final boolean accept(final File file) {
		// Verzeichnisse werden immer akzeptiert:
		if (file.isDirectory()
					|| (!FilenameUtils.getExtension(file.getName()).isEmpty()
					&& this.description.contains("."
					+ FilenameUtils.getExtension(file.getName()).toLowerCase()))) {
			return true;
		}
		return false;
	}

	@Override
	public final String getDescription() {
		return this.description;
	}

}
