package app.gui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class SymlinkFocusListener implements FocusListener {
	private MediaEditor owner;

	SymlinkFocusListener(MediaEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void focusGained(FocusEvent event) {}

	// Copies the symlink text into its mirror field.
	@Override
	public final void focusLost(FocusEvent event) {
		// As in the key listener, the empty copy turns red only when "symlink" is a required field.
		if (Settings.requiredFields().get("symlink") && owner.symlinkField.getText().equals("")) {
			owner.symlinkInfoField.setBackground(Settings.requiredColor);
		} else {
			owner.symlinkInfoField.setBackground(Settings.fieldBackground);
		}
		owner.symlinkInfoField.setText(owner.symlinkField.getText());
		owner.symlinkInfoField.setCaretPosition(0);
	}
}
