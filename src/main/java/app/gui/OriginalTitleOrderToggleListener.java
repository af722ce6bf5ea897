/*
 * Each left click on the label swaps which original title field fills the panel, flips the
 * editor's shared originalTitleFieldShown flag and updates the tooltip.
 */
package app.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

final class OriginalTitleOrderToggleListener extends MouseAdapter {
	private JPanel panel;
	private JLabel label;
	private MediaEditor owner;

	OriginalTitleOrderToggleListener(MediaEditor owner, JPanel panel, JLabel label) {
		this.owner = owner;
		this.panel = panel;
		this.label = label;
	}

	@Override
	public final void mouseClicked(MouseEvent event) {
		if (event.getButton() == MouseEvent.BUTTON1) {
			// The flag must match what the panel holds, because the next click reads it to pick
			// the other field.
			if (owner.originalTitleFieldShown) {
				owner.originalTitleFieldShown = false;
				// The panel is emptied first so it holds only the field being shown.
				panel.removeAll();
				panel.add(owner.ofdbOriginalTitleField);
				panel.repaint();
				// Revalidation is needed so the panel lays out the newly added field.
				panel.revalidate();
				// The tooltip describes the shown field: article first for ofdbOriginalTitleField,
				// article after a comma for originalTitleField.
				label.setToolTipText("Reihenfolge: Artikel " + Settings.fieldLabels
						.get("originaltitel"));
			} else {
				owner.originalTitleFieldShown = true;
				panel.removeAll();
				panel.add(owner.originalTitleField);
				panel.repaint();
				panel.revalidate();
				label.setToolTipText("Reihenfolge: " + Settings.fieldLabels
						.get("originaltitel") + ", Artikel");
			}
		}
	}
}
