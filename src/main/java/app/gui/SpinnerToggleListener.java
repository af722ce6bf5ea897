/*
 * Enables the spinner exactly while the checkbox that fired the event is ticked.
 */
package app.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JSpinner;

final class SpinnerToggleListener implements ActionListener {
	private JSpinner spinner;

	SpinnerToggleListener(MediaEditor owner, JSpinner spinner) {
		this.spinner = spinner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		// The event source must be a JCheckBox; any other source makes this cast fail.
		spinner.setEnabled(((JCheckBox) event.getSource()).isSelected());
	}
}
