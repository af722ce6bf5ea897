package app.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.state.AppState;
import norlavan.database.DatabaseFacade;
import norlavan.database2.DatabaseConnection;

/**
 * Makes the program's buttons, and owns the search bar of the main window.
 */
public final class ButtonFactory {

	/** The text the main table is filtered by. */
	static String filterText = "";

	/**
	 * Set only by createSearchBar, which has to run before refresh is called.
	 */
	GUIMain mainWindow;

	JTextField searchField;

	/** The page shown before the search began, -1 when none is kept. */
	int savedPage = -1;

	private JButton clearButton;

	/** The databases, the current one selected. */
	JComboBox<String> databaseBox;

	/**
	 * A button in the program's style, which {@link ButtonStyleListener} keeps on hover and press.
	 */
	public JButton createButton(final String text, final int width, final int height, final Icon icon,
			final boolean enabled) {
		final JButton button = new JButton(text, icon);
		button.setPreferredSize(new Dimension(width, height));
		button.setFont(Settings.labelFont);
		button.setBackground(Settings.buttonBackground);
		button.setBorder(BorderFactory.createLineBorder(Settings.buttonBorderColor));
		button.setFocusPainted(false);
		button.setEnabled(enabled);
		button.addMouseListener(new ButtonStyleListener());
		return button;
	}

	/**
	 * A button that shows only its text.
	 */
	public JButton createTextButton(final String text, final int width, final int height, final Icon icon,
			final boolean enabled) {
		// The background set by createButton stays on the button but is no longer painted, so only
		// text and border show.
		final JButton button = createButton(text, width, height, icon, enabled);
		button.setContentAreaFilled(false);
		return button;
	}

	/**
	 * A small button showing the image of the name.
	 */
	public static JButton createIconButton(final String name, final Color background) {
		// The image key is the image path plus the name plus ".png"; for example the name "x"
		// looks up imagePath + "x.png".
		final JButton button = new JButton(
				new ImageIcon(Settings.getImages().get(Settings.imagePath + name + ".png")));
		button.setBackground(background);
		button.setBorder(BorderFactory.createEmptyBorder());
		button.setFocusPainted(false);
		return button;
	}

	/**
	 * Creates the database of the name, a new table in the database file, and opens it.
	 */
	static void createDatabase(final ButtonFactory owner, final GUIMain main, final String name) {
		try {
			// The name replaces the schema's {table} placeholder in double quotes, so the table is
			// named by a quoted SQL identifier.
			DatabaseFacade.getInstance().execute(DatabaseConnection.schema().replace("{table}", "\"" + name + "\""));
			// Set before showDatabases, so the new database is the one selected in the box and
			// opened by reload.
			Settings.defaultDb = name;
			owner.showDatabases();
			main.reload();
		} catch (final Exception e) {
			ErrorReporter.showError("Die Datenbank \"" + name + "\" konnte nicht angelegt werden!", main,
					"Neue Datenbank", e.getStackTrace());
		}
	}

	/**
	 * Renames the selected database, with its settings file, to the name.
	 */
	static void renameDatabase(final ButtonFactory owner, final GUIMain main, final String selected, final String name) {
		try {
			DatabaseFacade.getInstance().rename(selected, name);
			// The settings file config_<name>.txt moves with the database; when there is no such
			// file, the database rename still stands.
			new File(Settings.configDir + "config_" + selected + ".txt")
					.renameTo(new File(Settings.configDir + "config_" + name + ".txt"));
			// The current database name changes only when the renamed database is the current one.
			if (selected.equals(Settings.defaultDb)) {
				Settings.defaultDb = name;
			}
			owner.showDatabases();
			main.reload();
		} catch (final Exception e) {
			ErrorReporter.showError("Die Datenbank \"" + selected + "\" konnte nicht umbenannt werden!", main,
					"Datenbank umbenennen", e.getStackTrace());
		}
	}

