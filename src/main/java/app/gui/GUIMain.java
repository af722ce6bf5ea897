package app.gui;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;

import app.state.AppState;
import norlavan.commands.CommandStore;
import norlavan.database.DatabaseFacade;
import norlavan.kodi.KodiService;
import norlavan.mobileBackend.JettyServerControl;
import norlavan.parser.Messages;

/**
 * The main window: the movie table of the current database with search as you type, the program's
 * tabs and its menu.
 */
public final class GUIMain extends JFrame {

	private static final long serialVersionUID = 1L;

	/** The search commands of the program, the first entry selecting none. */
	final JComboBox<String> searchCommandBox = new JComboBox<>(new String[] { "Suche Befehl" });

	private final DraggableTabbedPane tabbedPane = new DraggableTabbedPane();

	final ButtonFactory searchBar = new ButtonFactory();

	private final JToolBar toolBar = new JToolBar();

	private final JLabel statusLabel = new JLabel();

	private LoadingWindow loadingWindow;

	/**
	 * Starts the program: settings, splash, database, phone-sync server and the main window.
	 */
	public static void main(final String[] args) {
		// Settings are loaded first, because the splash uses its image path and screen size.
		Settings.load();
		final SplashWindow splash = new SplashWindow(1, Settings.imagePath + "splash", 0, 0,
				Settings.screenWidth, Settings.screenHeight);
		DatabaseFacade.getInstance();
		// Without a database the program ends with status 1 before the server or the window
		// starts.
		if (!DatabaseFacade.open()) {
			splash.stop();
			System.exit(1);
		}
		JettyServerControl.startServer();
		final GUIMain main = new GUIMain();
		// The splash stays up until the window is built, which includes reading all movies.
		splash.stop();
		main.setVisible(true);
	}

