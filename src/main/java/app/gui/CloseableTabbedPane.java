/*
 * Tabbed pane whose selected tab can be closed by clicking a small rectangle inside its tab
 * header. Clicks and mouse moves are tested against that rectangle, which is placed relative to
 * the selected tab's bounds. Tabs up to lastFixedIndex, and tabs with certain titles, can never be
 * closed. Only the four-argument constructor sets the rectangle and installs the cursor listener
 * that shows a hand over it.
 */
package app.gui;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JTabbedPane;

public final class CloseableTabbedPane extends JTabbedPane implements MouseListener {
	private int closeButtonWidth;
	private int closeButtonHeight;
	private int closeButtonOffsetX;
	private int closeButtonOffsetY;
	/**
	 * Tabs at index 0 to 4 are fixed; only a selected tab with a higher index can match a close
	 * click.
	 */
	private int lastFixedIndex = 4;

	public CloseableTabbedPane() {
		this.addMouseListener(this);
	}

	public CloseableTabbedPane(final int width, final int height, final int offsetX, final int offsetY) {
		this();
		// The close area is width×height pixels, placed offsetX px right of and offsetY px below the
		// tab's top-left corner. The no-argument constructor leaves these at 0, so no click matches
		// there.
		this.closeButtonWidth = width;
		this.closeButtonHeight = height;
		this.closeButtonOffsetX = offsetX;
		this.closeButtonOffsetY = offsetY;
		this.addMouseMotionListener(new CloseButtonCursorListener());
	}

	@Override
	public final void mouseClicked(final MouseEvent event) {
		if (this.isOnCloseButton(event.getX(), event.getY())) {
			// The index is read before the selection moves to tab 0, because after that call
			// getSelectedIndex would return 0.
			final int selectedTabIndex = this.getSelectedIndex();
			// Vor dem Entfernen den ersten Tab selektieren:
			this.setSelectedIndex(0);
			this.removeTabAt(selectedTabIndex);
		}
	}

	@Override
	public final void mouseEntered(final MouseEvent event) {
	}

	@Override
	public final void mouseExited(final MouseEvent event) {
	}

	@Override
	public final void mousePressed(final MouseEvent event) {
	}

	@Override
	public final void mouseReleased(final MouseEvent event) {
	}

	private boolean isOnCloseButton(final int x, final int y) {
		final int index = this.getSelectedIndex();
		if (index > this.lastFixedIndex && !this.getTitleAt(index).equals("Filmverleih")
				&& !this.getTitleAt(index).startsWith(Settings.fieldLabels.get("ort") + ": ")
				&& !this.getTitleAt(index).startsWith(Settings.fieldLabels.get("filter") + ": ")) {
			final Rectangle bounds = this.getBoundsAt(index);
			final int buttonStartX = bounds.x + this.closeButtonOffsetX;
			final int buttonStartY = bounds.y + this.closeButtonOffsetY;
			// The bounds are exclusive: with a tab at x 100, offset 80 and width 12, only x from
			// 181 to 191 counts as a hit.
			if (x > buttonStartX && x < buttonStartX + this.closeButtonWidth && y > buttonStartY
					&& y < buttonStartY + this.closeButtonHeight) {
				return true;
			}
		}
		return false;

	}

	final class CloseButtonCursorListener extends MouseMotionAdapter {
		@Override
		public final void mouseMoved(final MouseEvent e) {
			if (CloseableTabbedPane.this.isOnCloseButton(e.getX(), e.getY())) {
				CloseableTabbedPane.this.setCursor(new Cursor(Cursor.HAND_CURSOR));
			} else {
				CloseableTabbedPane.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}
}
