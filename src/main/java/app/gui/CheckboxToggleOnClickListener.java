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
		// Left clicks toggle the owner's 3D checkbox, so clicking the attached label works like
		// the box.
		if (event.getButton() == MouseEvent.BUTTON1) {
			owner.format3dBox.setSelected(!owner.format3dBox.isSelected());
		}
	}
}
