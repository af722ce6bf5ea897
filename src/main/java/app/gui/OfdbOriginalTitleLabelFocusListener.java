/*
 * When focus is lost, rewrites the original title label to show whether originalTitleField and
 * ofdbOriginalTitleField hold the same text.
 */
package app.gui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JLabel;

final class OfdbOriginalTitleLabelFocusListener implements FocusListener {
	private JLabel label;
	private MediaEditor owner;

	OfdbOriginalTitleLabelFocusListener(MediaEditor owner, JLabel label) {
		this.owner = owner;
		this.label = label;
	}

	@Override
	public final void focusGained(FocusEvent event) {}

	// Underlines the label when both original title variants differ.
	@Override
	public final void focusLost(FocusEvent event) {
		// An exact, case-sensitive comparison: "Matrix, The" and "The Matrix" differ, so the label
		// is underlined.
		if (owner.originalTitleField.getText().equals(owner.ofdbOriginalTitleField.getText())) {
			label.setText("<html>" + Settings.fieldLabels.get(
					"originaltitel") + ":</html>");
		} else {
			// The label text starts with "<html>" so Swing renders it as HTML, which lets the <u>
			// tag underline it.
			label.setText("<html><u>" + Settings.fieldLabels.get(
					"originaltitel") + ":</u></html>");
		}
	}
}
