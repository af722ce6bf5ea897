package app.gui;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import app.state.AppState;
import norlavan.database.DatabaseFacade;

/**
 * A table of movies shown in a tab of the main window, and the movement through the movies of the
 * main table. Column 0 of every row holds the movie's id.
 */
public class MovieNavigator {

	protected GUIMain main;

	protected Vector<Vector<String>> rows;

	protected JTable table;

	protected TableRowSorter<TableModel> rowSorter;

	/** Model indexes of the columns that are kept but not shown (the id). */
	protected List<Integer> hiddenColumns = new ArrayList<>();

	/** Index of the title and the original title column, -1 when not shown. */
	protected int titleColumn = -1;

	protected int originalTitleColumn = -1;

	public MovieNavigator(final GUIMain main) {
		this.main = main;
	}

	public MovieNavigator(final GUIMain main, final Vector<Vector<String>> rows) {
		this(main);
		this.rows = rows;
	}

	/**
	 * Builds the table of the tab.
	 */
	public JTable createTable() throws Exception {
		// Subclasses build the table and store it in the field; here the field is returned as it
		// is.
		return table;
	}

	/**
	 * Renders each cell as a {@link CellLabel} named after its field, and finds the hidden and the
	 * title columns.
	 */
	protected final void configureTable(final JTable table) {
		// Model column i is rendered and named after fields[i], so the model's columns must be in
		// the order of the default columns.
		final String[] fields = Settings.getDefaultColumns();
		table.setDefaultRenderer(Object.class, new TableCellRenderer() {
			@Override
			public Component getTableCellRendererComponent(final JTable t, final Object value,
					final boolean selected, final boolean focus, final int row, final int column) {
				// Mapping to the model index keeps the field name right whatever the view order.
				final CellLabel label = new CellLabel(fields[t.convertColumnIndexToModel(column)],
						value == null ? "" : value.toString());
				label.setFont(Settings.textFont);
				label.setForeground(Settings.textColor);
				return label;
			}
		});
		hiddenColumns.clear();
		// Only the id column is hidden.
		hiddenColumns.add(0);
		// A field that is not among the columns leaves its index as it was, -1 at first.
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].equals("titel")) {
				titleColumn = i;
			} else if (fields[i].equals("originaltitel")) {
				originalTitleColumn = i;
			}
		}
	}

	/**
	 * Sets the layout of the table: single selection, row height and, when asked, a horizontal
	 * scroll bar instead of squeezed columns.
	 */
	protected final void configureTable(final JTable table, final boolean scrollable) {
		table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		table.setRowHeight(20);
		// With auto resize off, columns keep their widths and the table scrolls sideways.
		table.setAutoResizeMode(scrollable ? JTable.AUTO_RESIZE_OFF : JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
	}

	/**
	 * Selects the next or the previous movie of the main table; the first and the last stay where
	 * they are.
	 */
	public final void navigate(final boolean forward) {
		final JTable mainTable = AppState.mainTable;
		// The new row is clamped to the table: with 10 rows, forward from row 9 stays at 9, and
		// back from no selection (-1) gives 0.
		final int row = Math.max(0, Math.min(mainTable.getRowCount() - 1,
				mainTable.getSelectedRow() + (forward ? 1 : -1)));
		mainTable.setRowSelectionInterval(row, row);
		mainTable.scrollRectToVisible(mainTable.getCellRect(row, 0, true));
		// Row is a view index and getValueAt maps it through the sorter, so the id is the one
		// shown in that row.
		AppState.currentMovieId = Integer.parseInt(mainTable.getValueAt(row, 0).toString());
	}

	/**
	 * Saves the movie editor's form over the movie (under the id chosen in its "newId" box) and
	 * shows it selected in the main table.
	 */
	public void updateMovie(final HashMap<String, String> movieData, final HashMap<String, JComponent> components,
			final JDialog dialog) throws Exception {
		final int id = Integer.parseInt(movieData.get("id"));
		// The "newId" box must hold Integer items, or the cast fails.
		final int newId = (Integer) ((JComboBox<?>) components.get("newId")).getSelectedItem();
		// The record is moved before the reload, so the reload shows it under its new id.
		new MovieImporter().changeRecordId(components, dialog, id, newId);
		AppState.currentMovieId = newId;
		main.reload(AppState.page, true);
	}

	/**
	 * Adds a movie, from its values or loaded by its source id, and shows it selected in the main
	 * table; a movie the user declines as a duplicate is not added.
	 */
	public void addMovie(final String sourceId, final String ean, final HashMap<String, String> values,
			final HashMap<String, String> imageUrls, final String table) throws Exception {
		// A null row means the user declined the duplicate; entry 0 of a returned row is the new
		// movie's id.
		final Vector<String> row = new MovieImporter().importMovie(sourceId, ean, main, values, imageUrls);
		if (row != null) {
			main.reload(AppState.page, false);
			main.selectRow(Integer.parseInt(row.get(0)));
		}
	}

	/**
	 * The label a table cell is shown in; its name is the field key of the column.
	 */
	public static class CellLabel extends JLabel {

		private static final long serialVersionUID = 1L;

		CellLabel(final String field, final String value) {
			// The value is shown as HTML, so it wraps and any markup in it is rendered.
			super("<html>" + value + "</html>");
			setName(field);
			setOpaque(true);
			// An empty cell gets no tool tip; any other shows its full HTML text.
			setToolTipText(value.isEmpty() ? null : getText());
		}
	}

	/**
	 * Keeps the id of the selected movie as the current one.
	 */
	final class RowSelectionListener implements ListSelectionListener {

		@Override
		public void valueChanged(final ListSelectionEvent e) {
			// Only the last event of a selection change sets the id, not each step of a drag.
			if (!e.getValueIsAdjusting()) {
				keepSelectedId(table);
			}
		}
	}

	/**
	 * Makes the movie selected in the table, if any, the current one.
	 */
	static void keepSelectedId(final JTable table) {
		if (table.getSelectedRow() >= 0) {
			// The selected row is a view index and read through the sorter, like in navigate.
			AppState.currentMovieId = Integer.parseInt(table.getValueAt(table.getSelectedRow(), 0).toString());
		}
	}

	/**
	 * Opens the selected movie on a double click.
	 */
	final class MouseHandler extends MouseAdapter {

		@Override
		public void mouseClicked(final MouseEvent e) {
			if (e.getClickCount() == 2 && table.getSelectedRow() >= 0) {
				open();
			}
		}
	}

	/**
	 * Opens the selected movie on Enter.
	 */
	final class KeyHandler extends KeyAdapter {

		@Override
		public void keyPressed(final KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER && table.getSelectedRow() >= 0) {
				// Consumed so the table does not also move the selection to the next row on Enter.
				e.consume();
				open();
			}
		}
	}

	/**
	 * Opens the selected movie in the details dialog on its first tab ("Übersicht").
	 */
	void open() {
		keepSelectedId(table);
		// The id is taken from the selection first, so the dialog shows the selected row's movie.
		new MovieDetailsDialog(main, DatabaseFacade.getInstance().findById(null, AppState.currentMovieId), "\u00dc");
	}
}
