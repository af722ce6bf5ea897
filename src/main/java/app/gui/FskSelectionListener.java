/*
 * Reacts to a new age rating choice by setting the tooltip for that entry and colouring the combo
 * box by whether the field is required and empty.
 */
package app.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.plaf.basic.BasicComboPopup;

final class FskSelectionListener implements ItemListener {
	private MediaEditor owner;

	FskSelectionListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		// Deselection events are ignored, so each change is handled once, for the newly selected
		// item.
		if (event.getStateChange() == ItemEvent.SELECTED) {
			owner.fskBox.setToolTipText(Settings.fskTooltips.get(event.getItem()
					.toString()));
			if (Settings.requiredFields().get("fsk") && event.getItem()
					.toString().equals("")) {
				// The popup list is reached as the combo's first accessible child cast to
				// BasicComboPopup; its selection background gets the same colour so the
				// highlighted entry matches the box.
				owner.fskBox.setBackground(Settings.requiredColor);
				((BasicComboPopup) owner.fskBox.getAccessibleContext().getAccessibleChild(0)).getList()
						.setSelectionBackground(Settings.requiredColor);
			} else {
				owner.fskBox.setBackground(Settings.fieldBackground);
				((BasicComboPopup) owner.fskBox.getAccessibleContext().getAccessibleChild(0)).getList()
						.setSelectionBackground(Settings.fieldBackground);
			}
		}
	}
}
