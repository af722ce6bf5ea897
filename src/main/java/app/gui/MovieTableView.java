/*
 * A read-only JTable over raw row and column vectors. Selected cells get the selection colour, and
 * the other rows alternate two colours.
 */
package app.gui;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * The view of the main movie table: read-only, with striped rows.
 */
final class MovieTableView extends JTable {

	private static final long serialVersionUID = 1L;

	MovieTableView(@SuppressWarnings("rawtypes") final Vector rows, @SuppressWarnings("rawtypes") final Vector columns) {
		super(rows, columns);
	}

	@Override
	public boolean isCellEditable(final int row, final int column) {
		return false;
	}

	@Override
	public Component prepareRenderer(final TableCellRenderer renderer, final int row, final int column) {
		final Component c = super.prepareRenderer(renderer, row, column);
		// row is the view index, so the stripes keep alternating after sorting; even rows get
		// evenRowColor.
		c.setBackground(isCellSelected(row, column) ? Settings.selectedRowColor
				: row % 2 == 0 ? Settings.evenRowColor : Settings.oddRowColor);
		return c;
	}
}
