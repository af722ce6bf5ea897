package app.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The window that sets how one field of a movie is shown: caption, colours, font, margins, maximum
 * signs, height and width, picture or text. Each change is stored in Settings.fieldSettings under
 * the field; with "Änderungen sofort übernehmen" it is written and shown in the preview at once,
 * otherwise when the window is closed with "Schließen".
 */
final class SettingsFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored margins are selected by value, and a non-editable JComboBox keeps its current item
	 * when the value is not in this list.
	 */
	private static final String[] MARGINS = { "0", "1", "2", "3", "4", "5", "10", "15", "20" };

	/** False while the window sets its controls, so that the listeners store nothing. */
	boolean listenersActive = false;

	/** Whether the font of the field can be set: not for the fields shown as pictures. */
	boolean fontEditable;

	/** Whether the field can be shown as a picture (FSK, media type, region code). */
	boolean isImageField;

	String fieldName;

	final JCheckBox applyCheckBox = new JCheckBox("\u00c4nderungen sofort \u00fcbernehmen", Settings.applyImmediately());

	final JTextField captionField = new JTextField(15);

	/** The caption the field has by default (Settings.fieldLabels); not editable. */
	final JTextField defaultCaptionField = new JTextField(15);

	/** The background colour of the field, shown as the button's background. */
	final JButton backgroundColorField = new JButton(" ");

	/** The font colour of the field, shown as the button's background. */
	final JButton fontColorField = new JButton(" ");

	/** The margin around the picture. */
	final JComboBox<String> marginBox = new JComboBox<>(MARGINS);

	final JComboBox<String> marginTopBox = new JComboBox<>(MARGINS);

	final JComboBox<String> marginBottomBox = new JComboBox<>(MARGINS);

	final JComboBox<String> marginLeftBox = new JComboBox<>(MARGINS);

	final JComboBox<String> marginRightBox = new JComboBox<>(MARGINS);

	final JComboBox<String> maxSignsBox = new JComboBox<>(new String[] { "10", "20", "30", "50", "100", "200", "Max" });

	/** Heights: a line, n lines ("nZ") or n pixels ("nF"). */
	final JComboBox<String> heightBox = new JComboBox<>(
			new String[] { "Auto", "Zeile", "2Z", "3Z", "5Z", "10Z", "50F", "100F", "200F" });

	/** Widths: the first ten by columns, then "Auto" and pixels (one digit: pixels more). */
	final JComboBox<String> widthBox = new JComboBox<>(new String[] { "Standard", "1 Spalte", "2 Spalten",
			"3 Spalten", "4 Spalten", "5 Spalten", "6 Spalten", "7 Spalten", "8 Spalten", "9 Spalten", "Auto", "5",
			"10", "50", "100", "200" });

	final JPanel imageOptions = new JPanel(new FlowLayout(FlowLayout.LEFT));

	final JPanel textOptions = new JPanel(new FlowLayout(FlowLayout.LEFT));

	/** Font styles in the order of Font.PLAIN, Font.BOLD, Font.ITALIC. */
	private final JRadioButton[] styleButtons = { new JRadioButton("Normal"), new JRadioButton("Fett"),
			new JRadioButton("Kursiv") };

	/** The field as it is shown, with the stored settings. */
	final JLabel preview = new JLabel();

	/**
	 * Controls are filled from the stored settings first and the listeners are added afterwards,
	 * so filling them writes nothing back.
	 */
	SettingsFrame(final String field) {
		super("Feldanzeige: " + Settings.fieldLabels.get(field));
		fieldName = field;
		isImageField = List.of("fsk", "medientyp", "regionalcode").contains(field);
		fontEditable = !isImageField;
		// Only the stored value "1" counts as on; a missing or any other value counts as off.
		final boolean showImage = get("showImage", "0").equals("1");
		final JCheckBox showImageBox = new JCheckBox("Als Bild anzeigen", showImage);
		final JCheckBox showEmptyBox = new JCheckBox("Auch leer anzeigen", get("showEmpty", "0").equals("1"));
		final JCheckBox scrollableBox = new JCheckBox("Scrollbar", get("isScrollable", "0").equals("1"));
		final JCheckBox fillBox = new JCheckBox("Hintergrund f\u00fcllen", get("fillBackgroundColor", "0").equals("1"));
		final JCheckBox colonBox = new JCheckBox("Nur Doppelpunkt");
		final JButton closeButton = new JButton("Schlie\u00dfen");

		defaultCaptionField.setText(Settings.fieldLabels.get(field));
		defaultCaptionField.setEditable(false);
		captionField.setText(get("caption", defaultCaptionField.getText()));
		colonBox.setSelected(captionField.getText().equals(":"));
		// Disables the caption field first, so a stored ":" caption stays fixed while the window
		// is open.
		setColonCaption(colonBox.isSelected());
		backgroundColorField.setBackground(color(get("backgroundColor", "BackGroundColorLightRGB")));
		fontColorField.setBackground(color(get("fontColor", String.valueOf(Settings.textColor.getRGB()))));
		final ButtonGroup styles = new ButtonGroup();
		for (final JRadioButton button : styleButtons) {
			styles.add(button);
			button.setEnabled(fontEditable);
			textOptions.add(button);
		}
		// The stored style is the button index (0, 1 or 2); any other value throws here.
		styleButtons[Integer.parseInt(get("fontStyle", "0"))].setSelected(true);
		fontColorField.setEnabled(fontEditable);
		marginBox.setSelectedItem(get("margin", "0"));
		marginTopBox.setSelectedItem(get("marginTop", "0"));
		marginBottomBox.setSelectedItem(get("marginBottom", "0"));
		marginLeftBox.setSelectedItem(get("marginLeft", "0"));
		marginRightBox.setSelectedItem(get("marginRight", "0"));
		final String maxSigns = get("maxSigns", "999");
		// The stored value 999 is shown as "Max".
		maxSignsBox.setSelectedItem(maxSigns.equals("999") ? "Max" : maxSigns);
		// Height is stored as 999 for "Auto", 0 for "Zeile", -n for n lines and n for n pixels;
		// for example "-3" shows "3Z" and "100" shows "100F".
		final String height = get("height", "0");
		heightBox.setSelectedItem(height.equals("999") ? "Auto" : height.equals("0") ? "Zeile"
				: height.startsWith("-") ? height.substring(1) + "Z" : height + "F");
		final String width = get("width", "0");
		// A single digit is a column index: "0" is "Standard" and "5" is "5 Spalten". Pixels carry
		// a "+", so "+5" is longer and shows the item "5".
		if (width.length() == 1) {
			widthBox.setSelectedIndex(Integer.parseInt(width));
		} else {
			widthBox.setSelectedItem(width.equals("999") ? "Auto" : width.replace("+", ""));
		}
		showImageBox.setEnabled(isImageField);
		textOptions.setEnabled(!showImage);
		maxSignsBox.setEnabled(!showImage);
		// The margin box is enabled only for picture fields shown as pictures.
		marginBox.setEnabled(isImageField && showImage);
		imageOptions.setEnabled(isImageField && showImage);

		captionField.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(final DocumentEvent e) {
				// Insert and remove go through changedUpdate, so every edit stores the caption.
				changedUpdate(e);
			}

			@Override
			public void removeUpdate(final DocumentEvent e) {
				changedUpdate(e);
			}

			@Override
			public void changedUpdate(final DocumentEvent e) {
				// A disabled field, as in colon mode, stores nothing from here.
				if (listenersActive && captionField.isEnabled()) {
					setAttribute("caption", captionField.getText());
				}
			}
		});
		colonBox.addItemListener(new CaptionToggleListener(this));
		backgroundColorField.addActionListener(new BackgroundColorAction(this));
		fontColorField.addActionListener(new FontColorAction(this));
		styleButtons[0].addItemListener(new PlainFontStyleListener(this));
		styleButtons[1].addItemListener(new BoldFontStyleListener(this));
		styleButtons[2].addItemListener(new ItalicFontStyleListener(this));
		marginBox.addItemListener(new MarginListener(this));
		marginTopBox.addItemListener(new MarginTopListener(this));
		marginBottomBox.addItemListener(new MarginBottomListener(this));
		marginLeftBox.addItemListener(new MarginLeftListener(this));
		marginRightBox.addItemListener(new MarginRightListener(this));
		maxSignsBox.addItemListener(new MaxSignsListener(this));
		heightBox.addItemListener(new HeightListener(this));
		widthBox.addItemListener(new WidthListener(this));
		showImageBox.addItemListener(new ShowImageListener(this));
		showEmptyBox.addItemListener(new ShowEmptyListener(this));
		scrollableBox.addItemListener(new ScrollableListener(this));
		fillBox.addItemListener(new FillBackgroundColorListener(this));
		applyCheckBox.addItemListener(new ApplyCheckListener(this));
		closeButton.addMouseListener(new ReleaseCloseAdapter(this));

		textOptions.setBorder(BorderFactory.createTitledBorder("Text"));
		textOptions.add(new JLabel("Schriftfarbe"));
		textOptions.add(fontColorField);
		textOptions.add(scrollableBox);
		imageOptions.setBorder(BorderFactory.createTitledBorder("Bild"));
		imageOptions.add(new JLabel("Bildrand"));
		imageOptions.add(marginBox);
		imageOptions.add(fillBox);
		// Two columns with as many rows as needed; each row() call adds a label and then a
		// control, so an empty label keeps the control in the right column.
		final JPanel form = new JPanel(new GridLayout(0, 2, 5, 5));
		row(form, "Standard-Beschriftung", defaultCaptionField);
		row(form, "Beschriftung", captionField);
		row(form, "", colonBox);
		row(form, "Hintergrundfarbe", backgroundColorField);
		row(form, "Maximale Zeichen", maxSignsBox);
		row(form, "H\u00f6he", heightBox);
		row(form, "Breite", widthBox);
		row(form, "Rand oben", marginTopBox);
		row(form, "Rand unten", marginBottomBox);
		row(form, "Rand links", marginLeftBox);
		row(form, "Rand rechts", marginRightBox);
		row(form, "", showEmptyBox);
		row(form, "", showImageBox);
		final JPanel options = new JPanel(new GridLayout(0, 1));
		options.add(textOptions);
		options.add(imageOptions);
		final JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		bottom.add(applyCheckBox);
		bottom.add(closeButton);
		final JPanel center = new JPanel(new BorderLayout());
		center.add(form, BorderLayout.NORTH);
		center.add(options, BorderLayout.SOUTH);
		final JPanel previewPanel = new JPanel(new BorderLayout());
		previewPanel.setBorder(BorderFactory.createTitledBorder("Vorschau"));
		previewPanel.add(preview);
		add(previewPanel, BorderLayout.NORTH);
		add(center, BorderLayout.CENTER);
		add(bottom, BorderLayout.SOUTH);
		// The preview is filled before pack() so that the window is sized to it.
		refresh();
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		// Set last, after every control has its stored value.
		listenersActive = true;
	}

	private static void row(final JPanel form, final String text, final Component component) {
		form.add(new JLabel(text));
		form.add(component);
	}

	/** The stored attribute of the field, or the fallback. */
	private String get(final String key, final String fallback) {
		// Keys have the form "<field>.<attribute>".
		return Settings.fieldSettings.getProperty(fieldName + "." + key, fallback);
	}

	/** A stored colour: a theme colour by name or an RGB value. */
	private static Color color(final String value) {
		// Anything but the two theme names must be a decimal RGB int as written by
		// String.valueOf(getRGB()); for example, black is "-16777216", and new Color(int) reads it
		// back as opaque black.
		return value.equals("BackGroundColorLightRGB") ? Settings.backgroundColor
				: value.equals("BackGroundColorActiveComponentsRGB") ? Settings.fieldBackground
						: new Color(Integer.parseInt(value));
	}

	/**
	 * Stores the attribute of the field in the settings; with "Änderungen sofort übernehmen" they
	 * are written and shown at once.
	 */
	void setAttribute(final String key, final String value) {
		Settings.fieldSettings.setProperty(fieldName + "." + key, value);
		// Without the check box the value is only held in Settings.fieldSettings until the file is
		// written.
		if (applyCheckBox.isSelected()) {
			saveSettings(false);
		}
	}

	/**
	 * Stores the font colour and style chosen.
	 */
	void updateFont() {
		// The button index equals Font.PLAIN (0), Font.BOLD (1) and Font.ITALIC (2), which
		// refresh() passes on as the style.
		setAttribute("fontColor", String.valueOf(fontColorField.getBackground().getRGB()));
		for (int style = 0; style < styleButtons.length; style++) {
			if (styleButtons[style].isSelected()) {
				setAttribute("fontStyle", String.valueOf(style));
			}
		}
	}

	/**
	 * Shows the field in the preview as the settings have it.
	 */
	void refresh() {
		preview.setText(get("caption", defaultCaptionField.getText()));
		preview.setOpaque(true);
		preview.setBackground(color(get("backgroundColor", "BackGroundColorLightRGB")));
		preview.setForeground(color(get("fontColor", String.valueOf(Settings.textColor.getRGB()))));
		// parseInt gives an int, so this calls deriveFont(int style) rather than the float size
		// overload.
		preview.setFont(Settings.valueFont.deriveFont(Integer.parseInt(get("fontStyle", "0"))));
		// createEmptyBorder takes top, left, bottom, right in that order.
		preview.setBorder(BorderFactory.createEmptyBorder(Integer.parseInt(get("marginTop", "0")),
				Integer.parseInt(get("marginLeft", "0")), Integer.parseInt(get("marginBottom", "0")),
				Integer.parseInt(get("marginRight", "0"))));
		preview.repaint();
	}

	/**
	 * Writes the settings file; unless the window closes, the preview shows the field as now set.
	 */
	void saveSettings(final boolean closing) {
		Settings.save();
		// A closing window needs no new preview.
		if (!closing) {
			refresh();
		}
	}

	/**
	 * With colon, the caption is only ":" and cannot be edited.
	 */
	void setColonCaption(final boolean colon) {
		// The field is disabled before the text is set, so the caption listener does not store
		// this ":".
		captionField.setEnabled(!colon);
		if (colon) {
			captionField.setText(":");
		}
	}
}
