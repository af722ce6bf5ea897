/*
 * Adds one movie to the database after a duplicate check and returns its table row; also saves
 * edits to an existing record and can move it to another id. importMovie builds a complete field
 * map, either from supplied data or by loading a MovieDataSource. It extracts ids from the 'ofdb'
 * and 'imdb' fields and counts existing matches through AppState.sourceIdCache or the database. A
 * duplicate is inserted only when the user, or an answer remembered in AppState.duplicateAnswer,
 * says yes.
 */
package app.gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;

import norlavan.fetch.MovieDataMerger;
import norlavan.ofdb.OfdbParser;
import norlavan.database.DatabaseFacade;
import norlavan.parser.Messages;
import app.state.AppState;

public final class MovieImporter extends OfdbParser {
	private GUIMain mainWindow;
	private DatabaseFacade database = DatabaseFacade.getInstance();

	MovieImporter() {
	}

	/**
	 * Returns null when the movie is not inserted. The window is kept for the loading indicator
	 * and the dialogs.
	 */
	public final Vector<String> importMovie(final String sourceId, final String ean, final GUIMain mainWindow,
			final HashMap<String, String> movieData, final HashMap<String, String> imageUrls) throws Exception {
		this.mainWindow = mainWindow;
		HashMap<String, String> resultMap;
		if (movieData != null) {
			resultMap = new HashMap<String, String>();
			// Exactly the first 101 entries of Settings.movieFields are copied, with absent keys
			// stored as empty strings, so later lookups of these fields find a value.
			for (int i = 0; i < 101; i++) {
				if (movieData.containsKey(Settings.movieFields[i])) {
					resultMap.put(Settings.movieFields[i], movieData.get(Settings.movieFields[i]));
				} else {
					resultMap.put(Settings.movieFields[i], "");
				}
			}
			if (imageUrls != null) {
				for (final String key : imageUrls.keySet()) {
					// Image URLs only fill keys that are absent or empty; a value already present
					// in the data wins.
					if (!resultMap.containsKey(key) || resultMap.get(key).equals("")) {
						resultMap.put(key, imageUrls.get(key).toString());
					}
				}
			}
		} else {
			final MovieDataSource movieDataSource = new MovieDataSource(sourceId, (byte) 0);
			movieDataSource.load(sourceId, ean, imageUrls);
			resultMap = movieDataSource.getResult();
			// ean must not be null here. A non-empty ean is kept when the loaded result has none.
			if (!ean.equals("") && resultMap.get("ean").equals("")) {
				resultMap.put("ean", ean);
			}
		}
		String ofdbId = "";
		// Only values that start with the known link prefix yield an id; any other value leaves
		// the id empty, and that check is skipped.
		ofdbId = resultMap.get("ofdb").startsWith("http://www.ofdb.de/view.php?page=film&fid=")
				? resultMap.get("ofdb") : "";
		ofdbId = ofdbId.replace("http://www.ofdb.de/view.php?page=film&fid=", "");
		String imdbId = "";
		imdbId = resultMap.get("imdb").startsWith("https://www.imdb.com/title/")
				? resultMap.get("imdb") : "";
		imdbId = imdbId.replace("https://www.imdb.com/title/", "");
		String title = resultMap.get("titel");
		int count = 0;
		String msg = "";
		if (!ofdbId.isEmpty() || !imdbId.isEmpty()) {
			if (!ofdbId.isEmpty()) {
				// The count comes from AppState.sourceIdCache when that map exists, otherwise from
				// the database.
				if (AppState.sourceIdCache != null) {
					if (AppState.sourceIdCache.containsKey(ofdbId)) {
						count = AppState.sourceIdCache.get(ofdbId);
					}
				} else {
					count = DatabaseFacade.countMatching("ofdb",
							"http://www.ofdb.de/view.php?page=film&fid=" + ofdbId);
				}
				if (count > 0) {
					if (DatabaseFacade.countMatching("titel", title) > 0) {
						msg = Messages.translate("ADD_MOVIE.INFOBOX.SAME_ID_AND_TITLE");
					} else {
						msg = Messages.translate("ADD_MOVIE.INFOBOX.SAME_ID_DIFFERENT_TITLE");
					}
					title += " (OFDb-ID: " + ofdbId + ")";
				}
			}
			// The second id is checked only when the first found no match, so at most one message
			// and one title suffix are set.
			if (count == 0 && !imdbId.isEmpty()) {
				if (AppState.sourceIdCache != null) {
					if (AppState.sourceIdCache.containsKey(imdbId)) {
						count = AppState.sourceIdCache.get(imdbId);
					}
				} else {
					count = DatabaseFacade.countMatching("imdb",
							"https://www.imdb.com/title/" + imdbId);
				}
				if (count > 0) {
					if (DatabaseFacade.countMatching("titel", title) > 0) {
						msg = Messages.translate("ADD_MOVIE.INFOBOX.SAME_ID_AND_TITLE").replace("OFDb",
								"IMDb");
					} else {
						msg = Messages.translate("ADD_MOVIE.INFOBOX.SAME_ID_DIFFERENT_TITLE").replace("OFDb",
								"IMDb");
					}
					// substring(2) drops the first two characters of the id for the title, so an
					// id shorter than two characters throws.
					title += " (IMDb-ID: " + imdbId.substring(2) + ")";
				}
			}
		} else {
			// Ohne IDs wird nur nach gleichem Titel gesucht:
			count = DatabaseFacade.countMatching("titel", title);
			if (count > 0) {
				msg = Messages.translate("ADD_MOVIE.INFOBOX.SAME_TITLE");
			}
		}
		if (count > 0) {
			// A duplicateAnswer of -2 asks with a yes/no confirm every time. A value of 0 or above
			// reuses the stored answer. Any other value shows a four-option dialog.
			int answer = AppState.duplicateAnswer;
			if (answer == -2) {
				this.mainWindow.startLoading();
				this.mainWindow.setLoadingMaximum(count);

				answer = ErrorReporter.showConfirm(msg, this.mainWindow, title,
						new ImageIcon(Settings.getImages().get(Settings.iconDir + "question.gif")));
			} else if (AppState.duplicateAnswer >= 0) {
				// Das Flag steht auf 1 (nein) oder 0 (ja):
				answer = AppState.duplicateAnswer;
			} else {
				this.mainWindow.startLoading();
				this.mainWindow.setLoadingMaximum(count);
				answer = ErrorReporter.showOptionDialog(msg, title,
						new Object[] { "Ja", "Nein", "Ja (f\u00fcr alle)", "Nein (f\u00fcr alle)" });
				// Options 2 and 3 mean yes or no for all. Subtracting 2 maps them onto 0 or 1, and
				// storing the result skips the dialog for later duplicates: for example, option 3
				// stores 1, and later duplicates are not inserted.
				if (answer > 1) {
					// Initiales Flag 1 (nein) oder 0 (ja) setzen:
					answer -= 2;
					AppState.duplicateAnswer = answer;
				}
			}
			// Only answer 0 clears the count so that the record is inserted; any other answer
			// skips it, and null is returned.
			if (answer == 0) {
				count = 0;
			}
		}
		Vector<String> row = null;
		// Film wird in die Datenbank aufgenommen:
		if (count == 0) {
			// Data fetched for a source id is completed and merged according to the merge settings
			// before the insert.
			if (sourceId != null && !sourceId.isEmpty()) {
				resultMap = MovieDataMerger.merge(OfdbParser.fillMovieContent(resultMap),
						Settings.getMergeSettings(), Settings.mergeMode, true);
			}

			this.database.insert(resultMap);
			final int id = this.database.countWhere(null);
			// Both ids are cached with the new id, so later imports find this record without a
			// database query.
			if (AppState.sourceIdCache != null) {
				AppState.sourceIdCache.put(ofdbId, id);
				AppState.sourceIdCache.put(imdbId, id);
			}
			// Tabs 2 to 4 show the selected table's columns; every other tab uses the default
			// columns.
			final int tab = AppState.selectedTab;
			row = this.database.getRow(
					(tab > 1 && tab < 5) ? Settings.getTableColumns(AppState.selectedTableName)
					: Settings.getDefaultColumns(),
					id);
		}
		return row;
	}

