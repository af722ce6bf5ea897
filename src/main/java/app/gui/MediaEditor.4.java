package app.gui;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.text.JTextComponent;

/**
 * Swing editor whose fields are filled from movieData and registered in components under the same
 * keys, so each key's current value is read from its component.
 */
public final class MediaEditor {
    private final ButtonFactory buttonFactory = new ButtonFactory();
    private JCheckBox checkBox;
    private JScrollPane scrollPane;
    private JPanel backCoverPanel;
    private JPanel imdbNotePanel;
    JLabel dateLabel;
    JSpinner dateSpinner;
    private JSpinner spinner;
    private JComboBox<String> colorCombo;
    JComboBox<String> textCountBox;
    JComboBox<String> audioCountBox;
    JComboBox<String> containerBox;
    JComboBox<String> videoCodecBox;
    JComboBox<String> frameRateBox;
    JComboBox<String> aspectBox2;
    JComboBox<String> audioCodecBox;
    JComboBox<String> audioBitrateModeBox;
    JComboBox<String> audioSamplingRateBox;
    JComboBox<String> audioChannelModeBox;
    JComboBox<String> categoryComboBox;
    private JComboBox<String> seasonBox;
    JTextField originalTitleField;
    JTextField episodeLengthField;
    JTextField frontCoverField;
    JTextField backCoverField;
    private JList<String> genreList;
    private JTextField eanField;
    private JTextField labelField;
    JTextField fileSizeField;
    JTextField fileSizeField2;
    JTextField videoBitrateField;
    JTextField audioBitrateField;
    JTextField videoLengthField;
    JTextField videoLengthField2;
    JTextField videoWidthField;
    JTextField videoHeightField;
    protected JDialog dialog;
    private HashMap<String, String> movieData;
    /**
     * Maps a data key to the component holding its value. A switched-off date maps to an empty
     * placeholder text field, so its value reads as "".
     */
    HashMap<String, JComponent> components;
    JTextField symlinkField;
    JTextField symlinkInfoField;

    /**
     * Puts the tooltip on the list itself, not on the cell. Rows with no entry in tooltips leave
     * whatever tooltip the list already had.
     */
    public final class TooltipListCellRenderer extends DefaultListCellRenderer {
        List<String> tooltips;

        @Override
        public final Component getListCellRendererComponent(final JList list, final Object o, final int n, final boolean b, final boolean b2) {
            final JComponent listCellRendererComponent = (JComponent)super.getListCellRendererComponent(list, o, n, b, b2);
            // A negative index, a null value or an index beyond the tooltip list leaves the
            // tooltip unchanged instead of throwing.
            if (n >= 0 && o != null && this.tooltips != null && n < this.tooltips.size()) {
                list.setToolTipText(this.tooltips.get(n));
            }
            return (Component)listCellRendererComponent;
        }
    }

    final class TabKeyAdapter extends KeyAdapter
    {
        @Override
        public final void keyPressed(final KeyEvent keyEvent) {
            // Key code 9 is Tab. With any modifier held (not only Shift), focus moves backward.
            if (keyEvent.getKeyCode() == 9) {
                if (keyEvent.getModifiersEx() > 0) {
                    ((JTextComponent)keyEvent.getSource()).transferFocusBackward();
                }
                else {
                    ((JTextComponent)keyEvent.getSource()).transferFocus();
                }
                // Consuming the event keeps the text component from inserting a tab character.
                keyEvent.consume();
            }
        }
    }

    final class PopupMouseAdapter extends MouseAdapter
    {
        @Override
        public final void mouseClicked(final MouseEvent mouseEvent) {
            // Opens the context menu on the middle or right button. The cast requires the
            // component to be a JTextComponent.
            if (mouseEvent.getButton() == 2 || mouseEvent.getButton() == 3) {
                final JPopupMenu menu;
                (menu = new TextContextMenu((JTextComponent)mouseEvent.getComponent()).createMenu(true)).show(mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY());
            }
        }
    }

    final class WindowCloseAdapter extends WindowAdapter
    {
        private MediaEditor owner;

        WindowCloseAdapter() {
            super();
            this.owner = MediaEditor.this;
        }

