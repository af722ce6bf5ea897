/*
 * Builds the main movie table over the given rows. It adds the inherited open and selection
 * handlers, the shared renderer and layout, and hides the id column. Its sorter picks a comparator
 * by field type, and its single sort key is restored from and saved to the current database's
 * state.
 */
package app.gui;

import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import app.state.AppState;

/**
 * The table of all movies of the current database, the first tab of the main window.
 */
final class MovieTable extends MovieNavigator {

	MovieTable(final GUIMain main, final Vector<Vector<String>> rows) {
		super(main, rows);
	}

	@Override
	public JTable createTable() throws Exception {
		table = new MovieTableView(rows, Settings.getColumnNames());
		table.addMouseListener(new MouseHandler());
		table.addKeyListener(new KeyHandler());
		table.getSelectionModel().addListSelectionListener(new RowSelectionListener());
		table.getTableHeader().setReorderingAllowed(false);
		configureTable(table);
		configureTable(table, false);
		// configureTable must run first, as it fills hiddenColumns; zero widths keep column 0 in
		// the model, so the id stays readable.
		for (final Integer column : hiddenColumns) {
			final TableColumn col = table.getColumnModel().getColumn(column);
			col.setMinWidth(0);
			col.setMaxWidth(0);
			col.setPreferredWidth(0);
		}
		rowSorter = new TableRowSorter<TableModel>(table.getModel()) {
			@Override
			public Comparator<?> getComparator(final int column) {
				// Heading to field key to sort type, e.g. "Länge" gives "laenge", type 2, so the
				// numeric comparator.
				final int type = Settings.columnTypes.get(Settings.fieldKeys.get(getModel().getColumnName(column)));
				return type == 2 ? Comparators.NUMERIC : type == 1 ? Comparators.DATE : Comparators.DEFAULT;
			}
		};
		rowSorter.setMaxSortKeys(1);
		final int[] sortState = Settings.getSortState();
		// Only an order from 0 to 2 and a column below the count are restored; otherwise the table
		// starts unsorted.
		if (sortState[1] >= 0 && sortState[1] <= 2 && sortState[0] < table.getColumnCount()) {
			rowSorter.setSortKeys(List.of(new RowSorter.SortKey(sortState[0], SortOrder.values()[sortState[1]])));
		}
		rowSorter.addRowSorterListener(e -> {
			// A cleared sort has no key and is not saved.
			if (!e.getSource().getSortKeys().isEmpty()) {
				final RowSorter.SortKey key = e.getSource().getSortKeys().get(0);
				Settings.saveSortState(key.getColumn(), key.getSortOrder().ordinal());
			}
		});
		table.setRowSorter(rowSorter);
		AppState.setSelection(0, "Filme", table);
		return table;
	}
}
