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
        // Relabels the dialog's close buttons, whatever the item or its new state.
        owner.updateButtonsState();
    }
}
