/*
 * Rebuilds the cover with an empty path on every item event of the watched component.
 */
package app.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class RefreshOnSelectListener implements ItemListener {
	private MediaEditor owner;

	RefreshOnSelectListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		// Deselection events are not filtered, so one selection change can trigger two rebuilds.
		owner.rebuildCover("");
	}
}
