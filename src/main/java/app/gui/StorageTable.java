/*
 * Builds the film table for the storage-location view from row vectors. It wires the navigator's
 * shared mouse, key and selection handlers, hides the configured columns and attaches a sorter.
 * The sorter picks a comparator per column from the configured column type and starts from the
 * saved sort state. It writes each new single-column sort back to Settings, so the order is
 * restored when the table is rebuilt. With null rows, a plain empty JTable is returned instead.
 */
package app.gui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import app.state.AppState;

/**
 * Filmtabelle für die Ansicht nach Lagerort.
 */
public final class StorageTable extends MovieNavigator {

    /**
     * Konstruktor
     *
     * @param main
     * @param rows
     */
    public StorageTable(final GUIMain main, final Vector<Vector<String>> rows) {

        super(main, rows);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final JTable createTable() throws Exception {

        if (rows != null) {

            table = new StorageTableView(this, rows, Settings.getColumnNames());
            table.setFocusable(true);
            AppState.setSelection(AppState.sortIndex, "Lagerort", table);

            // Set up mouse event listener
            table.addMouseListener(new MovieNavigator.MouseHandler());

            // Set up key event listener
            table.addKeyListener(new MovieNavigator.KeyHandler());
            ListSelectionModel cellSelectionModel = table.getSelectionModel();
            cellSelectionModel.addListSelectionListener(new MovieNavigator.RowSelectionListener());
            table.getTableHeader().setReorderingAllowed(false);

            // The renderer skips the lent-state and tooltip work while loading is true, so it is
            // cleared before configureTable paints the cells.
            AppState.loading = false;

            configureTable(table);
            configureTable(table, false);

            // Hidden columns stay in the model and only shrink to zero width, so their values
            // remain readable through getValueAt and usable for sorting.
            for (Integer columnIndex : hiddenColumns) {
                TableColumn column = table.getColumnModel().getColumn(columnIndex);
                column.setMinWidth(0);
                column.setMaxWidth(0);
                column.setPreferredWidth(0);
            }

            /**
             * TableRowSorter Implementierung für unterschiedliche
             * Datentypen.
             */
            rowSorter = new TableRowSorter<TableModel>() {

                @Override
                public final Comparator<?> getComparator(final int column) {

                    // Looks up the column type by heading: 2 sorts as number, 1 as date, anything
                    // else as text.
                    final int selectedType = Settings.columnTypes.get(Settings.fieldKeys.get(getModel().getColumnName(column)));

                    if (selectedType == 2) {
                        return Comparators.NUMERIC;
                    } else if (selectedType == 1) {
                        return Comparators.DATE;
                    } else {
                        return Comparators.DEFAULT;
                    }
                }
            };

            // The model is set before the sort keys because setSortKeys checks each key's column
            // against the model; a saved column index outside the model's columns makes it throw.
            rowSorter.setModel(table.getModel());
            // With at most one key, sorting by a new header replaces the previous sort instead of
            // adding a secondary key.
            rowSorter.setMaxSortKeys(1);

            final List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();

            // The saved state is {column, order}, with order matching SortOrder ordinals: 0
            // ascending, 1 descending, 2 unsorted. Any other value leaves the key list empty, so
            // the table starts unsorted.
            switch (Settings.getSortState()[1]) {

                case 0:
                    sortKeys.add(new RowSorter.SortKey(Settings.getSortState()[0], SortOrder.ASCENDING));
                    break;

                case 1:
                    sortKeys.add(new RowSorter.SortKey(Settings.getSortState()[0], SortOrder.DESCENDING));
                    break;
                case 2:
                    sortKeys.add(new RowSorter.SortKey(Settings.getSortState()[0], SortOrder.UNSORTED));
                    break;
                default:
                    break;
            }

            rowSorter.setSortKeys(sortKeys);

            rowSorter.addRowSorterListener(new RowSorterListener() {

                @Override
                public final void sorterChanged(final RowSorterEvent event) {

                    // Only a finished sort that has a key is saved. A sort cleared to no keys
                    // leaves the stored state unchanged.
                    if (event.getType() == RowSorterEvent.Type.SORTED && event.getSource().getSortKeys().size() > 0) {

                        final RowSorter.SortKey sortKey = event.getSource().getSortKeys().get(0);
                        Settings.saveSortState(sortKey.getColumn(), sortKey.getSortOrder().ordinal());
                    }
                }
            });

            table.setRowSorter(rowSorter);
        } else {
            table = new JTable();
        }

        return table;

    }

}