        @Override
        public final void windowClosing(final WindowEvent windowEvent) {
            // The main window is re-enabled only when data changed. Bounds are saved and the
            // dialog closed in every case.
            if (this.owner.dataChanged) {
                this.owner.mainWindow.setEnabled(true);
            }
            this.owner.saveBoundsAndClose();
        }
    }

    private JSpinner createDateSpinner(final String key, final String s) {
        final JSpinner spinner = new JSpinner();
        final Calendar instance = Calendar.getInstance();
        // A null or empty value leaves the spinner disabled and showing today, with an empty
        // placeholder registered instead of the spinner.
        if (this.movieData.get(key) != null && !this.movieData.get(key).equals("")) {
            final Date date;
            (date = new Date()).setTime(Long.parseLong(this.movieData.get(key).toString()));
            instance.setTime(date);
            // Only a stored date registers the spinner, so an unset date reads back as "" until
            // the label switches it on.
            this.components.put(key, spinner);
        }
        else {
            spinner.setEnabled(false);
            if (Settings.requiredFields().get(key)) {
                final JTextField textField = ((JSpinner.DefaultEditor)spinner.getEditor()).getTextField();
                textField.setDisabledTextColor(Settings.requiredColor);
                textField.setBackground(Settings.requiredColor);
            }
            this.components.put(key, new JTextField(""));
        }
        final Calendar instance2;
        (instance2 = Calendar.getInstance()).add(1, -100);
        final Calendar instance3;
        (instance3 = Calendar.getInstance()).add(1, 100);
        // The last argument 1 is Calendar.YEAR, the field the arrow buttons step by default.
        spinner.setModel(new SpinnerDateModel(instance.getTime(), instance2.getTime(), instance3.getTime(), 1));
        spinner.setEditor(new JSpinner.DateEditor(spinner, "dd.MM.yyyy"));
        spinner.setPreferredSize(new Dimension(84, 20));
        spinner.setFont(Settings.defaultFont);
        spinner.setForeground(Settings.defaultForeground);
        Utils.setToolTip(spinner, s);
        // Runs after setEditor because the DateEditor brings a new text field, and colours set on
        // the previous editor do not carry over.
        if (!spinner.isEnabled() && Settings.requiredFields().get(key)) {
            final JSpinner.DefaultEditor editor;
            (editor = (JSpinner.DefaultEditor)spinner.getEditor()).getTextField().setDisabledTextColor(Settings.requiredColor);
            editor.getTextField().setBackground(Settings.requiredColor);
        }
        return spinner;
    }

    private void enableDateField(final String key, final JLabel label, final JSpinner spinner) {
        spinner.setEnabled(true);
        final JTextField textField;
        (textField = ((JSpinner.DefaultEditor)spinner.getEditor()).getTextField()).setBackground(Settings.fieldBackground);
        textField.requestFocus();
        // The label text must not start with "<html><u>" here; that prefix is what the click
        // handler reads as "off".
        label.setText("<html>" + Settings.fieldLabels.get(key) + ":");
        label.setToolTipText(Settings.fieldLabels.get(key) + " deaktivieren");
        // Re-registering the spinner makes the date count as set again.
        this.components.put(key, spinner);
    }

    // Clicking the label switches the date field on or off; an underlined label means it is off.
    private JLabel createDateLabel(final String key, final JSpinner spinner) {
        final JLabel label;
        (label = new JLabel()).setFont(Settings.defaultFont);
        label.setForeground(Settings.defaultForeground);
        label.setPreferredSize(new Dimension(103, 20));
        if (spinner.isEnabled()) {
            label.setText("<html>" + Settings.fieldLabels.get(key) + ":</html>");
            label.setToolTipText(Settings.fieldLabels.get(key) + " deaktivieren");
        }
        else {
            label.setText("<html><u>" + Settings.fieldLabels.get(key) + ":</u></html>");
            label.setToolTipText(Settings.fieldLabels.get(key) + " aktivieren");
        }
        label.addMouseListener(new MouseAdapter() {
            @Override
            public final void mouseClicked(final MouseEvent mouseEvent) {
                if (mouseEvent.getButton() == 1) {
                    // The on/off state lives only in the label text. Any change to these label
                    // strings must keep the "<html><u>" prefix for "off" and leave it out for
                    // "on".
                    if (label.getText().startsWith("<html><u>")) {
                        enableDateField(key, label, spinner);
                    }
                    else {
                        spinner.setEnabled(false);
                        final JTextField textField = ((JSpinner.DefaultEditor)spinner.getEditor()).getTextField();
                        // Required fields keep the required colour while off; other fields blend
                        // into the background so the stale date is hidden.
                        if (Settings.requiredFields().get(key)) {
                            textField.setDisabledTextColor(Settings.requiredColor);
                            textField.setBackground(Settings.requiredColor);
                        }
                        else {
                            textField.setDisabledTextColor(Settings.fieldBackground);
                            textField.setBackground(Settings.fieldBackground);
                        }
                        label.setText("<html><u>" + Settings.fieldLabels.get(key) + ":</u></html>");
                        label.setToolTipText(Settings.fieldLabels.get(key) + " aktivieren");
                        // Replacing the spinner with an empty placeholder clears the stored date
                        // while the spinner keeps showing it.
                        components.put(key, new JTextField(""));
                    }
                }
            }
        });
        return label;
    }

