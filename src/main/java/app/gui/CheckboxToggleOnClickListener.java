package app.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CheckboxToggleOnClickListener extends MouseAdapter {
	private MediaEditor owner;

	CheckboxToggleOnClickListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(MouseEvent event) {
		// Left clicks toggle the owner's checkbox, so clicking the attached component works like
		// the box.
		if (event.getButton() == MouseEvent.BUTTON1) {
			owner.checkBox.setSelected(!owner.checkBox.isSelected());
		}
	}
}
