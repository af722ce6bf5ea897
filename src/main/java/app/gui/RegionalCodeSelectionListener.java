package app.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Keeps the tool tip of the region code box with the selection, and marks the box while the
 * "regionalcode" setting requires it and the empty entry is selected.
 */
final class RegionalCodeSelectionListener implements ItemListener {
	private MediaEditor owner;

	RegionalCodeSelectionListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		// Deselection events are ignored, so a change updates the box once.
		if (event.getStateChange() == ItemEvent.SELECTED) {
			// A code without a tooltip gets null, which removes the tooltip.
			owner.regionalCodeChooser.setToolTipText(Settings.regionCodeTooltips.get(event.getItem().toString()));
			if (Settings.requiredFields().get("regionalcode") && event.getItem().toString().equals("")) {
				// The popup list is coloured as well, so the open list matches the box; its first
				// accessible child is taken to be a BasicComboPopup.
				owner.regionalCodeChooser.setBackground(Settings.requiredColor);
				((BasicComboPopup) owner.regionalCodeChooser.getAccessibleContext().getAccessibleChild(0)).getList()
						.setSelectionBackground(Settings.requiredColor);
			} else {
				owner.regionalCodeChooser.setBackground(Settings.fieldBackground);
				((BasicComboPopup) owner.regionalCodeChooser.getAccessibleContext().getAccessibleChild(0)).getList()
						.setSelectionBackground(Settings.fieldBackground);
			}
		}
	}
}
