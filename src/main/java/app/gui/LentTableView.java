package app.gui;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import app.state.AppState;

  /**
   * The view for the borrowed movies table
   */
  final class LentTableView extends JTable {
    
    // the parent
    private LentTable owner = null;
    
    /**
     * The constructor
     * @param rows The data to display in the table
     */
    LentTableView(LentTable owner, @SuppressWarnings("rawtypes") Vector rows, @SuppressWarnings("rawtypes") Vector columns) {
      // Backed by a DefaultTableModel built from the rows and column names.
      super(rows, columns);
      this.owner = owner;
    } // LentTableView
  
    @Override
    public boolean isCellEditable(int rowIndex, int columnNumber) {
      // Cells are never editable.
      return false;
    } // isCellEditable
    
    /**
     * Prepares a renderer component to display a cell in the table.
     * The <code>prepareRenderer</code> can decide which renderer to use,
     * as well as customize a particular renderer with
     * information down to the cell level.
     *
     * @see DefaultTableCellRenderer
     */
    @Override
    public final Component prepareRenderer(TableCellRenderer r, int rowIndex, int column) {
      // prepare renderer for given row and column
      Component c = super.prepareRenderer(r, rowIndex, column);

      // default colors
      Color defRowColor = Settings.evenRowColor;
      Color defSelectColor = Settings.selectedRowColor;
      Color defColor = Settings.oddRowColor;

      // The flag is reset on each call because the renderer component is shared between cells.
      c.setEnabled(true);
      // Column 0 must be filled, and loading finished, before tooltips are added.
      if (this.getValueAt(rowIndex, 0) != null && !AppState.loading) {
        if (c.getClass().getName().equals(MovieNavigator.CellLabel.class.getName())) {
          // show the value of the other title column in the tooltip
          if (owner.titleColumn == -1 && owner.originalTitleColumn >= 0 && ((MovieNavigator.CellLabel)c).getName().equals("titel")) {
            // The text is taken to end in "</html>", and seven characters are cut off before the
            // other title is added.
            String exTooltip = ((MovieNavigator.CellLabel)c).getText();
            // remove the closing tag
            exTooltip = exTooltip.substring(0, exTooltip.length()-7);
            exTooltip = exTooltip + "<br>" + this.getValueAt(rowIndex, owner.originalTitleColumn).toString() + "</html>";
            ((MovieNavigator.CellLabel)c).setToolTipText(exTooltip);
          } // if
          if (owner.originalTitleColumn == -1 && owner.titleColumn >= 0 && ((MovieNavigator.CellLabel)c).getName().equals("originaltitel")) {
            String exTooltip = ((MovieNavigator.CellLabel)c).getText();
            // remove the closing tag
            exTooltip = exTooltip.substring(0, exTooltip.length()-7);
            exTooltip = exTooltip + "<br>" + this.getValueAt(rowIndex, owner.titleColumn).toString() + "</html>";
            ((MovieNavigator.CellLabel)c).setToolTipText(exTooltip);
          } // if
        } // if
      } // if
      
      // Color row based on a cell value
      if (rowIndex % 2 == 0 && !isCellSelected(rowIndex, column))
      { // true = is even row
        // rowIndex is a view index, so striping stays even after sorting; this view has no
        // borrowed colour.
        c.setBackground(defRowColor);
      } // if
      else if (isCellSelected(rowIndex, column))
      { // true = is selected
        c.setBackground(defSelectColor);
      } // else if
      else
      { // default color
        c.setBackground(defColor);
      } // default color
      
      // return renderer component
      return c;
    } // prepareRenderer
    
  } // LentTableView
