/*
 * Recolours the language list whenever its selection settles, marking it required while "sprache"
 * is required and nothing real is chosen.
 */
package app.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class LanguageSelectionListener implements ListSelectionListener {
	private MediaEditor owner;

	LanguageSelectionListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void valueChanged(ListSelectionEvent event) {
		// Skips events fired while the selection is still changing, such as during a drag, so the
		// check runs once on the final selection.
		if (!event.getValueIsAdjusting()) {
			Object[] selectedValues = owner.languageList.getSelectedValues();
			// No selection, or only the "keine" entry for this label, counts as empty; a
			// placeholder picked alongside other languages does not.
			if (Settings.requiredFields().get("sprache") && (selectedValues.length == 0
					|| (selectedValues.length == 1 && selectedValues[0].equals(
					"keine " + Settings.fieldLabels.get("sprache"))))) {
				owner.languageList.setBackground(Settings.requiredColor);
				owner.languageList.setSelectionBackground(Settings.requiredColor);
			} else {
				owner.languageList.setBackground(Settings.fieldBackground);
				// A valid state restores the normal selection colour, not the field background.
				owner.languageList.setSelectionBackground(Settings.selectionColor);
			}
		}
	}
}
