/*
 * Read-only table for the storage view that recolours and annotates each cell as it is rendered.
 * Once loading is over, a cell named "titel" gets the original title added to its tooltip when the
 * owner's title index is -1 and its original-title index is set. A cell named "originaltitel" gets
 * the title added in the mirror case. Rows whose id is in the lent map are greyed and coloured as
 * lent, and their title tooltip also shows the lent date and borrower. Backgrounds then alternate
 * by row parity, with the selection colour taking precedence.
 */
package app.gui;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import app.state.AppState;

final class StorageTableView extends JTable {

    private StorageTable owner;

    StorageTableView(final StorageTable owner, @SuppressWarnings("rawtypes") final Vector rows,
            @SuppressWarnings("rawtypes") final Vector columns) {
        super(rows, columns);
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isCellEditable(final int rowIndex, final int columnIndex) {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Component prepareRenderer(final TableCellRenderer renderer,
            final int rowIndex, final int vColIndex) {

        final Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);

        Color evenRowColor = Settings.evenRowColor;
        Color selectedRowColor = Settings.selectedRowColor;
        Color oddRowColor = Settings.oddRowColor;

        // Resets the enabled flag before any checks, since a renderer component can be reused
        // across cells and the lent branch below disables it.
        c.setEnabled(true);

        if (getValueAt(rowIndex, 0) != null && !(AppState.loading)) {
            if (c.getClass().getName().equals(MovieNavigator.CellLabel.class.getName())) {

                // Tooltips are built from the label's HTML text: the last 7 characters, the
                // closing "</html>" tag, are cut off so a line can be appended before the tag is
                // closed again. Text shorter than 7 characters makes substring throw.
                if (owner.titleColumn == -1 && owner.originalTitleColumn >= 0
                        && ((MovieNavigator.CellLabel) c).getName().equals("titel")) {
                    String tooltip = ((MovieNavigator.CellLabel) c).getText();
                    tooltip = tooltip.substring(0, tooltip.length() - 7) + "<br>"
                            + getValueAt(rowIndex, owner.originalTitleColumn).toString()
                            + "</html>";
                    ((MovieNavigator.CellLabel) c).setToolTipText(tooltip);
                }

                if (owner.originalTitleColumn == -1 && owner.titleColumn >= 0
                        && ((MovieNavigator.CellLabel) c).getName().equals("originaltitel")) {
                    String tooltip = ((MovieNavigator.CellLabel) c).getText();
                    tooltip = tooltip.substring(0, tooltip.length() - 7) + "<br>"
                            + getValueAt(rowIndex, owner.titleColumn).toString()
                            + "</html>";
                    ((MovieNavigator.CellLabel) c).setToolTipText(tooltip);
                }
            }

            // Presence of the id in lentMovies marks the film as lent. Column 0 must parse
            // as an int or parseInt throws.
            if (AppState.lentMovies.size() > 0) {
                final int id = Integer.parseInt(getValueAt(rowIndex, 0).toString());

                if (AppState.lentMovies.containsKey(id)) {

                    // A lent row uses a single colour for its even, odd and selected states, so
                    // selection does not change its background.
                    evenRowColor = Settings.lentRowColor;
                    oddRowColor = Settings.lentRowColor;
                    selectedRowColor = Settings.lentRowColor;

                    try {
                        if (c.isEnabled()) {
                            c.setEnabled(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (c.getClass().getName().equals(MovieNavigator.CellLabel.class.getName())
                            && ((MovieNavigator.CellLabel) c).getName().equals("titel")) {
                        String tooltip = ((MovieNavigator.CellLabel) c).getText();
                        // Lent entries are stored as "X##Y": X, the text before "##", is formatted
                        // as the lent date, and Y, the text after it, is shown after "an: ". A
                        // value without "##" makes the first substring throw.
                        tooltip = tooltip.substring(0, tooltip.length() - 7) + "<br><b>"
                                + Settings.fieldLabels.get("verliehen_am")
                                + ": "
                                + Utils.formatDate(AppState.lentMovies.get(id).substring(
                                        0,
                                        AppState.lentMovies.get(id).indexOf("##")),
                                        false)
                                + "<br>"
                                + "an: "
                                + AppState.lentMovies.get(id).substring(
                                        AppState.lentMovies.get(id).indexOf("##") + 2)
                                + "</b></html>";
                        ((MovieNavigator.CellLabel) c).setToolTipText(tooltip);
                    }

                }
            }
        }

        // Selection wins over parity. For example, unselected row 4 gets the even colour, selected
        // row 4 gets the selected colour, and unselected row 5 gets the odd colour. Row indices
        // are view rows, so the colours follow the sorted order.
        if (rowIndex % 2 == 0 && !isCellSelected(rowIndex, vColIndex)) {
            c.setBackground(evenRowColor);
        } else if (isCellSelected(rowIndex, vColIndex)) {
            c.setBackground(selectedRowColor);
        } else {
            c.setBackground(oddRowColor);
        }
        return c;
    }

}
