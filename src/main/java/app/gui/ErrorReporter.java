package app.gui;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

/**
 * Message dialogs and the program's error reports.
 */
public final class ErrorReporter {

	/**
	 * Shows an error message; the stack trace goes to the error output.
	 */
	public static void showError(final String message, final Component parent, final String title,
			final StackTraceElement[] trace) {
		report(title + ": " + message, trace);
		if (!GraphicsEnvironment.isHeadless()) {
			JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Writes an error report with its stack trace to the error output.
	 */
	public static void report(final String message, final StackTraceElement[] trace) {
		System.err.println(message);
		if (trace != null) {
			for (final StackTraceElement element : trace) {
				System.err.println("\tat " + element);
			}
		}
	}

	private ErrorReporter() {
	}
}
