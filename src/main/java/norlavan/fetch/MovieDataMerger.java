package norlavan.fetch;

import java.util.HashMap;

import app.gui.Settings;

/**
 * Merges the values of a movie fetched from a source into the values the movie takes.
 */
public final class MovieDataMerger {

	/**
	 * The values of the movie: every movie field and every key of data, "" where data has none.
	 * With mode set, a field whose merge setting is not 1 is not taken from the source (it stays
	 * ""); without it every field is taken. An imported movie always takes its title, in both
	 * forms: the program's ("titel", "originaltitel") and OFDb's ("titel_ofdb",
	 * "originaltitel_ofdb"), each filled from the other when empty.
	 */
	public static HashMap<String, String> merge(final HashMap<String, String> data,
			final HashMap<String, Integer> settings, final boolean mode, final boolean importing) {
		// Order matters: fields start at "", data overrides them, mode then clears them, and
		// importing restores the titles even where a setting cleared them.
		final HashMap<String, String> merged = new HashMap<String, String>();
		for (final String field : Settings.movieFields) {
			merged.put(field, "");
		}
		for (final String key : data.keySet()) {
			merged.put(key, data.get(key) == null ? "" : data.get(key));
		}
		if (mode) {
			for (final String key : settings.keySet()) {
				// A null setting or any value but 1 clears the key, and adds it to the result if
				// it was not there yet.
				if (settings.get(key) == null || settings.get(key).intValue() != 1) {
					merged.put(key, "");
				}
			}
		}
		if (importing) {
			for (final String key : new String[] { "titel", "originaltitel" }) {
				final String own = data.get(key) == null ? "" : data.get(key);
				final String ofdb = data.get(key + "_ofdb") == null ? "" : data.get(key + "_ofdb");
				// Example: titel "" and titel_ofdb "Alien" give "Alien" under both keys.
				merged.put(key, own.isEmpty() ? ofdb : own);
				merged.put(key + "_ofdb", ofdb.isEmpty() ? own : ofdb);
			}
		}
		return merged;
	}
}
