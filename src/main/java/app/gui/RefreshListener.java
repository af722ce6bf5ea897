package app.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reloads the editor through its own refresh on any action.
 */
final class RefreshListener implements ActionListener {
	private MediaEditor owner;

	RefreshListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		owner.refresh();
	}
}
