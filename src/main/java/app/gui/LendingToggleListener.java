package app.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

/**
 * Enables or disables the lending text field, label and spinner together with the source checkbox.
 */
final class LendingToggleListener implements ActionListener {
	private MediaEditor owner;
	private JTextField textField;
	private JLabel label;
	private JSpinner spinner;

	/**
	 * The field, label and spinner must be the ones the editor keeps under the lending keys, since
	 * checking puts exactly these back.
	 */
	LendingToggleListener(MediaEditor owner, JTextField field, JLabel label, JSpinner spinner) {
		this.owner = owner;
		this.textField = field;
		this.label = label;
		this.spinner = spinner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		// Unchecking puts one shared empty field under both lending keys, so both read empty text;
		// checking puts the lending field and spinner back, so what is entered is saved.
		if (!((JCheckBox) event.getSource()).isSelected()) {
			// Replace the lending entries with an empty field
			JTextField emptyField = new JTextField();
			emptyField.setCaretPosition(0);
			owner.components.put("verliehen_an", emptyField);
			owner.components.put("verliehen_am", emptyField);
		} else {
			owner.components.put("verliehen_an", textField);
			owner.components.put("verliehen_am", spinner);
		}
		// The map is updated first and the parts then follow the checkbox; a disabled field and
		// spinner keep their text, which is only hidden from saving.
		textField.setEnabled(((JCheckBox) event.getSource()).isSelected());
		label.setEnabled(((JCheckBox) event.getSource()).isSelected());
		spinner.setEnabled(((JCheckBox) event.getSource()).isSelected());
	}
}
