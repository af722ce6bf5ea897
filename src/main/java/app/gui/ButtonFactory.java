package app.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Makes the program's buttons, and owns the search bar of the main window.
 */
public final class ButtonFactory {

	/** The text the main table is filtered by. */
	static String filterText = "";

	GUIMain mainWindow;

	JTextField searchField;

	/** The page shown before the search began, -1 when none is kept. */
	int savedPage = -1;

	private JButton clearButton;

	/**
	 * A button in the program's style, which {@link ButtonStyleListener} keeps on hover and press.
	 */
	public JButton createButton(final String text, final int width, final int height, final Icon icon,
			final boolean enabled) {
		final JButton button = new JButton(text, icon);
		button.setPreferredSize(new Dimension(width, height));
		button.setFont(Settings.labelFont);
		button.setBackground(Settings.buttonBackground);
		button.setBorder(BorderFactory.createLineBorder(Settings.buttonBorderColor));
		button.setFocusPainted(false);
		button.setEnabled(enabled);
		button.addMouseListener(new ButtonStyleListener());
		return button;
	}

	/**
	 * A button that shows only its text.
	 */
	public JButton createTextButton(final String text, final int width, final int height, final Icon icon,
			final boolean enabled) {
		final JButton button = createButton(text, width, height, icon, enabled);
		button.setContentAreaFilled(false);
		return button;
	}

	/**
	 * A small button showing the image of the name.
	 */
	public static JButton createIconButton(final String name, final Color background) {
		final JButton button = new JButton(
				new ImageIcon((Image) Settings.getImages().get(Settings.imagePath + name + ".png")));
		button.setBackground(background);
		button.setBorder(BorderFactory.createEmptyBorder());
		button.setFocusPainted(false);
		return button;
	}

	/**
	 * Builds the search bar: typing filters the main table as you type.
	 */
	JPanel createSearchBar(final GUIMain main) {
		this.mainWindow = main;
		final JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
		bar.add(new JLabel("Suche:"));
		searchField = new JTextField(20);
		searchField.getDocument().addDocumentListener(new TextChangeListener(this, main));
		bar.add(searchField);
		clearButton = createTextButton("X", 20, 20, null, false);
		clearButton.addActionListener(e -> searchField.setText(""));
		bar.add(clearButton);
		return bar;
	}

	/**
	 * Shows how many movies the filtered table holds.
	 */
	void refresh() {
		mainWindow.showStatus();
	}

	void setClearEnabled(final boolean enabled) {
		clearButton.setEnabled(enabled);
	}
}
