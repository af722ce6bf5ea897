package app.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.text.JTextComponent;

public final class MediaEditor {
    JLabel dateLabel;
    JSpinner dateSpinner;
    private JSpinner spinner;
    private JCheckBox checkBox;
    private JCheckBox copyCheckBox;
    JTextField seasonCountField;
    JTextField episodeCountField;
    JTextField extraEpisodesField;
    JTextField episodeLengthField;
    private JTextArea commentArea;
    private JTextField ownRankField;
    private JTextField ownRatingField;
    private JTextField ean13Field;
    private JTextField barcodeField;
    JTextArea subtitleArea;
    JTextArea soundtracksArea;
    private JScrollPane scrollPane;
    private JPanel imdbNotePanel;
    private HashMap<String, String> movieData;
    private JPanel alternativeTitlesPanel;
    private JComboBox<String> editionCombo;
    final NoteRenderer history = new NoteRenderer();
    HashMap<String, JComponent> components;

    /**
     * Builds the whole form from movieData and registers every editable control in components.
     * Both movieData and components must be set before this runs, because it reads from one and
     * writes to the other.
     */
    private JPanel createFormPanel() {
        // Label texts come from Settings.fh by field key. String.valueOf turns a missing entry
        // into the text "null" instead of failing.
        JLabel fragedvderschj = new JLabel(String.valueOf(Settings.fh.get("dvderscheinungsjahr")) + ":");
        fragedvderschj.setFont(Settings.df);
        fragedvderschj.setForeground(Settings.dg);
        fragedvderschj.setPreferredSize(new Dimension(105, 20));

        this.barcodeField = new JTextField(this.movieData.get("dvderscheinungsjahr"));
        this.barcodeField.setName("dvderscheinungsjahr");
        this.barcodeField.setFont(Settings.df);
        this.barcodeField.setForeground(Settings.dg);
        // A field is drawn in colour dU when its settings flag marks it as required and the stored
        // value is empty. The cast unboxes the flag, so every key used here must be present in
        // Settings.aq() and in movieData. A missing entry throws NullPointerException.
        if ((Boolean) Settings.aq().get("dvderscheinungsjahr") && this.movieData.get("dvderscheinungsjahr").equals("")) {
            this.barcodeField.setBackground(Settings.dU);
        }
        this.barcodeField.setPreferredSize(new Dimension(40, 20));
        this.barcodeField.setCaretPosition(0);
        Utils.setToolTip(this.barcodeField, String.valueOf(Settings.fh.get("dvderscheinungsjahr")) + " des Mediums");
        // Each editable control is registered under its data key in components. The same key is
        // used for setName, movieData and the settings lookups, so all four must agree.
        this.components.put("dvderscheinungsjahr", this.barcodeField);
        this.barcodeField.addMouseListener(new PopupMouseAdapter());
        this.barcodeField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(KeyEvent arg0) {
                // This re-checks the required-field colour after every key. Clearing a required
                // field turns it dU, and any other content sets dQ.
                if ((Boolean) Settings.aq().get("dvderscheinungsjahr") && MediaEditor.this.barcodeField.getText().equals("")) {
                    MediaEditor.this.barcodeField.setBackground(Settings.dU);
                    return;
                }
                MediaEditor.this.barcodeField.setBackground(Settings.dQ);
            }

            @Override
            public final void keyTyped(KeyEvent arg0) {
                // keyTyped runs before the character is inserted, so the check sees the old text.
                // This allows at most 4 digits. Only typed characters pass through this filter;
                // text inserted any other way is not checked here.
                if (MediaEditor.this.barcodeField.getText().length() >= 4 || "0123456789".indexOf(arg0.getKeyChar()) == -1) {
                    arg0.consume();
                }
            }
        });

        JLabel kaufpreis = new JLabel(String.valueOf(Settings.fh.get("kaufpreis")) + " (in \u20ac):");
        kaufpreis.setFont(Settings.df);
        kaufpreis.setForeground(Settings.dg);
        kaufpreis.setPreferredSize(new Dimension(105, 20));

        // The price is stored with a decimal point and shown with a comma. For example, "12.99" is
        // displayed as "12,99".
        this.ean13Field = new JTextField(this.movieData.get("kaufpreis").replace(".", ","));
        this.ean13Field.setName("kaufpreis");
        this.ean13Field.setFont(Settings.df);
        this.ean13Field.setForeground(Settings.dg);
        this.ean13Field.setPreferredSize(new Dimension(40, 20));
        this.ean13Field.setCaretPosition(0);
        Utils.setToolTip(this.ean13Field, String.valueOf(Settings.fh.get("kaufpreis")) + " des Mediums");
        if ((Boolean) Settings.aq().get("kaufpreis") && this.movieData.get("kaufpreis").equals("")) {
            this.ean13Field.setBackground(Settings.dU);
        }
        this.ean13Field.addMouseListener(new PopupMouseAdapter());
        this.components.put("kaufpreis", this.ean13Field);
        this.ean13Field.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(KeyEvent arg0) {
                if ((Boolean) Settings.aq().get("kaufpreis") && MediaEditor.this.ean13Field.getText().equals("")) {
                    MediaEditor.this.ean13Field.setBackground(Settings.dU);
                    return;
                }
                MediaEditor.this.ean13Field.setBackground(Settings.dQ);
            }

            @Override
            public final void keyTyped(KeyEvent arg0) {
                // The price allows up to 6 characters made of digits, point and comma.
                if (MediaEditor.this.ean13Field.getText().length() >= 6 || ".,0123456789".indexOf(arg0.getKeyChar()) == -1) {
                    arg0.consume();
                }
            }
        });

        // FlowLayout alignment 0 is LEFT, here with no horizontal gap and a 1-pixel vertical gap.
        JPanel yearPricePanel = new JPanel(new FlowLayout(0, 0, 1));
        yearPricePanel.setBackground(Settings.dG);
        yearPricePanel.setPreferredSize(new Dimension(145, 42));
        yearPricePanel.add(fragedvderschj);
        yearPricePanel.add(this.barcodeField);
        yearPricePanel.add(kaufpreis);
        yearPricePanel.add(this.ean13Field);

        JLabel lblEigeneBewertung = new JLabel(String.valueOf(Settings.fh.get("selfnote")) + ":");
        lblEigeneBewertung.setFont(Settings.df);
        lblEigeneBewertung.setForeground(Settings.dg);
        lblEigeneBewertung.setPreferredSize(new Dimension(103, 20));

        this.ownRatingField = new JTextField(this.movieData.get("selfnote"));
        this.ownRatingField.setName("selfnote");
        this.ownRatingField.setFont(Settings.dh);
        this.ownRatingField.setForeground(Settings.di);
        if ((Boolean) Settings.aq().get("selfnote") && this.movieData.get("selfnote").equals("")) {
            this.ownRatingField.setBackground(Settings.dU);
        }
        this.ownRatingField.setPreferredSize(new Dimension(40, 20));
        this.ownRatingField.setCaretPosition(0);
        Utils.setToolTip(this.ownRatingField, "Eigene Bewertung (mit maximal zwei Nachkommastellen)");
        this.ownRatingField.addMouseListener(new PopupMouseAdapter());
        this.components.put("selfnote", this.ownRatingField);
        this.ownRatingField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(KeyEvent arg0) {
                // Typing in the rating field redraws the rating graphic from the new text, so the
                // graphic and the field stay in step.
                MediaEditor.this.alternativeTitlesPanel.removeAll();
                MediaEditor.this.alternativeTitlesPanel.add(MediaEditor.this.history.a(MediaEditor.this.ownRatingField.getText(), Settings.dE, Settings.dG, 145, 10, 10));
                MediaEditor.this.alternativeTitlesPanel.revalidate();
                if ((Boolean) Settings.aq().get("selfnote") && MediaEditor.this.ownRatingField.getText().equals("")) {
                    MediaEditor.this.ownRatingField.setBackground(Settings.dU);
                    return;
                }
                MediaEditor.this.ownRatingField.setBackground(Settings.dQ);
            }

            @Override
            public final void keyTyped(KeyEvent arg0) {
                // The rating is limited to 4 characters, for example "9,75", which matches the two
                // decimal places named in the tooltip.
                if (MediaEditor.this.ownRatingField.getText().length() >= 4 || ".,0123456789".indexOf(arg0.getKeyChar()) == -1) {
                    arg0.consume();
                }
            }
        });

        JLabel lblEigeneWertung = new JLabel("Eigene Wertung:");
        lblEigeneWertung.setFont(Settings.df);
        lblEigeneWertung.setForeground(Settings.dg);
        lblEigeneWertung.setPreferredSize(new Dimension(103, 20));

        this.alternativeTitlesPanel = new JPanel(new FlowLayout(0, 0, 0));
        this.alternativeTitlesPanel.add(this.history.a(this.movieData.get("selfnote"), Settings.dE, Settings.dG, 145, 10, 10));
        this.alternativeTitlesPanel.addMouseMotionListener(new MouseAdapter() {
            // Hovering previews the rating, one step per 15 pixels.
            @Override
            public final void mouseMoved(MouseEvent arg0) {
                // Maps the pointer's x position to a rating of x / 15 + 1. For example, x = 44
                // gives 3, and x = 144 near the right edge of the 145-pixel graphic gives 10. An x
                // of 0 or 1 gives an empty rating, so moving to the far left edge clears the
                // value.
                String temp = "";
                if (arg0.getX() > 1) {
                    temp = String.valueOf(arg0.getX() / 15 + 1);
                }
                // The graphic is rebuilt only when the computed value differs from the field.
                // Moving within the same 15-pixel step leaves the panel alone. Setting the text
                // here does not fire the field's key listeners.
                if (!MediaEditor.this.ownRatingField.getText().equals(temp)) {
                    MediaEditor.this.ownRatingField.setText(temp);
                    MediaEditor.this.alternativeTitlesPanel.setToolTipText(String.valueOf(Settings.fh.get("selfnote")) + ": " + (temp.equals("") ? "keine" : temp));
                    MediaEditor.this.alternativeTitlesPanel.removeAll();
                    MediaEditor.this.alternativeTitlesPanel.add(MediaEditor.this.history.a(temp, Settings.dE, Settings.dG, 145, 10, 10));
                    MediaEditor.this.alternativeTitlesPanel.revalidate();
                }
            }
        });
        this.alternativeTitlesPanel.addMouseListener(new MouseAdapter() {
            // Rating to restore when the mouse leaves without a click.
            private String lastValue = "";

            @Override
            public final void mouseExited(MouseEvent arg0) {
                // The pointer left without a committing click, so the value from before entry is
                // restored and the graphic is redrawn to match.
                if (!MediaEditor.this.ownRatingField.getText().equals(this.lastValue)) {
                    MediaEditor.this.ownRatingField.setText(this.lastValue);
                    MediaEditor.this.alternativeTitlesPanel.removeAll();
                    MediaEditor.this.alternativeTitlesPanel.add(MediaEditor.this.history.a(this.lastValue, Settings.dE, Settings.dG, 145, 10, 10));
                    MediaEditor.this.alternativeTitlesPanel.revalidate();
                }
            }

            // The value is captured on entry, before any mouseMoved preview has changed the field.
            @Override
            public final void mouseEntered(MouseEvent arg0) {
                this.lastValue = MediaEditor.this.ownRatingField.getText();
            }

            @Override
            public final void mouseClicked(MouseEvent arg0) {
                // Only a single left click commits the previewed value, by making it the one
                // mouseExited restores. Any other button or click count leaves the old value in
                // place.
                if (arg0.getClickCount() == 1 && arg0.getButton() == 1) {
                    this.lastValue = MediaEditor.this.ownRatingField.getText();
                }
            }
        });

        // Alignment 0 in the JLabel constructor is SwingConstants.CENTER.
        JLabel lblPlatz = new JLabel("Platz:", 0);
        lblPlatz.setFont(Settings.df);
        lblPlatz.setForeground(Settings.dg);
        lblPlatz.setPreferredSize(new Dimension(67, 20));

        this.ownRankField = new JTextField(this.movieData.get("selfplatz"));
        this.ownRankField.setName("selfplatz");
        this.ownRankField.setFont(Settings.df);
        this.ownRankField.setForeground(Settings.dg);
        if ((Boolean) Settings.aq().get("selfplatz") && this.movieData.get("selfplatz").equals("")) {
            this.ownRankField.setBackground(Settings.dU);
        }
        this.ownRankField.setPreferredSize(new Dimension(40, 20));
        this.ownRankField.setCaretPosition(0);
        Utils.setToolTip(this.ownRankField, "Eigene Platzierung");
        this.ownRankField.addMouseListener(new PopupMouseAdapter());
        this.components.put("selfplatz", this.ownRankField);
        this.ownRankField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(KeyEvent arg0) {
                if ((Boolean) Settings.aq().get("selfplatz") && MediaEditor.this.ownRankField.getText().equals("")) {
                    MediaEditor.this.ownRankField.setBackground(Settings.dU);
                    return;
                }
                MediaEditor.this.ownRankField.setBackground(Settings.dQ);
            }

            @Override
            public final void keyTyped(KeyEvent arg0) {
                // The rank allows up to 9 characters of digits, point, comma and apostrophe, which
                // covers grouped numbers such as "1'000".
                if (MediaEditor.this.ownRankField.getText().length() >= 9 || "0123456789.,'".indexOf(arg0.getKeyChar()) == -1) {
                    arg0.consume();
                }
            }
        });

        JPanel panel_2 = new JPanel(new FlowLayout(0, 0, 1));
        panel_2.setBackground(Settings.dG);
        panel_2.setPreferredSize(new Dimension(285, 42));
        panel_2.add(lblEigeneWertung);
        panel_2.add(this.alternativeTitlesPanel);
        panel_2.add(lblEigeneBewertung);
        panel_2.add(this.ownRatingField);
        panel_2.add(lblPlatz);
        panel_2.add(this.ownRankField);

        this.scrollPane = new JScrollPane();
        // Policy 21 is VERTICAL_SCROLLBAR_NEVER, so the awards view never shows a vertical bar.
        this.scrollPane.setVerticalScrollBarPolicy(21);
        this.scrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.dO), String.valueOf(Settings.fh.get("awards")) + " Ansicht (Anzahl mit Mausklick links / rechts):"));
        this.scrollPane.setPreferredSize(new Dimension(442, 132));
        // Awards are stored as one string separated by semicolons, and each piece becomes one
        // entry in the view.
        this.scrollPane.setViewportView(Utils.createAwardsList(this.movieData.get("awards").toString().split(";"), true));
        Utils.setToolTip(this.scrollPane, "Ansicht der Nominierungen bzw. Filmpreise");

        JPanel panel = new JPanel(new BorderLayout());

        JPanel contentLeft = new JPanel(new FlowLayout(0));
        contentLeft.setPreferredSize(new Dimension(451, 600));

        JPanel contentRight = new JPanel(new FlowLayout(0));
        contentRight.setPreferredSize(new Dimension(451, 600));

        JPanel panel_3 = new JPanel(new FlowLayout(0, 0, 1));
        panel_3.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.dO), "Eigene Wertung und " + Settings.fh.get("dvderscheinungsjahr") + " / " + Settings.fh.get("kaufpreis") + ":"));
        panel_3.setPreferredSize(new Dimension(442, 67));
        panel_3.add(panel_2);
        panel_3.add(yearPricePanel);
        contentLeft.add(createAwardPanel());

        contentLeft.add(buildAlternativeTitlesPanel());

        if (!Settings.aC) {
            contentLeft.add(this.buildEanPanel());
        }

        this.subtitleArea = new JTextArea(this.movieData.get("untertitel"));
        this.subtitleArea.setName("untertitel");
        this.subtitleArea.setFont(Settings.df);
        this.subtitleArea.setForeground(Settings.dg);
        if ((Boolean) Settings.aq().get("untertitel") && this.movieData.get("untertitel").equals("")) {
            this.subtitleArea.setBackground(Settings.dU);
        }

        this.subtitleArea.setRows(5);
        this.subtitleArea.setColumns(50);
        this.subtitleArea.setLineWrap(true);
        this.subtitleArea.setWrapStyleWord(true);
        Utils.setToolTip(this.subtitleArea, String.valueOf(Settings.fh.get("untertitel")) + "-Informationen des Films");
        this.subtitleArea.setBorder(BorderFactory.createLineBorder(Color.gray));

        JScrollPane scrollPane = new JScrollPane();
        // When Settings.aC is false, the EAN panel is added above. Each of the two text boxes then
        // gives up 24 pixels (134 to 110 here, 135 to 111 below), so the left column keeps its
        // height.
        scrollPane.setPreferredSize(new Dimension(442, 134 - (Settings.aC ? 0 : 24)));
        scrollPane.setViewportView(this.subtitleArea);
        scrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.dO), String.valueOf(Settings.fh.get("untertitel")) + ":"));
        // Policy 31 is HORIZONTAL_SCROLLBAR_NEVER. Line wrapping on the area makes a horizontal
        // bar unnecessary.
        scrollPane.setHorizontalScrollBarPolicy(31);
        this.components.put("untertitel", this.subtitleArea);
        this.subtitleArea.addMouseListener(new PopupMouseAdapter());
        this.subtitleArea.addKeyListener(new SubtitlesFieldReleaseListener(this));
        JPanel scrollPitelPanel = new JPanel(new FlowLayout(0, 0, 0));
        scrollPitelPanel.add(scrollPane);
        contentLeft.add(scrollPitelPanel);

        this.soundtracksArea = new JTextArea(this.movieData.get("soundtracks"));
        this.soundtracksArea.setName("soundtracks");
        this.soundtracksArea.setFont(Settings.df);
        this.soundtracksArea.setForeground(Settings.dg);

        if ((Boolean) Settings.aq().get("soundtracks") && this.movieData.get("soundtracks").equals("")) {
            this.soundtracksArea.setBackground(Settings.dU);
        }

        this.soundtracksArea.setRows(5);
        this.soundtracksArea.setColumns(50);
        this.soundtracksArea.setLineWrap(true);
        this.soundtracksArea.setWrapStyleWord(true);
        Utils.setToolTip(this.soundtracksArea, String.valueOf(Settings.fh.get("soundtracks")) + "-Informationen des Films");
        this.soundtracksArea.setBorder(BorderFactory.createLineBorder(Color.gray));
        this.soundtracksArea.addMouseListener(new PopupMouseAdapter());
        this.soundtracksArea.addKeyListener(new SoundtracksFieldReleaseListener(this));

        JScrollPane scrollPane_2 = new JScrollPane();
        scrollPane_2.setPreferredSize(new Dimension(442, 135 - (Settings.aC ? 0 : 24)));
        scrollPane_2.setViewportView(this.soundtracksArea);
        scrollPane_2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.dO), String.valueOf(Settings.fh.get("soundtracks")) + ":"));
        scrollPane_2.setHorizontalScrollBarPolicy(31);
        this.components.put("soundtracks", this.soundtracksArea);
        JPanel scrollSoundtracksPanel = new JPanel(new FlowLayout(0, 0, 0));
        scrollSoundtracksPanel.add(scrollPane_2);
        contentLeft.add(scrollSoundtracksPanel);
        contentLeft.add(panel_3);

        JPanel panel_6 = new JPanel(new FlowLayout(0, 0, 0));
        panel_6.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.dO), "Verleih- und Datensatzinformationen:"));
        panel_6.setPreferredSize(new Dimension(442, 67));

        JPanel panel_1 = new JPanel(new FlowLayout(0, 0, 0));
        panel_1.setPreferredSize(new Dimension(430, 21));

        this.checkBox = new JCheckBox(String.valueOf(Settings.fh.get("verliehen_am")) + ":");
        this.checkBox.setFocusPainted(false);
        this.checkBox.setFont(Settings.df);
        this.checkBox.setForeground(Settings.dg);
        this.checkBox.setMargin(new Insets(0, -1, 0, 0));
        Utils.setToolTip(this.checkBox, "Verleihinformation");

        // The loan box starts ticked only when the stored date has more than one character. The
        // name, date and label below take their initial enabled state from it.
        if (this.movieData.get("verliehen_am") != null && this.movieData.get("verliehen_am").toString().length() > 1) {
            this.checkBox.setSelected(true);
        }
        this.checkBox.setPreferredSize(new Dimension(103, 20));

        JTextField ldemfldn = new JTextField(this.movieData.get("verliehen_an"));
        ldemfldn.setName("verliehen_an");
        ldemfldn.setFont(Settings.df);
        ldemfldn.setForeground(Settings.dg);
        ldemfldn.setPreferredSize(new Dimension(210, 20));
        ldemfldn.setCaretPosition(0);
        Utils.setToolTip(ldemfldn, "Person an die verliehen wurde");
        ldemfldn.addMouseListener(new PopupMouseAdapter());
        this.components.put("verliehen_an", ldemfldn);
        ldemfldn.setEnabled(this.checkBox.isSelected());

        JLabel lblAn = ErrorReporter.createLabel("an:", 28, 20, true);
        lblAn.setEnabled(this.checkBox.isSelected());

        Calendar cal = Calendar.getInstance();
        if (this.movieData.get("verliehen_am") != null && !this.movieData.get("verliehen_am").equals("")) {
            Date date = new Date();
            // The loan date is stored as epoch milliseconds in text form. Long.parseLong throws
            // NumberFormatException on anything else. A null or empty value keeps the current date
            // as the spinner's start.
            date.setTime(Long.parseLong(this.movieData.get("verliehen_am").toString()));
            cal.setTime(date);
        }

        Calendar calMin = Calendar.getInstance();
        // Bounds are 100 years before and after the time this panel is built.
        calMin.add(1, -100);
        Calendar calMax = Calendar.getInstance();
        calMax.add(1, 100);
        // The SpinnerDateModel constructor throws IllegalArgumentException unless the start date
        // lies between the bounds. A stored loan date more than 100 years from today would
        // therefore stop this panel from being built. Field 1 is Calendar.YEAR, both for the
        // bounds and for the step.
        JSpinner moviedatel = new JSpinner(new SpinnerDateModel(cal.getTime(), calMin.getTime(), calMax.getTime(), 1));
        moviedatel.setEditor(new JSpinner.DateEditor(moviedatel, "dd.MM.yyyy"));
        moviedatel.setPreferredSize(new Dimension(84, 20));
        moviedatel.setFont(Settings.df);
        moviedatel.setForeground(Settings.dg);
        this.components.put("verliehen_am", moviedatel);

        moviedatel.setEnabled(this.checkBox.isSelected());
        Utils.setToolTip(moviedatel, "Verleihdatum");

        // Later ticking or unticking is handed to FieldToggleListener, together with the three
        // controls it governs.
        this.checkBox.addActionListener(new FieldToggleListener(this, ldemfldn, lblAn, moviedatel));
        panel_1.add(this.checkBox);
        panel_1.add(moviedatel);
        panel_1.add(ErrorReporter.createSpacer(4, 20));
        panel_1.add(lblAn);
        panel_1.add(ldemfldn);
        panel_6.add(panel_1);
        panel_6.add(ErrorReporter.createSpacer(440, 1));

        JPanel panel_7 = new JPanel(new FlowLayout(0, 0, 0));
        panel_7.setPreferredSize(new Dimension(430, 20));

        this.copyCheckBox = new JCheckBox(String.valueOf(Settings.fh.get("created")) + " am:");
        this.copyCheckBox.setPreferredSize(new Dimension(103, 20));
        this.copyCheckBox.setFont(Settings.df);
        this.copyCheckBox.setForeground(Settings.dg);
        this.copyCheckBox.setMargin(new Insets(0, -1, 0, 0));
        // The creation-date box always starts unticked, so its spinner opens disabled. The stored
        // creation date is shown but cannot be edited until the box is ticked.
        this.copyCheckBox.setSelected(false);
        this.copyCheckBox.setFocusPainted(false);
        Utils.setToolTip(this.copyCheckBox, "Datensatzinformation");

        Calendar cal1 = Calendar.getInstance();
        if (this.movieData.get("created") != null && !this.movieData.get("created").equals("")) {
            Date date1 = new Date();
            // Same storage rule as the loan date: epoch milliseconds as text, which must parse as
            // a long when present.
            date1.setTime(Long.parseLong(this.movieData.get("created").toString()));
            cal1.setTime(date1);
        }

        Calendar calMin1 = Calendar.getInstance();
        calMin1.add(1, -100);
        Calendar calMax1 = Calendar.getInstance();
        calMax1.add(1, 100);

        JSpinner spinner_4 = new JSpinner(new SpinnerDateModel(cal1.getTime(), calMin1.getTime(), calMax1.getTime(), 1));
        spinner_4.setEditor(new JSpinner.DateEditor(spinner_4, "dd.MM.yyyy"));
        spinner_4.setPreferredSize(new Dimension(84, 20));
        spinner_4.setFont(Settings.df);
        spinner_4.setForeground(Settings.dg);

        Utils.setToolTip(spinner_4, "Erstellungsdatum");
        this.components.put("created", spinner_4);
        spinner_4.setEnabled(this.copyCheckBox.isSelected());
        this.copyCheckBox.addActionListener(new SpinnerToggleListener(this, spinner_4));
        panel_7.add(this.copyCheckBox);
        panel_7.add(spinner_4);
        panel_7.add(ErrorReporter.createSpacer(4, 20));
        // The last-edited time is shown as a label only and is not registered in components.
        panel_7.add(ErrorReporter.createLabel("aktualisiert am " + Utils.formatDate(this.movieData.get("edited"), true), 239, 20, true));

        panel_6.add(panel_7);

        contentLeft.add(this.createIdPanel(2));
        contentRight.add(this.scrollPane);
        contentRight.add(this.createLinkPanel());

        contentRight.add(this.buildVideoInfoPanel());

        this.seasonCountField = ErrorReporter.createTextField("staffelanzahl", this.movieData.get("staffelanzahl"), "Anzahl der Staffeln", 85, 20);
        this.components.put("staffelanzahl", this.seasonCountField);
        this.seasonCountField.addMouseListener(new PopupMouseAdapter());
        this.seasonCountField.addKeyListener(new NoteFieldReleaseListener(this));
        this.seasonCountField.addKeyListener(new NoteFieldKeyFilter(this));

        this.extraEpisodesField = ErrorReporter.createTextField("zusatzfolgen", this.movieData.get("zusatzfolgen"), "Anzahl von " + Settings.fh.get("zusatzfolgen"), 80, 20);
        if ((Boolean) Settings.aq().get("stimmen") && this.movieData.get("stimmen").equals("")) {
            this.extraEpisodesField.setBackground(Settings.dU);
        }
        this.components.put("zusatzfolgen", this.extraEpisodesField);
        this.extraEpisodesField.addMouseListener(new PopupMouseAdapter());
        this.extraEpisodesField.addKeyListener(new ExtraEpisodesFieldReleaseListener(this));
        this.extraEpisodesField.addKeyListener(new ExtraEpisodesFieldKeyFilter(this));

        this.episodeCountField = ErrorReporter.createTextField("episodenanzahl", this.movieData.get("episodenanzahl"), "Gesamtanzahl der Episoden", 85, 20);
        this.components.put("episodenanzahl", this.episodeCountField);
        this.episodeCountField.addMouseListener(new PopupMouseAdapter());
        this.episodeCountField.addKeyListener(new PlaceFieldReleaseListener(this));
        this.episodeCountField.addKeyListener(new PlaceFieldKeyFilter(this));

        this.episodeLengthField = ErrorReporter.createTextField("episodenlaenge", this.movieData.get("episodenlaenge"), "Länge der Episoden", 80, 20);
        this.components.put("episodenlaenge", this.episodeLengthField);
        this.episodeLengthField.addMouseListener(new PopupMouseAdapter());
        this.episodeLengthField.addKeyListener(new PlaceOtherFieldReleaseListener(this));
        this.episodeLengthField.addKeyListener(new PlaceOtherFieldKeyFilter(this));

        JPanel panel_5 = new JPanel(new FlowLayout(0, 0, 0));
        panel_5.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.dO), "Serien-Informationen"));
        panel_5.setPreferredSize(new Dimension(442, 65));
        panel_5.add(ErrorReporter.createLabel(String.valueOf(Settings.fh.get("staffelanzahl")) + ":", 103, 20, true));
        panel_5.add(this.seasonCountField);
        panel_5.add(ErrorReporter.createSpacer(2, 20));
        panel_5.add(ErrorReporter.createLabel(String.valueOf(Settings.fh.get("zusatzfolgen")) + ":", 104, 20, true));
        panel_5.add(this.extraEpisodesField);
        panel_5.add(ErrorReporter.createSpacer(1, 20));
        panel_5.add(ErrorReporter.createLabel("Episoden", 54, 20, true));
        panel_5.add(ErrorReporter.createSpacer(440, 1));
        panel_5.add(ErrorReporter.createLabel(String.valueOf(Settings.fh.get("episodenanzahl")) + ":", 103, 20, true));
        panel_5.add(this.episodeCountField);
        panel_5.add(ErrorReporter.createSpacer(2, 20));
        panel_5.add(ErrorReporter.createLabel(String.valueOf(Settings.fh.get("episodenlaenge")) + ":", 104, 20, true));
        panel_5.add(this.episodeLengthField);
        panel_5.add(ErrorReporter.createSpacer(1, 20));
        panel_5.add(ErrorReporter.createLabel("Minuten", 54, 20, true));

        contentRight.add(panel_5);
        contentRight.add(panel_6);
        contentRight.add(this.createSaveButtons(2));

        panel.add(contentLeft, "West");
        panel.add(contentRight, "East");

        JPanel north = new JPanel(new BorderLayout());
        north.add(panel);

        this.addTabKeyListeners(north);
        return north;
    }

    /**
     * Opens the text context menu on a middle or right click. The event source is cast to
     * JTextComponent, so this listener may only be attached to text components.
     */
    final class PopupMouseAdapter extends MouseAdapter {
        @Override
        public final void mouseClicked(MouseEvent arg0) {
            if (arg0.getButton() == 2 || arg0.getButton() == 3) {
                TextContextMenu popupMenu;
                JPopupMenu pop = (popupMenu = new TextContextMenu((JTextComponent) arg0.getComponent())).createMenu(true);
                pop.show(arg0.getComponent(), arg0.getX(), arg0.getY());
            }
        }
    }

    /**
     * Moves focus on Tab instead of letting the component handle the key.
     */
    final class TabKeyAdapter extends KeyAdapter {
        @Override
        public final void keyPressed(KeyEvent arg0) {
            // Key code 9 is VK_TAB.
            if (arg0.getKeyCode() == 9) {
                // Any extended modifier, not only Shift, moves focus backward.
                if (arg0.getModifiersEx() > 0) {
                    ((JTextComponent) arg0.getSource()).transferFocusBackward();
                } else {
                    ((JTextComponent) arg0.getSource()).transferFocus();
                }
                // Consuming the event keeps a text area from inserting a tab character.
                arg0.consume();
            }
        }
    }
}