	/**
	 * Reads the names of the databases again and shows them, the current one selected.
	 */
	private void showDatabases() throws Exception {
		AppState.databaseNames = DatabaseFacade.listTableNames();
		AppState.displayNames = new Vector<>(AppState.databaseNames);
		// The model gets its own copy, so changes to the box's items leave AppState.displayNames
		// as they are.
		databaseBox.setModel(new DefaultComboBoxModel<>(new Vector<>(AppState.displayNames)));
		databaseBox.setSelectedItem(Settings.defaultDb);
	}

	/**
	 * Builds the search bar: typing filters the main table as you type. Beside it the databases:
	 * open, delete, rename and create one. The bar is one row, whose text fields give way where the
	 * window is narrow.
	 */
	JPanel createSearchBar(final GUIMain main) {
		this.mainWindow = main;
		final JPanel bar = new JPanel();
		bar.setLayout(new BoxLayout(bar, BoxLayout.X_AXIS));
		bar.add(new JLabel("Suche:"));
		searchField = new JTextField(20);
		// Every change to the text, whether typed, pasted or cleared, goes through this listener,
		// so the search follows each keystroke.
		searchField.getDocument().addDocumentListener(new TextChangeListener(this, main));
		bar.add(searchField);
		// Starts disabled; only setClearEnabled turns it on.
		clearButton = createTextButton("X", 20, 20, null, false);
		// Emptying the field goes through the same document listener as typing does.
		clearButton.addActionListener(e -> searchField.setText(""));
		bar.add(clearButton);
		bar.add(new JLabel("Datenbank:"));
		databaseBox = new JComboBox<>(new Vector<>(AppState.displayNames));
		databaseBox.setSelectedItem(Settings.defaultDb);
		bar.add(databaseBox);
		// Both buttons use one listener class, which is given the label to tell the two actions
		// apart.
		for (final String label : new String[] { "Öffnen", "Löschen" }) {
			final JButton button = createTextButton(label, 65, 20, null, true);
			button.addMouseListener(new DeleteDatabaseListener(this, databaseBox, label, main, button));
			bar.add(button);
		}
		// This document upper-cases all text put into it, typed or pasted.
		final JTextField renameField = new JTextField(new DatabaseNameDocument(this), "", 10);
		final JButton renameButton = createTextButton("Umbenennen", 100, 20, null, false);
		renameField.addKeyListener(new RenameFieldKeyListener(this, renameField, databaseBox, renameButton));
		// Wrapped because the button starts disabled and Swing still passes mouse events to a
		// disabled button's listeners.
		renameButton.addMouseListener(whileEnabled(renameButton, new RenameClickListener(this, databaseBox, renameField)));
		bar.add(renameField);
		bar.add(renameButton);
		final JTextField nameField = new JTextField(new DatabaseNameDocument(this), "", 10);
		final JButton createButton = createTextButton("Neue Datenbank", 125, 20, null, false);
		nameField.addKeyListener(new NewDatabaseFieldKeyListener(this, nameField, main, createButton));
		createButton.addMouseListener(whileEnabled(createButton, new NewDatabaseClickListener(this, main, nameField)));
		bar.add(nameField);
		bar.add(createButton);
		// Walks backwards so an inserted strut never shifts the components still to be visited.
		// Every component, the first included, gets a 4-pixel strut before it; for example a, b, c
		// become strut, a, strut, b, strut, c.
		for (int i = bar.getComponentCount() - 1; i >= 0; i--) {
			bar.add(Box.createHorizontalStrut(4), i);
		}
		return bar;
	}

	/**
	 * Passes the mouse releases over the button to the listener only while the button is enabled:
	 * Swing passes them to the mouse listeners of a disabled button too.
	 */
	private static MouseAdapter whileEnabled(final JButton button, final MouseAdapter listener) {
		// Only mouseReleased is passed on; presses, clicks and all other mouse events never reach
		// the listener.
		return new MouseAdapter() {
			@Override
			public void mouseReleased(final MouseEvent e) {
				if (button.isEnabled()) {
					listener.mouseReleased(e);
				}
			}
		};
	}

	/**
	 * Shows how many movies the filtered table holds.
	 */
	void refresh() {
		mainWindow.showStatus();
	}

	void setClearEnabled(final boolean enabled) {
		clearButton.setEnabled(enabled);
	}
}
