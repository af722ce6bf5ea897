/*
 * A left click on the title label swaps the scroll pane's view between the two title areas and
 * updates the label's tooltip to match.
 */
package app.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

final class TitleOrderToggleListener extends MouseAdapter {
	private JScrollPane pane;
	private JLabel label;
	private MediaEditor owner;

	TitleOrderToggleListener(MediaEditor owner, JScrollPane pane, JLabel label) {
		this.owner = owner;
		this.pane = pane;
		this.label = label;
	}

	@Override
	public final void mouseClicked(MouseEvent event) {
		if (event.getButton() == MouseEvent.BUTTON1) {
			// Each left click swaps which title variant the scroll pane shows and flips
			// titleAreaShown to match.
			if (owner.titleAreaShown) {
				// The flag must match the pane's view, because the next click reads it to pick the
				// other area.
				owner.titleAreaShown = false;
				// Replacing the viewport view swaps the areas without rebuilding the pane, so each
				// area keeps its text while hidden.
				pane.setViewportView(owner.ofdbTitleArea);
				pane.repaint();
				// Revalidation is needed so the pane lays out the new view.
				pane.revalidate();
				// The tooltip describes the shown area: article first for ofdbTitleArea, article
				// after a comma for titleArea.
				label.setToolTipText("Reihenfolge: Artikel " + Settings.fieldLabels
						.get("titel"));
			} else {
				owner.titleAreaShown = true;
				pane.setViewportView(owner.titleArea);
				pane.repaint();
				pane.revalidate();
				label.setToolTipText("Reihenfolge: " + Settings.fieldLabels
						.get("titel") + ", Artikel");
			}
		}
	}
}
