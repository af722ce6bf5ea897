package app.gui;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import app.state.AppState;

  /**
   * The view for the statistics table
   */
  final class StatisticsTableView extends JTable {
    
    // the parent
    private StatisticsTable owner = null;
    
    /**
     * The constructor
     * @param rows The data to display in the table
     */
    StatisticsTableView(StatisticsTable owner, @SuppressWarnings("rawtypes") Vector rows, @SuppressWarnings("rawtypes") Vector columns) {
      // The rows vector becomes the backing data of a DefaultTableModel.
      super(rows, columns);
      this.owner = owner;
    } // StatisticsTableView

    @Override
    public boolean isCellEditable(int rowIndex, int columnNumber) {
      // Every cell is read-only, so clicks only select and never start an editor.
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

      // The flag is reset every time because the renderer component is reused, and a borrowed row
      // would otherwise leave it disabled for later cells.
      c.setEnabled(true);

      // Column 0 holds the database id; the extra decoration is skipped while loading is in
      // progress.
      if (this.getValueAt(rowIndex, 0) != null && !AppState.loading) {
        // The class names are compared, so a subclass of CellLabel does not count as a match.
        if (c.getClass().getName().equals(MovieNavigator.CellLabel.class.getName())) {
          // show the value of the other title column in the tooltip
          if (owner.titleColumn == -1 && owner.originalTitleColumn >= 0 && ((MovieNavigator.CellLabel)c).getName().equals("titel")) {
            // Cell text is taken to end in "</html>", which is seven characters and is cut off
            // before more lines are added.
            String exTooltip = ((MovieNavigator.CellLabel)c).getText();
            // remove the closing tag
            exTooltip = exTooltip.substring(0, exTooltip.length()-7);
            exTooltip = exTooltip + "<br>" + this.getValueAt(rowIndex, owner.originalTitleColumn).toString() + "</html>";
            ((MovieNavigator.CellLabel)c).setToolTipText(exTooltip);
          } // if
          // This is the mirror case: only the original title column shows, so the title is added
          // to its tooltip.
          if (owner.originalTitleColumn == -1 && owner.titleColumn >= 0 && ((MovieNavigator.CellLabel)c).getName().equals("originaltitel")) {
            String exTooltip = ((MovieNavigator.CellLabel)c).getText();
            // remove the closing tag
            exTooltip = exTooltip.substring(0, exTooltip.length()-7);
            exTooltip = exTooltip + "<br>" + this.getValueAt(rowIndex, owner.titleColumn).toString() + "</html>";
            ((MovieNavigator.CellLabel)c).setToolTipText(exTooltip);
          } // if
        } // if
        // if there is at least one item borrowed, activate the highlighter
        if (AppState.lentMovies.size() > 0) {
          // check if the item should be highlighted
          int dbId = Integer.parseInt(this.getValueAt(rowIndex, 0).toString());
          // activate the highlight color
          if (AppState.lentMovies.containsKey(dbId)) {
            // use a different color for the row
            defRowColor = Settings.lentRowColor;
            // A borrowed row uses one colour for even, odd and selected rows alike.
            defSelectColor = Settings.lentRowColor;
            defColor = Settings.lentRowColor;
            try {
              if (c.isEnabled()) c.setEnabled(false);
            }
            catch (Exception ex) {
              ex.printStackTrace();
            } // catch
            // add the lending date and borrower to the title
            if (c.getClass().getName().equals(MovieNavigator.CellLabel.class.getName()) && ((MovieNavigator.CellLabel)c).getName().equals("titel")) {
              String exTooltip = ((MovieNavigator.CellLabel)c).getText();
              exTooltip = exTooltip.substring(0, exTooltip.length()-7);
              exTooltip = exTooltip + "<br><b>";
              // A cache entry has the form date##borrower, so a value like "2020-01-05##Max"
              // splits into a date and a name around "##".
              exTooltip = exTooltip + Settings.fieldLabels.get("verliehen_am") + ": " + Utils.formatDate(AppState.lentMovies.get(dbId).substring(0, AppState.lentMovies.get(dbId).indexOf("##")), false) + "<br>";
              exTooltip = exTooltip + "an: " + AppState.lentMovies.get(dbId).substring(AppState.lentMovies.get(dbId).indexOf("##")+2) + "</b></html>";
              ((MovieNavigator.CellLabel)c).setText(exTooltip);
            } // if
          } // if
        } // if
      } // if
      
      // Color row based on a cell value
      if (rowIndex % 2 == 0 && !isCellSelected(rowIndex, column))
      { // true = is even row
        // Even view rows that are not selected get the even colour; rowIndex is a view index, so
        // striping stays even after sorting.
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
    
  } // StatisticsTableView
