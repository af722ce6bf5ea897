package app.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes every item change to the owning details dialog.
 */
final class SelectionChangeListener implements ItemListener {

    private MovieDetailsDialog owner;

    SelectionChangeListener(final MovieDetailsDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(final ItemEvent event) {
        // Calls MovieDetailsDialog.access$5500 with the owning dialog, whatever the item or its
        // new state.
        MovieDetailsDialog.access$5500(owner);
    }
}
