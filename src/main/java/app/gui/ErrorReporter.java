package app.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import app.state.AppState;

/**
 * Message dialogs, the program's error reports and the small components its windows are built
 * of. With no screen (headless) no dialog is shown: questions then count as closed unanswered.
 */
public final class ErrorReporter {

	/**
	 * Shows an error message; the stack trace goes to the error output.
	 */
	public static void showError(final String message, final Component parent, final String title,
			final StackTraceElement[] trace) {
		// Reported first, so the error output holds the message even when no dialog can be shown.
		report(title + ": " + message, trace);
		if (!GraphicsEnvironment.isHeadless()) {
			JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Shows an error message with no owner window.
	 */
	public static void showError(final String message, final String title) {
		// With a null trace, report writes only the single line of title and message.
		showError(message, null, title, null);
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

	/**
	 * Asks a question with "Ja" and "Nein" and the icon; 0 is "Ja", 1 "Nein", -1 closed.
	 */
	public static Integer showConfirm(final String message, final Component parent, final String title,
			final Icon icon) {
		if (GraphicsEnvironment.isHeadless()) {
			// CLOSED_OPTION is -1, the same answer a user closing the dialog gives.
			return JOptionPane.CLOSED_OPTION;
		}
		// The answer is the index into the options, so 0 is "Ja" and 1 is "Nein". "Ja" is the
		// initially selected button.
		return JOptionPane.showOptionDialog(parent, message, title, JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, icon, new Object[] { "Ja", "Nein" }, "Ja");
	}

	/**
	 * Asks a question with the given answers; gives the index of the answer, -1 when closed.
	 */
	public static int showOptionDialog(final String message, final String title, final Object[] options) {
		if (GraphicsEnvironment.isHeadless()) {
			return JOptionPane.CLOSED_OPTION;
		}
		// options must hold at least one entry, since options[0] is the initially selected answer.
		return JOptionPane.showOptionDialog(null, message, title, JOptionPane.DEFAULT_OPTION,
				JOptionPane.WARNING_MESSAGE, null, options, options[0]);
	}

	/**
	 * Lets the user choose an image, with a preview; null when cancelled.
	 */
	public static File chooseFile(final Component parent, final String directory, final String title) {
		// Without the all-files filter, only the listed image endings are offered.
		return chooseFile(parent, directory, title, ", .jpg, .jpeg, .png, .gif, ", false,
				JFileChooser.FILES_ONLY);
	}

	/**
	 * Lets the user choose a file or folder (mode as in {@link JFileChooser#setFileSelectionMode}),
	 * starting in the directory; null when cancelled. The file types are a list of endings as
	 * {@link ExtensionFileFilter} takes it ("" for all files); image types get a preview.
	 */
	public static File chooseFile(final Component parent, final String directory, final String title,
			final String fileTypes, final boolean acceptAll, final int mode) {
		if (GraphicsEnvironment.isHeadless()) {
			return null;
		}
		final JFileChooser chooser = new JFileChooser(directory);
		chooser.setDialogTitle(title);
		chooser.setFileSelectionMode(mode);
		chooser.setAcceptAllFileFilterUsed(acceptAll);
		if (!fileTypes.isEmpty()) {
			chooser.setFileFilter(new ExtensionFileFilter(fileTypes));
			// Only a list containing .jpg gets the preview; a list holding only .png gets none.
			if (fileTypes.contains(".jpg")) {
				chooser.setAccessory(new ImagePreview(chooser));
			}
		}
		// Cancelling, closing and a dialog error all give null.
		return chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
	}

	/**
	 * A dialog of the size, centred over its owner.
	 */
	public static JDialog createDialog(final Frame owner, final boolean modal, final String title, final int width,
			final int height) {
		final JDialog dialog = new JDialog(owner, title, modal);
		dialog.setSize(width, height);
		dialog.addComponentListener(new DialogSizeLimiter(dialog, width, height, new Dimension(width, height)));
		// Placed after the size is set, because centring uses the dialog's current size.
		dialog.setLocationRelativeTo(owner);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		return dialog;
	}

	/**
	 * A caption (in the label style) or a value label of the size.
	 */
	public static JLabel createLabel(final String text, final int width, final int height, final boolean caption) {
		final JLabel label = new JLabel(text);
		label.setFont(caption ? Settings.labelFont : Settings.valueFont);
		label.setForeground(caption ? Settings.labelColor : Settings.valueColor);
		label.setPreferredSize(new Dimension(width, height));
		return label;
	}

	/**
	 * A value label of the width, one line high.
	 */
	public static JLabel createLabel(final String text, final int width) {
		return createLabel(text, width, 20, false);
	}

	/**
	 * An empty label that keeps space between components.
	 */
	public static JLabel createSpacer(final int width, final int height) {
		return createLabel("", width, height, true);
	}

	/**
	 * A text field of an edit form for the field key, marked when the field is required and empty.
	 */
	public static JTextField createTextField(final String key, final String text, final String toolTip,
			final int width, final int height) {
		final JTextField field = new JTextField(text);
		field.setName(key);
		field.setFont(Settings.fieldFont);
		field.setForeground(Settings.fieldColor);
		field.setPreferredSize(new Dimension(width, height));
		// The caret at 0 shows the start of a text that is longer than the field.
		field.setCaretPosition(0);
		Utils.setToolTip(field, toolTip);
		// Boolean.TRUE.equals treats a key missing from requiredFields as not required.
		if (Boolean.TRUE.equals(Settings.requiredFields().get(key)) && field.getText().isEmpty()) {
			field.setBackground(Settings.requiredColor);
		}
		return field;
	}

	/**
	 * An empty combo box of the size in the program's style.
	 */
	public static <T> JComboBox<T> createComboBox(final int width, final int height) {
		final JComboBox<T> box = new JComboBox<>();
		box.setFont(Settings.textFont);
		box.setForeground(Settings.textColor);
		box.setPreferredSize(new Dimension(width, height));
		if (Settings.useCustomComboUI()) {
			box.setUI(new CustomComboBoxUI());
		}
		return box;
	}

	/**
	 * Shows in the main window's table only the movies with the text in one of their columns
	 * (any case); an empty text shows all.
	 */
	public static void applyFilter(final String text, final GUIMain main) {
		AppState.filterText = text;
		// The search state is stored before the table check, so it changes even when no table
		// exists yet.
		AppState.searchActive = !text.isEmpty();
		final JTable table = AppState.mainTable;
		if (table == null) {
			return;
		}
		final Runnable filter = () -> {
			final TableRowSorter<TableModel> sorter;
			// An existing sorter is reused, so the user's sort order stays; a new one is made only
			// when the table has none of this kind.
			if (table.getRowSorter() instanceof TableRowSorter) {
				@SuppressWarnings("unchecked")
				final TableRowSorter<TableModel> existing = (TableRowSorter<TableModel>) table.getRowSorter();
				sorter = existing;
			} else {
				sorter = new TableRowSorter<>(table.getModel());
				table.setRowSorter(sorter);
			}
			// Pattern.quote makes the text literal and (?i) ignores case; for example "a.b"
			// matches "A.B" but not "axb". With no column indices given, every column is searched.
			// A null filter shows every row.
			sorter.setRowFilter(text.isEmpty() ? null : RowFilter.regexFilter("(?i)" + Pattern.quote(text)));
		};
		// Swing's own thread sets the filter; a caller on another thread waits for it.
		if (SwingUtilities.isEventDispatchThread()) {
			filter.run();
		} else {
			try {
				// An interruption, or an exception thrown inside the filter, is only reported; the
				// table then keeps its previous filter.
				SwingUtilities.invokeAndWait(filter);
			} catch (InterruptedException | InvocationTargetException e) {
				report("Filter nicht gesetzt: " + e, e.getStackTrace());
			}
		}
	}

	/**
	 * Holds only static methods and is not meant to be instantiated.
	 */
	private ErrorReporter() {
	}
}
