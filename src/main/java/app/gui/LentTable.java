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
import norlavan.parser.Messages;

  /**
   * The table for the borrowed movies tab.
   */
  public final class LentTable extends MovieNavigator {
    
    /**
     * The constructor
     * @param main The main GUI
     * @param rows All found movies
     */
    public LentTable(GUIMain main, Vector<Vector<String>> rows) {
      // Rows go to MovieNavigator and come back through the rows field.
      super(main, rows);
    } // LentTable
    
    /**
     * Create the table in the main GUI and fill it with data
     * from the database
     * @return JTable
     * @throws Exception thrown if an error occurs
     */
    @Override
    public final JTable createTable() throws Exception {
      // With null rows, an empty plain JTable is returned without handlers or sorter.
      if (rows != null) {
        table = new LentTableView(this, rows, Settings.getColumnNames());
        table.setFocusable(true);
        // The lent tab stores its selection under AppState.lastColumn, with a translated tab
        // title.
        AppState.setSelection(AppState.lastColumn, Messages.translate("TABPANE.LENT_TO.TITLE"), table);
        // add the mouse and key handlers for the table
        table.addMouseListener(new MouseHandler());
        table.addKeyListener(new KeyHandler());
        // add the row selection handler
        ListSelectionModel rowSelectionModel = table.getSelectionModel();
        rowSelectionModel.addListSelectionListener(new RowSelectionListener());
        // Column order must stay fixed because hiddenColumns and the saved sort column are model
        // indexes.
        table.getTableHeader().setReorderingAllowed(false);
        // loading ends here...
        AppState.loading = false;
        // configure the table layout
        configureTable(table);
        // configure the table layout (again)
        configureTable(table, false);
        // hide the hidden columns
        for (Integer column : hiddenColumns) {
          // Zero min, max and preferred width hide the column while it stays in the model.
          TableColumn col = table.getColumnModel().getColumn(column);
          col.setMinWidth(0);
          col.setMaxWidth(0);
          col.setPreferredWidth(0);
        } // for
        
        // add a sorter
        rowSorter = new TableRowSorter<TableModel>() {
          @Override
          public final Comparator<?> getComparator(int column) {
            // Comparators are picked by the header name's column type: 2 is numeric, 1 is date,
            // anything else is text.
            int type = Settings.columnTypes.get(Settings.fieldKeys.get(getModel().getColumnName(column)));
            if (type == 2) {
              return Comparators.NUMERIC;
            } // if
            else if (type == 1) {
              return Comparators.DATE;
            } // if
            else {
              return Comparators.DEFAULT;
            } // else
          } // getComparator
        };
        // The model is set first, because setSortKeys checks the columns against the model.
        rowSorter.setModel(table.getModel());
        // allow only sorting for one column
        rowSorter.setMaxSortKeys(1);
        // set the start sort column and ordering
        List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
        SortOrder order = SortOrder.UNSORTED;
        // The saved order codes 0, 1 and 2 match the SortOrder ordinals saved below; other codes
        // give no sort key.
        switch (Settings.getSortState()[1]) {
          // ascending
          case 0:     order = SortOrder.ASCENDING;
                      sortKeys.add(new RowSorter.SortKey(Settings.getSortState()[0], order));
                      break;
          // descending
          case 1:     order = SortOrder.DESCENDING;
                      sortKeys.add(new RowSorter.SortKey(Settings.getSortState()[0], order));
                      break;
          // unsorted
          case 2:     order = SortOrder.UNSORTED;
                      sortKeys.add(new RowSorter.SortKey(Settings.getSortState()[0], order));
                      break;
        } // switch
        rowSorter.setSortKeys(sortKeys);
        rowSorter.addRowSorterListener(new RowSorterListener() {
          @Override
          public final void sorterChanged(RowSorterEvent e) {
            if (e.getType() == RowSorterEvent.Type.SORTED && e.getSource().getSortKeys().size() > 0) {
              // save the last sort state 
              RowSorter.SortKey key = e.getSource().getSortKeys().get(0);
              // The saved state is shared with other tables through Settings, so sorting here
              // changes their starting sort.
              Settings.saveSortState(key.getColumn(), key.getSortOrder().ordinal());
            } // if
          } // sorterChanged
        }); // RowSorterListener
        // set the sorter to the table
        table.setRowSorter(rowSorter);
      } // if
      else {
        table = new JTable();
      } // else
      return table;
    } // createTable

  } // LentTable
