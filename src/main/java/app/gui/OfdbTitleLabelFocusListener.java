/*
 * When focus is lost, rewrites the title label to show whether titleArea and ofdbTitleArea hold
 * the same text.
 */
package app.gui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JLabel;

final class OfdbTitleLabelFocusListener implements FocusListener {
	private JLabel label;
	private MediaEditor owner;

	OfdbTitleLabelFocusListener(MediaEditor owner, JLabel label) {
		this.owner = owner;
		this.label = label;
	}

	@Override
	public final void focusGained(FocusEvent event) {}

	// Underlines the label when both title variants differ.
	@Override
	public final void focusLost(FocusEvent event) {
		// An exact, case-sensitive comparison, so any difference in articles, spacing or case
		// underlines the label.
		if (owner.titleArea.getText().equals(owner.ofdbTitleArea.getText())) {
			label.setText("<html>" + Settings.fieldLabels.get("titel")
					+ ":</html>");
		} else {
			// The "<html>" prefix makes Swing render the label as HTML, so <u> underlines it.
			label.setText("<html><u>" + Settings.fieldLabels.get("titel")
					+ ":</u></html>");
		}
	}
}
