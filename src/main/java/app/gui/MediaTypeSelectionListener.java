/*
 * Reacts to a new media type choice by colouring the combo box by whether the field is required
 * and empty, then setting the tooltip for that type.
 */
package app.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.plaf.basic.BasicComboPopup;

final class MediaTypeSelectionListener implements ItemListener {
	private MediaEditor owner;

	MediaTypeSelectionListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		// Deselection events are ignored, so each change is handled once, for the newly selected
		// item.
		if (event.getStateChange() == ItemEvent.SELECTED) {
			if (Settings.requiredFields().get("medientyp") && event.getItem()
					.toString().equals(
					"")) {
				// The popup list is reached as the combo's first accessible child cast to
				// BasicComboPopup; its selection background gets the same colour as the box.
				owner.mediaTypeChooser.setBackground(Settings.requiredColor);
				((BasicComboPopup) owner.mediaTypeChooser.getAccessibleContext().getAccessibleChild(0)).getList()
						.setSelectionBackground(Settings.requiredColor);
			} else {
				owner.mediaTypeChooser.setBackground(Settings.fieldBackground);
				((BasicComboPopup) owner.mediaTypeChooser.getAccessibleContext().getAccessibleChild(0)).getList()
						.setSelectionBackground(Settings.fieldBackground);
			}
			// The tooltip is looked up by the item's text in the media type descriptions.
			owner.mediaTypeChooser.setToolTipText(Settings.mediaTypeDescriptions.get(event.getItem().
					toString()));
		}
	}
}
