/*
 * Drop-target listener that reorders the tabs of a DraggableTabbedPane while a tab is dragged over
 * its TabDropOverlay. Each callback acts only when the drop target component is a TabDropOverlay.
 * Dragging over the overlay moves the drop line and scrolls, leaving it hides the marker, and
 * dropping removes the dragged tab, reinserts it at the target index and hides the overlay.
 */
package app.gui;

import java.awt.Component;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.Optional;

import javax.swing.Icon;

final class TabDragHandler implements DropTargetListener {
	/**
	 * A point with a negative y keeps the drop marker outside the visible area after the drag
	 * leaves.
	 */
	private final static Point offscreenPoint = new Point(0, -1000);

	private static Optional<TabDropOverlay> findOverlay(final Component component) {
		// Yields an empty Optional for null or any other component type, which makes the handlers
		// do nothing.
		return Optional.ofNullable(component).filter(TabDropOverlay.class::isInstance).map(TabDropOverlay.class::cast);
	}

	@Override
	public final void dragEnter(final DropTargetDragEvent dtde) {
		findOverlay(dtde.getDropTargetContext().getComponent()).ifPresent(overlay -> {
			// Only the first offered flavor decides whether the drag is accepted.
			if (dtde.getTransferable().isDataFlavorSupported(dtde.getCurrentDataFlavors()[0])) {
				dtde.acceptDrag(dtde.getDropAction());
			} else {
				dtde.rejectDrag();
			}
		});
	}

	@Override
	public final void dragExit(final DropTargetEvent dte) {
		findOverlay(dte.getDropTargetContext().getComponent()).ifPresent(overlay -> {
			overlay.setDropLocation(offscreenPoint);
			overlay.setHighlightBounds(0, 0, 0, 0);
			overlay.repaint();
		});
	}

	@Override
	public final void dropActionChanged(final DropTargetDragEvent dtde) {
	}

	@Override
	public final void dragOver(final DropTargetDragEvent dtde) {
		findOverlay(dtde.getDropTargetContext().getComponent()).ifPresent(dropOverlay -> {
			final Point location = dtde.getLocation();
			final DraggableTabbedPane tabs = dropOverlay.tabs;
			tabs.showDropLine(tabs.tabIndexAt(location));
			tabs.scrollAtPoint(location);
			dropOverlay.setDropLocation(location);
			dropOverlay.repaint();
		});
	}

	@Override
	public final void drop(final DropTargetDropEvent dtde) {
		findOverlay(dtde.getDropTargetContext().getComponent()).ifPresent(dropOverlay -> {
			DraggableTabbedPane tabs = dropOverlay.tabs;
			final Transferable t = dtde.getTransferable();
			final DataFlavor[] flavors = t.getTransferDataFlavors();
			final int tabSource = tabs.draggedTabIndex;
			final int tabTarget = tabs.tabIndexAt(dtde.getLocation());

			// tabSource comes from draggedTabIndex on the pane. Dropping a tab onto itself completes
			// the drop as failed.
			if (t.isDataFlavorSupported(flavors[0]) && tabSource != tabTarget) {
				// A point over no tab gives a negative target, so the drop is still reported as
				// successful but nothing moves.
				if (tabTarget >= 0 && tabSource != tabTarget) {
					final Component movingComponent = tabs.getComponentAt(tabSource);
					final Component movingComponentTabComponent = tabs.getTabComponentAt(tabSource);
					final String movingTitle = tabs.getTitleAt(tabSource);
					final Icon movingIcon = tabs.getIconAt(tabSource);
					final String movingTooltip = tabs.getToolTipTextAt(tabSource);
					final boolean movingEnabled = tabs.isEnabledAt(tabSource);
					// Removing the source shifts later tabs left, so a rightward move inserts one
					// place before the target: source 1 with target 4 reinserts at 3, while source
					// 4 with target 1 reinserts at 1.
					final int newIndex = (((tabSource > tabTarget) ? tabTarget : tabTarget - 1));
					tabs.remove(tabSource);
					tabs.insertTab(movingTitle, movingIcon, movingComponent, movingTooltip, newIndex);
					tabs.setEnabledAt(newIndex, movingEnabled);
					if (movingEnabled) {
						tabs.setSelectedIndex(newIndex);
					}
					// The custom tab component is restored after insertion, because insertTab only
					// takes the title, icon, component and tooltip.
					tabs.setTabComponentAt(newIndex, movingComponentTabComponent);
				}

				dtde.dropComplete(true);
			} else {
				dtde.dropComplete(false);
			}

			dropOverlay.setVisible(false);
		});
	}
}
