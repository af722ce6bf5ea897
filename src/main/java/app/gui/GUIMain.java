package app.gui;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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
		Settings.load();
		final SplashWindow splash = new SplashWindow(1, Settings.imagePath + "splash", 0, 0,
				Settings.screenWidth, Settings.screenHeight);
		DatabaseFacade.getInstance();
		if (!DatabaseFacade.open()) {
			splash.stop();
			System.exit(1);
		}
		JettyServerControl.startServer();
		final GUIMain main = new GUIMain();
		splash.stop();
		main.setVisible(true);
	}

	GUIMain() {
		super("Filmverwaltung");
		try {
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
		toolBar.add(searchCommandBox);
		tabbedPane.addChangeListener(e -> AppState.page = tabbedPane.getSelectedIndex());
		setJMenuBar(createMenuBar());
		add(toolBar, BorderLayout.NORTH);
		add(tabbedPane, BorderLayout.CENTER);
		add(statusLabel, BorderLayout.SOUTH);
		reload();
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
		setBounds(0, 0, Math.min(1200, Settings.screenWidth), Math.min(800, Settings.screenHeight));
	}

	private JMenuBar createMenuBar() {
		final JMenuBar bar = new JMenuBar();
		final JMenu file = new JMenu("Datei");
		addItem(file, "Beenden", this::exit);
		final JMenu movies = new JMenu("Filme");
		addItem(movies, "Kodi-Datei exportieren", this::exportKodiFile);
		bar.add(file);
		bar.add(movies);
		return bar;
	}

	private static void addItem(final JMenu menu, final String text, final Runnable action) {
		final JMenuItem item = new JMenuItem(text);
		item.addActionListener(e -> action.run());
		menu.add(item);
	}

	/**
	 * Writes the Kodi .nfo file of the selected movie and tells where, or that it failed.
	 */
	void exportKodiFile() {
		final String path = new KodiService()
				.generateMovieFile(DatabaseFacade.getInstance().findById(null, AppState.pageCount));
		if (path.isEmpty()) {
			ErrorReporter.showError("Die Kodi-Datei konnte nicht geschrieben werden.", this, "Kodi-Export", null);
		} else {
			JOptionPane.showMessageDialog(this, "Die Kodi-Datei wurde geschrieben:\n" + path, "Kodi-Export",
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Saves the settings, stops the server, closes the database and ends the program.
	 */
	void exit() {
		Settings.saveSelectedTab(tabbedPane.getSelectedIndex());
		Settings.save();
		JettyServerControl.stopServer();
		try {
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
	 * Reads the movies of the current database into the first tab again, filtered by the search
	 * text.
	 */
	void reload() {
		try {
			final JTable table = new MovieTable(this, DatabaseFacade.queryRows(Settings.getDefaultColumns(), null))
					.createTable();
			if (tabbedPane.getTabCount() == 0) {
				tabbedPane.insertTab("Filme", null, new JScrollPane(table), null, 0);
			} else {
				tabbedPane.setComponentAt(0, new JScrollPane(table));
			}
			ErrorReporter.applyFilter(ButtonFactory.filterText, this);
		} catch (final Exception e) {
			ErrorReporter.report("Filme nicht lesbar", e.getStackTrace());
		}
		if (loadingWindow != null) {
			loadingWindow.dispose();
			loadingWindow = null;
		}
		setTitle("Filmverwaltung - " + Settings.defaultDb);
		showStatus();
	}

	/**
	 * Reloads, then shows the page; with select, the current movie is selected again.
	 */
	void reload(final int page, final boolean select) {
		reload();
		setPage(page, select);
	}

	/**
	 * Shows the tab of the page, when there is one.
	 */
	void setPage(final int page) {
		AppState.page = page;
		if (page >= 0 && page < tabbedPane.getTabCount()) {
			tabbedPane.setSelectedIndex(page);
		}
	}

	void setPage(final int page, final boolean select) {
		setPage(page);
		if (select) {
			selectRow(AppState.pageCount);
		}
	}

	/**
	 * Selects the movie with the id in the main table.
	 */
	void selectRow(final int id) {
		final JTable table = AppState.mainTable;
		for (int row = 0; row < table.getRowCount(); row++) {
			if (table.getValueAt(row, 0).toString().equals(String.valueOf(id))) {
				table.setRowSelectionInterval(row, row);
				table.scrollRectToVisible(table.getCellRect(row, 0, true));
				AppState.pageCount = id;
				return;
			}
		}
	}

	void startLoading() {
		loadingWindow = new LoadingWindow();
	}

	void setLoadingMaximum(final int maximum) {
		loadingWindow.setMaximum(maximum);
	}

	/**
	 * Shows the number of movies in the table and the address of the phone-sync server.
	 */
	void showStatus() {
		statusLabel.setText(" " + AppState.mainTable.getRowCount() + " Filme"
				+ (Settings.serverInfo.isEmpty() ? "" : "   |   Handy-Server" + Settings.serverInfo));
	}
}
