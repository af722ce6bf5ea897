package app.gui;

import java.util.HashMap;

import app.state.AppState;

/**
 * Brings a movie changed in the details dialog into the main window: the movie table is read
 * again and the movie selected on the page shown.
 */
final class MainWindowUpdate {

	/**
	 * Reloads the main window on the page kept in AppState.
	 */
	MainWindowUpdate(final HashMap<String, String> movieData, final GUIMain main) {
		main.reload(AppState.page, true);
	}
}