    private JPanel buildVideoInfoPanel() {
        this.symlinkInfoField = new JTextField();
        Utils.setToolTip(this.symlinkInfoField, Settings.fieldLabels.get("symlink") + " zu einem Ordner / Datei oder Internet-Url");
        this.symlinkInfoField.setName("symLinkInfo");
        this.symlinkInfoField.setFont(Settings.defaultFont);
        this.symlinkInfoField.setForeground(Settings.defaultForeground);
        // The required colour is set only at creation and on key release.
        if (Settings.requiredFields().get("symlink") && this.movieData.get("symlink").equals("")) {
            this.symlinkInfoField.setBackground(Settings.requiredColor);
        }
        this.symlinkInfoField.setPreferredSize(new Dimension(293, 20));
        if (this.movieData.get("symlink") != null) {
            // Paths are kept with "/" and shown with "\" on Windows.
            this.symlinkInfoField.setText(this.movieData.get("symlink").replace("/", Settings.isWindows ? "\\" : "/"));
        }
        // Caret at 0 shows the start of a long path rather than its end.
        this.symlinkInfoField.setCaretPosition(0);
        this.symlinkInfoField.addMouseListener(new PopupMouseAdapter());
        this.symlinkInfoField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(final KeyEvent keyEvent) {
                if (Settings.requiredFields().get("symlink") && MediaEditor.this.symlinkInfoField.getText().equals("")) {
                    MediaEditor.this.symlinkInfoField.setBackground(Settings.requiredColor);
                }
                else {
                    MediaEditor.this.symlinkInfoField.setBackground(Settings.fieldBackground);
                }
            }
        });
        this.symlinkInfoField.addFocusListener(new FocusListener() {
            @Override
            public final void focusGained(final FocusEvent focusEvent) {
            }

            @Override
            public final void focusLost(final FocusEvent focusEvent) {
                // symlinkInfoField is the visible editor. Its text reaches symlinkField only when
                // focus leaves it, and symlinkField gets the required colour whenever it ends up
                // empty.
                if (MediaEditor.this.symlinkInfoField.getText().equals("")) {
                    MediaEditor.this.symlinkField.setBackground(Settings.requiredColor);
                }
                else {
                    MediaEditor.this.symlinkField.setBackground(Settings.fieldBackground);
                }
                MediaEditor.this.symlinkField.setText(MediaEditor.this.symlinkInfoField.getText());
                MediaEditor.this.symlinkField.setCaretPosition(0);
            }
        });
        final JButton button;
        Utils.setToolTip(button = this.buttonFactory.createButton("...", 21, 20, null, true), "Mit einem Ordner oder Datei auf der Festplatte verlinken");
        button.addActionListener(new ActionListener() {
            @Override
            public final void actionPerformed(final ActionEvent actionEvent) {
                final File file;
                // Only a chosen file changes anything; otherwise both symlink fields keep their
                // text.
                if ((file = ErrorReporter.chooseFile(MediaEditor.this.dialog, Settings.getLastDirectory(), "Ordner oder Datei auswählen", "", true, 2)) != null) {
                    final String path;
                    // The chosen item's folder is saved as the start folder for the next chooser
                    // only when it differs from the current one.
                    if (!(path = file.getAbsolutePath().replace(file.getName(), "")).equals(Settings.getLastDirectory())) {
                        Settings.setLastDirectory(path);
                    }
                    MediaEditor.this.symlinkInfoField.setText(file.getAbsolutePath());
                    MediaEditor.this.symlinkInfoField.setCaretPosition(0);
                    MediaEditor.this.symlinkInfoField.setBackground(Settings.fieldBackground);
                    // Both fields are set directly because focusLost does not fire for a value set
                    // from the button.
                    MediaEditor.this.symlinkField.setText(file.getAbsolutePath());
                    MediaEditor.this.symlinkField.setCaretPosition(0);
                    MediaEditor.this.symlinkField.setBackground(Settings.fieldBackground);
                    MediaEditor.this.rebuildCover(MediaEditor.this.symlinkInfoField.getText());
                }
            }
        });
        this.dateSpinner = this.createDateSpinner("dateidatum", "Aktualisierungsdatum des Videos / Ordners");
        this.dateLabel = this.createDateLabel("dateidatum", this.dateSpinner);
        this.videoWidthField = ErrorReporter.createTextField("videobreite", Utils.formatNumber(this.movieData.get("videobreite")), "Breite des Videos", 54, 20);
        this.components.put("videobreite", this.videoWidthField);
        this.videoWidthField.addMouseListener(new PopupMouseAdapter());
        this.videoWidthField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(final KeyEvent keyEvent) {
                if (Settings.requiredFields().get("videobreite") && MediaEditor.this.videoWidthField.getText().equals("")) {
                    MediaEditor.this.videoWidthField.setBackground(Settings.requiredColor);
                }
                else {
                    MediaEditor.this.videoWidthField.setBackground(Settings.fieldBackground);
                }
            }

            @Override
            public final void keyTyped(final KeyEvent keyEvent) {
                // Accepts only digits and the separators . , ' and stops typing at 5 characters.
                // Pasted text does not pass through this listener. The height and bitrate fields
                // use the same rule.
                if (MediaEditor.this.videoWidthField.getText().length() >= 5 || String.valueOf("0123456789.,'").indexOf(keyEvent.getKeyChar()) == -1) {
                    keyEvent.consume();
                }
            }
        });
        this.videoHeightField = ErrorReporter.createTextField("videohoehe", Utils.formatNumber(this.movieData.get("videohoehe")), "Höhe des Videos", 54, 20);
        this.components.put("videohoehe", this.videoHeightField);
        this.videoHeightField.addMouseListener(new PopupMouseAdapter());
        this.videoHeightField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(final KeyEvent keyEvent) {
                if (Settings.requiredFields().get("videohoehe") && MediaEditor.this.videoHeightField.getText().equals("")) {
                    MediaEditor.this.videoHeightField.setBackground(Settings.requiredColor);
                }
                else {
                    MediaEditor.this.videoHeightField.setBackground(Settings.fieldBackground);
                }
            }

            @Override
            public final void keyTyped(final KeyEvent keyEvent) {
                if (MediaEditor.this.videoHeightField.getText().length() >= 5 || String.valueOf("0123456789.,'").indexOf(keyEvent.getKeyChar()) == -1) {
                    keyEvent.consume();
                }
            }
        });
        this.containerBox = this.createComboBox("videocontainer", Settings.videoContainers(), "", 84, 20);
        this.videoCodecBox = this.createComboBox("videocodec", Settings.videoCodecs(), "", 84, 20);
        this.frameRateBox = this.createComboBox("videoframerate", Settings.videoFrameRates(), "", 84, 20);
        this.aspectBox2 = this.createComboBox("videoaspect", Settings.videoAspects(), "", 84, 20);
        // fileSizeField keeps the raw size; fileSizeField2 shows it in the selected unit
        this.fileSizeField = new JTextField(this.movieData.get("dateigroesse"));
        this.components.put("dateigroesse", this.fileSizeField);
        // Raw size divided by the selected unit's divisor, formatted with grouping and two
        // decimals in the default locale, with ",00" dropped. With a divisor of 1024 and a German
        // locale, 2048 gives "2,00" and is shown as "2"; 1536 gives "1,50". Non-numeric raw text
        // throws NumberFormatException.
        this.fileSizeField2 = ErrorReporter.createTextField("dateigroesse", this.fileSizeField.getText().isEmpty() ? "" : String.valueOf(String.format("%,.2f", Float.valueOf(this.fileSizeField.getText()) / Settings.sizeDivisors[Settings.sizeUnitIndex])).replace(",00", ""), "Größe des Videos", 80, 20);
        this.fileSizeField2.addMouseListener(new PopupMouseAdapter());
        this.fileSizeField2.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(final KeyEvent keyEvent) {
                if (Settings.requiredFields().get("dateigroesse") && MediaEditor.this.fileSizeField2.getText().equals("")) {
                    MediaEditor.this.fileSizeField2.setBackground(Settings.requiredColor);
                }
                else {
                    MediaEditor.this.fileSizeField2.setBackground(Settings.fieldBackground);
                }
            }

            @Override
            public final void keyTyped(final KeyEvent keyEvent) {
                // No length limit here, and no apostrophe, unlike the width and bitrate fields.
                if (String.valueOf(".,0123456789").indexOf(keyEvent.getKeyChar()) == -1) {
                    keyEvent.consume();
                }
            }
        });
        this.fileSizeField2.addFocusListener(new FocusListener() {
            @Override
            public final void focusGained(final FocusEvent focusEvent) {
            }

            @Override
            public final void focusLost(final FocusEvent focusEvent) {
                // Parses the display text in the current unit back into the raw field, then
                // reformats from it so the display is normalized.
                MediaEditor.this.fileSizeField.setText(Utils.parseFileSize(MediaEditor.this.fileSizeField2.getText(), Settings.sizeUnitIndex));
                MediaEditor.this.fileSizeField2.setText(Utils.formatFileSize(MediaEditor.this.fileSizeField.getText()));
                MediaEditor.this.fileSizeField2.setCaretPosition(0);
            }
        });
        this.categoryComboBox = ErrorReporter.createComboBox(53, 18);
        Utils.setToolTip(this.categoryComboBox, "Auswahl Videogröße");
        // Only the first three size units are offered; Settings.sizeUnitIndex must stay below 3 or
        // setSelectedIndex throws.
        for (int i = 0; i < 3; ++i) {
            this.categoryComboBox.addItem(Settings.sizeUnits[i]);
        }
        // The selection is set before the listener is added, so building the dialog fires no
        // update.
        this.categoryComboBox.setSelectedIndex(Settings.sizeUnitIndex);
        this.categoryComboBox.addItemListener(new ItemListener() {
            @Override
            public final void itemStateChanged(final ItemEvent itemEvent) {
                // State 1 is ItemEvent.SELECTED; the deselect event for the old item is ignored,
                // so the update runs once per change.
                if (itemEvent.getStateChange() == 1) {
                    // The unit is a global setting. Only the display is recomputed; the raw size
                    // is not changed.
                    Settings.sizeUnitIndex = MediaEditor.this.categoryComboBox.getSelectedIndex();
                    MediaEditor.this.fileSizeField2.setText(Utils.formatFileSize(MediaEditor.this.fileSizeField.getText()));
                    MediaEditor.this.fileSizeField2.setCaretPosition(0);
                }
            }
        });
        this.seasonBox = ErrorReporter.createComboBox(53, 18);
        Utils.setToolTip(this.seasonBox, "Auswahl des Zeitformates");
        for (int j = 0; j < 5; ++j) {
            this.seasonBox.addItem(Settings.timeFormats[j]);
        }
        // Set before the listener exists. The listener writes videoLengthField2, which is created
        // only further down, so an event now would hit a null field.
        this.seasonBox.setSelectedItem(Settings.timeFormat);
        this.seasonBox.addItemListener(new ItemListener() {
            @Override
            public final void itemStateChanged(final ItemEvent itemEvent) {
                if (itemEvent.getStateChange() == 1) {
                    // The time format is global and applies to every later duration formatting.
                    Settings.timeFormat = MediaEditor.this.seasonBox.getSelectedItem().toString();
                    MediaEditor.this.videoLengthField2.setText(Utils.formatDuration(MediaEditor.this.videoLengthField.getText()));
                    MediaEditor.this.videoLengthField2.setCaretPosition(0);
                }
            }
        });
        this.videoLengthField = new JTextField(this.movieData.get("videolaenge"));
        this.components.put("videolaenge", this.videoLengthField);
        (this.videoLengthField2 = ErrorReporter.createTextField("videolaenge", Utils.formatDuration(this.videoLengthField.getText()), "Länge des Videos", 80, 20)).addMouseListener(new PopupMouseAdapter());
        this.videoLengthField2.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(final KeyEvent keyEvent) {
                if (Settings.requiredFields().get("videolaenge") && MediaEditor.this.videoLengthField2.getText().equals("")) {
                    MediaEditor.this.videoLengthField2.setBackground(Settings.requiredColor);
                }
                else {
                    MediaEditor.this.videoLengthField2.setBackground(Settings.fieldBackground);
                }
            }

            @Override
            public final void keyTyped(final KeyEvent keyEvent) {
                // Colon allowed so durations can be typed in clock form.
                if (String.valueOf(",.:0123456789").indexOf(keyEvent.getKeyChar()) == -1) {
                    keyEvent.consume();
                }
            }
        });
        this.videoLengthField2.addFocusListener(new FocusListener() {
            @Override
            public final void focusGained(final FocusEvent focusEvent) {
            }

            @Override
            public final void focusLost(final FocusEvent focusEvent) {
                // Parses with the format selected in the box, which matches Settings.timeFormat
                // once the listener has run.
                MediaEditor.this.videoLengthField.setText(Utils.parseDuration(MediaEditor.this.videoLengthField2.getText(), MediaEditor.this.seasonBox.getSelectedItem().toString()));
                MediaEditor.this.videoLengthField2.setText(Utils.formatDuration(MediaEditor.this.videoLengthField.getText()));
                MediaEditor.this.videoLengthField2.setCaretPosition(0);
            }
        });
        final JButton button2;
        Utils.setToolTip(button2 = this.buttonFactory.createButton("Video-Infos", 112, 20, null, true), "Video-Informationen einer Datei automatisch ermitteln");
        button2.addActionListener(new ActionListener() {
            @Override
            public final void actionPerformed(final ActionEvent actionEvent) {
                MediaEditor.this.rebuildCover(MediaEditor.this.symlinkInfoField.getText());
            }
        });
        this.videoBitrateField = ErrorReporter.createTextField("videobitrate", Utils.formatNumber(this.movieData.get("videobitrate")), "Bitrate des Videos", 54, 20);
        this.components.put("videobitrate", this.videoBitrateField);
        this.videoBitrateField.addMouseListener(new PopupMouseAdapter());
        this.videoBitrateField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(final KeyEvent keyEvent) {
                if (Settings.requiredFields().get("videobitrate") && MediaEditor.this.videoBitrateField.getText().equals("")) {
                    MediaEditor.this.videoBitrateField.setBackground(Settings.requiredColor);
                }
                else {
                    MediaEditor.this.videoBitrateField.setBackground(Settings.fieldBackground);
                }
            }

            @Override
            public final void keyTyped(final KeyEvent keyEvent) {
                // Same 5-character limit and character set as the width field.
                if (MediaEditor.this.videoBitrateField.getText().length() >= 5 || String.valueOf("0123456789.,'").indexOf(keyEvent.getKeyChar()) == -1) {
                    keyEvent.consume();
                }
            }
        });
        this.audioBitrateField = ErrorReporter.createTextField("audiobitrate", Utils.formatNumber(this.movieData.get("audiobitrate")), "Bitrate der Tonspur", 54, 20);
        this.components.put("audiobitrate", this.audioBitrateField);
        this.audioBitrateField.addMouseListener(new PopupMouseAdapter());
        this.audioBitrateField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(final KeyEvent keyEvent) {
                if (Settings.requiredFields().get("audiobitrate") && MediaEditor.this.audioBitrateField.getText().equals("")) {
                    MediaEditor.this.audioBitrateField.setBackground(Settings.requiredColor);
                }
                else {
                    MediaEditor.this.audioBitrateField.setBackground(Settings.fieldBackground);
                }
            }

            @Override
            public final void keyTyped(final KeyEvent keyEvent) {
                if (MediaEditor.this.audioBitrateField.getText().length() >= 5 || String.valueOf("0123456789.,'").indexOf(keyEvent.getKeyChar()) == -1) {
                    keyEvent.consume();
                }
            }
        });
        this.audioCodecBox = this.createComboBox("audiocodec", Settings.audioCodecs(), "", 135, 20);
        this.audioBitrateModeBox = this.createComboBox("audiobitratenmodus", Settings.audioBitrateModes(), "", 84, 20);
        this.audioSamplingRateBox = this.createComboBox("audiosamplingrate", Settings.audioSamplingRates(), "", 84, 20);
        this.audioChannelModeBox = this.createComboBox("audiokanalmodus", Settings.audioChannelModes(), "", 135, 20);
        this.textCountBox = this.createComboBox("textcount", Settings.countOptions, "<html>Angabe der " + Settings.fieldLabels.get("textcount"), 53, 20);
        this.audioCountBox = this.createComboBox("audiocount", Settings.countOptions, "<html>Angabe der " + Settings.fieldLabels.get("audiocount"), 53, 20);
        final JPanel panel;
        (panel = new JPanel(new FlowLayout(0, 0, 2))).setPreferredSize(new Dimension(432, 160));
        // A 430-wide spacer fills the first row, adding a 3-pixel top margin.
        panel.add(ErrorReporter.createSpacer(430, 3));
        panel.add(this.dateLabel);
        panel.add(this.dateSpinner);
        panel.add(ErrorReporter.createSpacer(4, 20));
        panel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("dateigroesse") + ":", 103, 20, true));
        panel.add(this.fileSizeField2);
        panel.add(ErrorReporter.createSpacer(2, 20));
        panel.add(this.categoryComboBox);
        panel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("videocontainer") + ":", 103, 20, true));
        panel.add(this.containerBox);
        panel.add(ErrorReporter.createSpacer(4, 20));
        panel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("videolaenge") + ":", 103, 20, true));
        panel.add(this.videoLengthField2);
        panel.add(ErrorReporter.createSpacer(2, 20));
        panel.add(this.seasonBox);
        panel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("videocodec") + ":", 103, 20, true));
        panel.add(this.videoCodecBox);
        panel.add(ErrorReporter.createSpacer(4, 20));
        panel.add(ErrorReporter.createLabel("Auflösung (BxH):", 103, 20, true));
        panel.add(this.videoWidthField);
        panel.add(ErrorReporter.createLabel("x", 25, 20, false));
        panel.add(ErrorReporter.createSpacer(3, 20));
        panel.add(this.videoHeightField);
        panel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("videoaspect") + ":", 103, 20, true));
        panel.add(this.aspectBox2);
        panel.add(ErrorReporter.createSpacer(4, 20));
        panel.add(ErrorReporter.createLabel("Bitrate Video:", 103, 20, true));
        panel.add(this.videoBitrateField);
        panel.add(ErrorReporter.createLabel("TS:", 26, 20, false));
        panel.add(ErrorReporter.createSpacer(2, 20));
        panel.add(this.audioBitrateField);
        panel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("videoframerate") + ":", 103, 20, true));
        panel.add(this.frameRateBox);
        panel.add(ErrorReporter.createSpacer(4, 20));
        panel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("audiocount") + ":", 103, 20, true));
        panel.add(this.audioCountBox);
        panel.add(ErrorReporter.createLabel("UT:", 29, 20, false));
        panel.add(this.textCountBox);
        panel.add(ErrorReporter.createSpacer(1, 20));
        panel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("audiosamplingrate") + ":", 103, 20, true));
        panel.add(this.audioSamplingRateBox);
        panel.add(ErrorReporter.createSpacer(4, 20));
        panel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("audiocodec") + ":", 103, 20, true));
        panel.add(this.audioCodecBox);
        panel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("audiobitratenmodus") + ":", 103, 20, true));
        panel.add(this.audioBitrateModeBox);
        panel.add(ErrorReporter.createSpacer(4, 20));
        panel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("audiokanalmodus") + ":", 103, 20, true));
        panel.add(this.audioChannelModeBox);
        final JPanel panel2;
        (panel2 = new JPanel(new FlowLayout(0, 0, 0))).setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor), "Video-Informationen"));
        panel2.setPreferredSize(new Dimension(442, 204));
        panel2.add(this.symlinkInfoField);
        panel2.add(ErrorReporter.createSpacer(1, 20));
        panel2.add(button2);
        panel2.add(ErrorReporter.createSpacer(2, 20));
        panel2.add(button);
        panel2.add(panel);
        return panel2;
    }
}
