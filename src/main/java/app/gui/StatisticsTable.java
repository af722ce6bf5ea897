package app.gui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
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
   * The table for the statistics tab
   */
  public final class StatisticsTable extends MovieNavigator {
    
    // the index of this table's tab
    private int tabIndex = -1;
    
    /**
     * The constructor
     * @param main The main GUI
     * @param rows All found movies
     * @param tabIndex The index of the tab showing this table
     */
    public StatisticsTable(GUIMain main, Vector<Vector<String>> rows, int tabIndex) {
      // Rows go to MovieNavigator, so createTable can read them back through the inherited rows
      // field.
      super(main, rows);
      // Escape uses this index to remove the tab, and it is the selection slot, so it must match
      // the tab's real position.
      this.tabIndex = tabIndex;
    } // StatisticsTable
    
    /**
     * Create the table in the main GUI and fill it with data
     * from the database
     * @return JTable
     * @throws Exception thrown if an error occurs
     */
    @Override
    public final JTable createTable() throws Exception {
      // With null rows, an empty plain JTable is returned without listeners or sorter.
      if (rows != null) {
        table = new StatisticsTableView(this, rows, Settings.getColumnNames());
        table.setFocusable(true);
        table.addKeyListener(new KeyListener() {
          @Override
          public final void keyTyped(KeyEvent e) { }
          
          @Override
          public final void keyReleased(KeyEvent e) { }
          
          @Override
          public final void keyPressed(final KeyEvent e) {
            // close the tab on escape
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE && e.getModifiers() == 0) {
              try {
                // Tab 0 is selected before the removal so the selection never sits on the removed
                // index.
                main.getTabbedPane().setSelectedIndex(0);
                main.getTabbedPane().removeTabAt(tabIndex);
              }
              catch (Exception ex) {
                ex.printStackTrace();
              } // catch
            } // if
          } // keyPressed
        }); // KeyListener
        // The statistics tab stores its selection under its own tab index, not the last column.
        AppState.setSelection(tabIndex, "Statistik", table);
        // add the mouse and key handlers for the table
        table.addMouseListener(new MouseHandler());
        table.addKeyListener(new KeyHandler());
        // add the row selection handler
        ListSelectionModel rowSelectionModel = table.getSelectionModel();
        rowSelectionModel.addListSelectionListener(new RowSelectionListener());
        // Column order must stay fixed because hiddenColumns and the sort state use model column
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
          // A width of zero, with min and max also zero, hides a column while keeping it in the
          // model for lookups.
          TableColumn col = table.getColumnModel().getColumn(column);
          col.setMinWidth(0);
          col.setMaxWidth(0);
          col.setPreferredWidth(0);
        } // for
        
        // add a sorter
        rowSorter = new TableRowSorter<TableModel>() {
          @Override
          public final Comparator<?> getComparator(int column) {
            // The comparator is chosen by header name: type 2 sorts as numbers, type 1 as dates,
            // anything else as text.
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
        // The model must be set before the sort keys, because sort keys are checked against its
        // column count.
        rowSorter.setModel(table.getModel());
        // allow only sorting for one column
        rowSorter.setMaxSortKeys(1);
        // set the start sort column and ordering
        List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
        SortOrder order = SortOrder.UNSORTED;
        // The saved state is a pair of column and order code; a code other than 0, 1 or 2 leaves
        // the table unsorted.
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
              // The ordinal is saved, so ASCENDING gives 0, DESCENDING 1 and UNSORTED 2, matching
              // the switch codes.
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
    
  } // StatisticsTable
