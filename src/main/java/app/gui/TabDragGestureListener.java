/*
 * Starts dragging a tab when a drag gesture is recognized on a DraggableTabbedPane with at least
 * two tabs. It chooses the index to drag, stores it on the pane, calls beginDrag with the press
 * point, then starts a move drag that carries a TabTransferable and reports to a
 * TabDragSourceListener.
 */
package app.gui;

import java.awt.Point;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.InvalidDnDOperationException;
import java.util.Optional;

import javax.swing.JTabbedPane;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

final class TabDragGestureListener implements DragGestureListener {
    @Override
    public final void dragGestureRecognized(final DragGestureEvent event) {
        Optional.ofNullable(event.getComponent())
                .filter(c -> c instanceof DraggableTabbedPane)
                .map(c -> (DraggableTabbedPane) c)
                .filter(tabbedPane -> tabbedPane.getTabCount() > 1) // No need to drag if there is only one tab
                .ifPresent(tabbedPane -> {
                    final Point tabbedPaneDragPoint = event.getDragOrigin();
                    final int tabIndex = tabbedPane.indexAtLocation(tabbedPaneDragPoint.x, tabbedPaneDragPoint.y);
                    final int selectedIndex = tabbedPane.getSelectedIndex();
                    // The selected tab is dragged when the look and feel is not Metal, tabs wrap,
                    // and the press is on some other tab. Otherwise the tab under the press is
                    // dragged; that index is -1 when the press misses every tab, and then no drag
                    // starts.
                    final boolean canPerformDragOperation = !(tabbedPane.getUI() instanceof MetalTabbedPaneUI) &&
                            tabbedPane.getTabLayoutPolicy() == JTabbedPane.WRAP_TAB_LAYOUT &&
                            tabIndex != selectedIndex;
                    tabbedPane.draggedTabIndex = canPerformDragOperation ? selectedIndex : tabIndex;
                    if (tabbedPane.draggedTabIndex >= 0 && tabbedPane.isEnabledAt(tabbedPane.draggedTabIndex)) {
                        tabbedPane.beginDrag(tabbedPaneDragPoint);
                        try {
                            event.startDrag(DragSource.DefaultMoveDrop, new TabTransferable(tabbedPane), new TabDragSourceListener());
                        } catch (final InvalidDnDOperationException e) {
                            // The checked drag failure is rethrown unchecked, so it propagates out
                            // of the gesture callback.
                            throw new IllegalStateException(e);
                        }
                    }
                });
    }
}