	GUIMain() {
		super("Filmverwaltung");
		try {
			// A failure here leaves the name lists as they were, and the window is still built.
			AppState.databaseNames = DatabaseFacade.listTableNames();
			AppState.displayNames = new Vector<>(AppState.databaseNames);
		} catch (final Exception e) {
			ErrorReporter.report("Datenbanken nicht lesbar", e.getStackTrace());
		}
		for (final String name : CommandStore.searchCommands.keySet()) {
			searchCommandBox.addItem(name);
		}
		toolBar.setFloatable(false);
		toolBar.add(searchBar.createSearchBar(this));
		searchCommandBox.addMouseListener(new ComboBoxItemEditor(this, "Suche Befehl"));
		toolBar.add(searchCommandBox);
		// Every tab switch makes that tab's table the current one.
		tabbedPane.addChangeListener(e -> showTable());
		setJMenuBar(createMenuBar());
		add(toolBar, BorderLayout.NORTH);
		add(tabbedPane, BorderLayout.CENTER);
		add(statusLabel, BorderLayout.SOUTH);
		// reload creates the "Filme" tab and fills the status line, so it runs only after the
		// tabbed pane and status label are added.
		reload();
		// Closing the window goes through exit, which saves the settings and stops the server
		// before the program ends.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(final WindowEvent e) {
				exit();
			}
		});
		addWindowListener(new WindowOpenHandler(searchBar.searchField, tabbedPane, Settings.getSelectedTab(),
				toolBar));
		if (Settings.systemTraySupported) {
			new SystemTrayManager(this);
		}
		// The window is at most 1200 by 800, and smaller on a smaller screen; for example a 1024
		// by 768 screen gives 1024 by 768.
		setBounds(0, 0, Math.min(1200, Settings.screenWidth), Math.min(800, Settings.screenHeight));
	}

	private JMenuBar createMenuBar() {
		final JMenuBar bar = new JMenuBar();
		final JMenu file = new JMenu("Datei");
		addItem(file, "Passwort...", () -> new PasswordDialog(this));
		addItem(file, "Optionen/Sicherung...", () -> new OptionDialog(this).show());
		addItem(file, "Beenden", this::exit);
		final JMenu movies = new JMenu("Filme");
		addItem(movies, "Neuer Film", this::newMovie);
		addItem(movies, "Film bearbeiten", () -> new MediaEditor(this,
				DatabaseFacade.getInstance().findById(null, AppState.currentMovieId), 0));
		addItem(movies, "Film von OFDb importieren...", this::importMovie);
		addItem(movies, "Kodi-Datei exportieren", this::exportKodiFile);
		addItem(movies, "Druckansicht", () -> new MovieDetailsDialog(this,
				DatabaseFacade.getInstance().findById(null, AppState.currentMovieId), true).showPrintDialog());
		final JMenu view = new JMenu("Ansicht");
		addItem(view, "Statistik", this::showStatistics);
		addItem(view, "Verliehene Filme", this::showLent);
		addItem(view, "Lagerorte", this::showStorage);
		// Columns can be moved, so the view index is mapped to the model index before picking from
		// the default columns.
		addItem(view, "Feldanzeige...", () -> new SettingsFrame(Settings.getDefaultColumns()[AppState.mainTable
				.convertColumnIndexToModel(AppState.mainTable.getSelectedColumn())]).setVisible(true));
		final JMenu help = new JMenu("Hilfe");
		addItem(help, "Über das Programm", () -> new InfoDialog(this, 0));
		addItem(help, "Versionshistorie", () -> new InfoDialog(this, 1));
		addItem(help, "Nach neuer Version suchen", () -> new InfoDialog(this, 2));
		addItem(help, "Systeminformationen", () -> new InfoDialog(this, 3));
		addItem(help, "Handbuch herunterladen", () -> new InfoDialog(this, 4));
		addItem(help, "App-Handbuch herunterladen", () -> new InfoDialog(this, 5));
		addItem(help, "Nach neuer App-Version suchen", () -> new InfoDialog(this, 6));
		bar.add(file);
		bar.add(movies);
		bar.add(view);
		bar.add(help);
		return bar;
	}

	private static void addItem(final JMenu menu, final String text, final Runnable action) {
		final JMenuItem item = new JMenuItem(text);
		item.addActionListener(e -> action.run());
		menu.add(item);
	}

	/**
	 * Asks for the OFDb id or the EAN of a film and imports it.
	 */
	void importMovie() {
		final String input = JOptionPane.showInputDialog(this, "OFDb-ID oder EAN des Films:",
				"Film von OFDb importieren", JOptionPane.QUESTION_MESSAGE);
		if (input != null && !input.trim().isEmpty()) {
			importMovie(input.trim());
		}
	}

	/**
	 * Imports the film of the OFDb id or EAN (8 or 13 digits) from OFDb and selects it in the
	 * table; a film already there is answered by the importer's question. Gives the new row, null
	 * when nothing was added.
	 */
	Vector<String> importMovie(final String idOrEan) {
		Vector<String> row = null;
		try {
			// Input of exactly 8 or 13 digits is also passed as the EAN, and anything else passes
			// an empty EAN; for example "12345678" goes as both, "1234" only as an id.
			row = new MovieImporter().importMovie(idOrEan, idOrEan.matches("[0-9]{8}|[0-9]{13}") ? idOrEan : "",
					this, null, null);
		} catch (final Exception e) {
			ErrorReporter.report("OFDb-Import von \"" + idOrEan + "\" fehlgeschlagen: " + e.getMessage(),
					e.getStackTrace());
		}
		reload();
		if (row != null) {
			// The first column of the new row holds the id.
			selectRow(Integer.parseInt(row.get(0)));
		}
		return row;
	}

	/**
	 * Opens the movie editor on a new, empty movie.
	 */
	void newMovie() {
		final HashMap<String, String> movie = new HashMap<>();
		for (final String field : Settings.movieFields) {
			movie.put(field, "");
		}
		// The id is left out, because the movie is not yet in the database.
		movie.remove("id");
		new MediaEditor(this, movie, 0);
	}

	/**
	 * Writes the Kodi .nfo file of the selected movie and tells where, or that it failed.
	 */
	void exportKodiFile() {
		final String path = new KodiService()
				.generateMovieFile(DatabaseFacade.getInstance().findById(null, AppState.currentMovieId));
		// An empty path means the file was not written.
		if (path.isEmpty()) {
			ErrorReporter.showError("Die Kodi-Datei konnte nicht geschrieben werden.", this, "Kodi-Export", null);
		} else {
			JOptionPane.showMessageDialog(this, "Die Kodi-Datei wurde geschrieben:\n" + path, "Kodi-Export",
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/** The movies lent out: those with a lending date. */
	private static final String LENT = "verliehen_am <> ''";

	/**
	 * Shows all movies of the database in the statistics tab, the lent ones marked; Escape closes it.
	 */
	void showStatistics() {
		readLent();
		// The index is taken before the table is made, because StatisticsTable receives it.
		final int index = tabIndex("Statistik");
		showTab(index, "Statistik",
				new StatisticsTable(this, DatabaseFacade.queryRows(Settings.getDefaultColumns(), null), index));
	}

	/**
	 * Shows the movies lent out in their tab.
	 */
	void showLent() {
		readLent();
		final String title = Messages.translate("TABPANE.LENT_TO.TITLE");
		showTab(tabIndex(title), title, new LentTable(this, DatabaseFacade.queryRows(Settings.getDefaultColumns(), LENT)));
	}

	/**
	 * Shows the movies of each storage location in a tab of their own, such as "Ort: Regal".
	 */
	void showStorage() {
		readLent();
		// Rows follow the order of the default columns, so this is the location's position in each
		// row.
		final int column = Arrays.asList(Settings.getDefaultColumns()).indexOf("ort");
		// The TreeMap opens the location tabs in the sorted order of their names.
		final TreeMap<String, Vector<Vector<String>>> locations = new TreeMap<>();
		for (final Vector<String> row : DatabaseFacade.queryRows(Settings.getDefaultColumns(), "ort <> ''")) {
			locations.computeIfAbsent(row.get(column), location -> new Vector<>()).add(row);
		}
		locations.forEach((location, rows) -> {
			final String title = Settings.fieldLabels.get("ort") + ": " + location;
			// A location tab that is already open is refreshed rather than added again.
			showTab(tabIndex(title), title, new StorageTable(this, rows));
		});
	}

	/**
	 * Keeps when and to whom each movie lent out was lent, as "date##borrower" by id.
	 */
	private static void readLent() {
		// Cleared first, so movies that have been returned since the last read lose their entry.
		AppState.lentMovies.clear();
		for (final Vector<String> row : DatabaseFacade.queryRows(new String[] { "id", "verliehen_am", "verliehen_an" },
				LENT)) {
			// For example, lending date d and borrower b are stored as "d##b".
			AppState.lentMovies.put(Integer.valueOf(row.get(0)), row.get(1) + "##" + row.get(2));
		}
	}

	/**
	 * The index of the tab of the title, or of a new last tab when there is none.
	 */
	private int tabIndex(final String title) {
		final int index = tabbedPane.indexOfTab(title);
		// A missing tab (-1) becomes the tab count, which showTab reads as "add a new tab".
		return index < 0 ? tabbedPane.getTabCount() : index;
	}

	/**
	 * Shows the table in the tab at the index (a new tab when it is the next index) and selects it.
	 */
	private void showTab(final int index, final String title, final MovieNavigator navigator) {
		try {
			final JScrollPane pane = new JScrollPane(navigator.createTable());
			// For an existing tab only the content is replaced, so its title and position stay.
			if (index < tabbedPane.getTabCount()) {
				tabbedPane.setComponentAt(index, pane);
			} else {
				tabbedPane.addTab(title, pane);
			}
			tabbedPane.setSelectedIndex(index);
		} catch (final Exception e) {
			ErrorReporter.report(title + " nicht lesbar", e.getStackTrace());
		}
	}

	/**
	 * Saves the settings, stops the server, closes the database and ends the program.
	 */
	void exit() {
		// Recorded before Settings.save, so the stored settings hold the tab shown at closing.
		Settings.saveSelectedTab(tabbedPane.getSelectedIndex());
		Settings.save();
		JettyServerControl.stopServer();
		try {
			// A failure to close the database is printed but does not stop the exit.
			DatabaseFacade.close();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		dispose();
		System.exit(0);
	}

	public JTabbedPane getTabbedPane() {
		return tabbedPane;
	}

	/**
	 * Reads the movies of the current database into the tab "Filme" again, filtered by the search
	 * text.
	 */
	void reload() {
		try {
			// The table is rebuilt from the database on every reload, so the previous selection is
			// lost.
			final JTable table = new MovieTable(this, DatabaseFacade.queryRows(Settings.getDefaultColumns(), null))
					.createTable();
			final int index = tabbedPane.indexOfTab("Filme");
			if (index < 0) {
				// On first creation "Filme" goes in at index 0, as the first tab, which is page 2.
				tabbedPane.insertTab("Filme", null, new JScrollPane(table), null, 0);
			} else {
				tabbedPane.setComponentAt(index, new JScrollPane(table));
			}
			// The search text is applied to the new table, so a reload keeps the filter.
			ErrorReporter.applyFilter(ButtonFactory.filterText, this);
			showTable();
		} catch (final Exception e) {
			ErrorReporter.report("Filme nicht lesbar", e.getStackTrace());
		}
		// This also runs when reading failed, so the loading window is closed either way.
		if (loadingWindow != null) {
			loadingWindow.dispose();
			loadingWindow = null;
		}
		setTitle("Filmverwaltung - " + Settings.defaultDb);
		showStatus();
	}

	/**
	 * Makes the table of the tab shown the current one, which the search filters, the status line
	 * counts and the details dialog steps through; its selection slot is the tab's index. The movie
	 * selected in it, if any, becomes the current movie the menu acts on.
	 */
	private void showTable() {
		final int tab = tabbedPane.getSelectedIndex();
		// Tab 0 is page 2, tab 1 is page 3, and so on.
		AppState.page = FIRST_TAB_PAGE + tab;
		// Only tabs that hold a scroll pane have a table; other tabs leave the selection as it
		// was.
		if (tabbedPane.getSelectedComponent() instanceof JScrollPane pane) {
			final JTable table = (JTable) pane.getViewport().getView();
			AppState.setSelection(tab, tabbedPane.getTitleAt(tab), table);
			MovieNavigator.keepSelectedId(table);
			showStatus();
		}
	}

	/**
	 * Reloads, then shows the page; with select, the current movie is selected again.
	 */
	void reload(final int page, final boolean select) {
		reload();
		setPage(page, select);
	}

	/**
	 * Pages count as the program's callers count them: pages 0 and 1 are the search pages, which
	 * here filter the table shown in place; page 2 is the first tab, the movie table.
	 */
	static final int FIRST_TAB_PAGE = 2;

	/**
	 * Shows the tab of the page, when there is one.
	 */
	void setPage(final int page) {
		AppState.page = page;
		// Pages 0 and 1, and pages past the last tab, change only AppState.page. For example, with
		// 3 tabs page 4 shows the third tab and page 5 changes no tab.
		if (page >= FIRST_TAB_PAGE && page - FIRST_TAB_PAGE < tabbedPane.getTabCount()) {
			tabbedPane.setSelectedIndex(page - FIRST_TAB_PAGE);
		}
	}

	void setPage(final int page, final boolean select) {
		setPage(page);
		if (select) {
			selectRow(AppState.currentMovieId);
		}
	}

	/**
	 * Selects the movie with the id in the main table.
	 */
	void selectRow(final int id) {
		final JTable table = AppState.mainTable;
		// Ids are compared as text in column 0 of the view, so only rows the filter shows can be
		// selected. An id that is not found leaves the selection and the current movie unchanged.
		for (int row = 0; row < table.getRowCount(); row++) {
			if (table.getValueAt(row, 0).toString().equals(String.valueOf(id))) {
				table.setRowSelectionInterval(row, row);
				table.scrollRectToVisible(table.getCellRect(row, 0, true));
				AppState.currentMovieId = id;
				return;
			}
		}
	}

	void startLoading() {
		// reload disposes this window and clears the field when it finishes.
		loadingWindow = new LoadingWindow();
	}

	void setLoadingMaximum(final int maximum) {
		// Callable only between startLoading and the next reload; outside that span there is no
		// loading window.
		loadingWindow.setMaximum(maximum);
	}

	/**
	 * Shows the number of movies in the table and the address of the phone-sync server.
	 */
	void showStatus() {
		// Counts the rows the view shows, so an active filter lowers the number.
		statusLabel.setText(" " + AppState.mainTable.getRowCount() + " Filme"
				+ (Settings.serverInfo.isEmpty() ? "" : "   |   Handy-Server" + Settings.serverInfo));
	}
}