	public final HashMap<String, String> changeRecordId(final HashMap<String, JComponent> fields,
			final JDialog window, final int startId, final int finishId) throws Exception {
		// neue Daten aus Form holen:
		HashMap<String, String> resultMap = Utils
				.readForm(fields, this.database.findById(null, startId), window);
		final String oldId = resultMap.get("id").toString();
		final List<Vector<String>> updatedMovies = new ArrayList<Vector<String>>();
		if (finishId != startId) {
			AppState.sourceIdCache = null;
			resultMap.put("id", String.valueOf(finishId));
			this.database.moveRecord(resultMap, String.valueOf(finishId), oldId);
			// Rows are read for every id from startId to finishId inclusive: startId 5 and
			// finishId 2 give counter 3 and sign 1, which reads ids 5, 4, 3 and 2.
			int counter = Math.abs(startId - finishId);
			final int sign = ((startId - finishId) > 0) ? 1 : -1;
			int id = startId;
			while (counter >= 0) {
				final int tab = AppState.selectedTab;
				updatedMovies.add(this.database.getRow(
						(tab > 1 && tab < 5) ? Settings.getTableColumns(AppState.selectedTableName)
						: Settings.getDefaultColumns(),
						id));
				id = id - sign;
				counter--;
			}
		} else {
			this.database.update(resultMap);
			final int tab = AppState.selectedTab;
			updatedMovies.add(this.database.getRow(
					(tab > 1 && tab < 5) ? Settings.getTableColumns(AppState.selectedTableName)
					: Settings.getDefaultColumns(),
					startId));

		}
		return resultMap;
	}
}
