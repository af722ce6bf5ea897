/*
 * Mouse listener that flips the owning dialog's 3D format checkbox on each left-button click by
 * writing the dialog's field directly; the dialog is fixed when the listener is constructed.
 */
package app.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FormatCheckBoxMouseListener extends MouseAdapter {

    private MovieDetailsDialog owner;

    FormatCheckBoxMouseListener(final MovieDetailsDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(final MouseEvent event) {
        // Only the left button toggles the checkbox. Other buttons are ignored.
        if (event.getButton() == MouseEvent.BUTTON1) {
            owner.format3dCheckBox.setSelected(!owner.format3dCheckBox.isSelected());
        }
    }
}
