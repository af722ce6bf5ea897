package app.gui;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.JTextComponent;

public final class MediaEditor {
    private JPanel mainPanel;
    private JSpinner spinner;
    private JComboBox<String> aspectBox;
    JComboBox<String> choiceBox;
    ImageChooser coverChooser;
    GUIMain mainWindow;
    JTextField episodeLengthField;
    private JTextArea plotArea;
    private JTextArea commentArea;
    private JTextArea commentArea2;
    private JComboBox<String> conditionBox;
    private JComboBox<String> fskFilterCombo;
    private JTextField textField;
    protected JDialog dialog;
    private HashMap<String, String> movieData;
    HashMap<String, JComponent> components;

    /** Setzt für jeden Listeneintrag einen eigenen Tooltip. */
    public final class TooltipListCellRenderer extends DefaultListCellRenderer {
        List<String> tooltips;

        @SuppressWarnings("rawtypes")
        @Override
        public final Component getListCellRendererComponent(JList list, Object value, int index,
                boolean isSelected, boolean cellHasFocus) {
            JComponent c = (JComponent) super.getListCellRendererComponent(list, value, index,
                    isSelected, cellHasFocus);

            // Index -1 is the combo's display area, so it is skipped, as are indices beyond the
            // tooltip list. The tooltip is set on the whole list and follows the cell most
            // recently rendered.
            if (index >= 0 && value != null && tooltips != null && index < tooltips.size()) {
                list.setToolTipText(tooltips.get(index));
            }
            return c;
        }
    }

    final class PopupMouseAdapter extends MouseAdapter {
        @Override
        public final void mouseClicked(MouseEvent ev) {
            // Button 2 is the middle button and button 3 the right button. Both open the text
            // context menu. This adapter casts its source to JTextComponent, so it may only be
            // added to text components.
            if (ev.getButton() == 2 || ev.getButton() == 3) {
                JPopupMenu menu;
                (menu = new TextContextMenu((JTextComponent) ev.getComponent()).createMenu(true))
                        .show(ev.getComponent(), ev.getX(), ev.getY());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private JPanel buildCommentPanel(int rows, int panelHeight) {
        commentArea = new JTextArea(movieData.get("comment"));
        commentArea.setName("comment");
        commentArea.setFont(Settings.textFont);
        commentArea.setForeground(Settings.textColor);
        // The cast unboxes the required-field flag, so "comment" needs an entry in
        // requiredFields(). movieData needs a non-null "comment" as well.
        if ((Boolean) Settings.requiredFields().get("comment") && movieData.get("comment").equals("")) {
            commentArea.setBackground(Settings.requiredColor);
        }
        commentArea.setRows(rows);
        commentArea.setColumns(50);
        commentArea.setLineWrap(true);
        commentArea.setWrapStyleWord(true);
        Utils.setToolTip(commentArea, Settings.fieldLabels.get("comment"));
        components.put("comment", commentArea);
        commentArea.addMouseListener(new PopupMouseAdapter());
        commentArea.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(KeyEvent e) {
                // commentArea2 is touched only in layout 1, where the second comment panel mirrors
                // this one.
                if ((Boolean) Settings.requiredFields().get("comment") && commentArea.getText().equals("")) {
                    commentArea.setBackground(Settings.requiredColor);
                    // bei Layout 1 gibt es ein zweites Kommentarfeld, das mitgeführt wird
                    if (Settings.commentPlacement == 1) {
                        commentArea2.setBackground(Settings.requiredColor);
                    }
                } else {
                    commentArea.setBackground(Settings.fieldBackground);
                    if (Settings.commentPlacement == 1) {
                        commentArea2.setBackground(Settings.fieldBackground);
                    }
                }
            }
        });

        commentArea.addFocusListener(new FocusListener() {
            @Override
            public final void focusLost(FocusEvent e) {
                if (Settings.commentPlacement == 1) {
                    // The two areas are synced only when focus leaves, not on every keystroke.
                    commentArea2.setText(commentArea.getText());
                }
            }

            @Override
            public final void focusGained(FocusEvent e) {
            }
        });

        JPanel panel;
        final String[] presets;
        final String[] separators;
        final LocalDate now;
        final DateTimeFormatter formatter;
        final DateTimeFormatter formatter1;
        JComboBox<String> fskSelectionCombo;
        JScrollPane scrollPane;
        presets = Settings.commentPresets();
        scrollPane = new JScrollPane();
        // FlowLayout alignment 0 is LEFT, with no horizontal or vertical gaps.
        panel = new JPanel(new FlowLayout(0, 0, 0));
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setViewportView(commentArea);
        // The separator box and the preset box are shown only when presets exist and their first
        // entry is not empty. An empty array fails at presets[0].
        if (presets != null && !presets[0].equals("")) {
            panel.setBorder(BorderFactory.createTitledBorder(
                    BorderFactory.createEtchedBorder(null, Settings.borderColor),
                    Settings.fieldLabels.get("comment") + ":"));
            // Both branches leave room for the 20 px combo row. Worked numbers for panelHeight
            // 100: with 3 rows the scroll pane is 76 and the panel grows to 124. Otherwise the
            // area loses two rows, the scroll pane is 52, and the panel stays at 100.
            if (rows == 3) {
                scrollPane.setPreferredSize(new Dimension(430, panelHeight - 24));
                panel.setPreferredSize(new Dimension(442, panelHeight + 24));
            } else {
                commentArea.setRows(rows - 2);
                scrollPane.setPreferredSize(new Dimension(430, panelHeight - 24 - 24));
                panel.setPreferredSize(new Dimension(442, panelHeight));
            }

            // leiste index 0, 1, 2
            conditionBox = ErrorReporter.createComboBox(98, 20);
            conditionBox.addItem("kein Trenner");
            conditionBox.addItem("neue Zeile");
            conditionBox.addItem("Trenner: \"\"");
            // index 3-7 separators
            separators = Settings.separators;
            // The selection is set while items are still being added and before any listener is
            // attached, so no separator change fires here. If commentSeparator matches none of the
            // branches, nothing is selected in this loop.
            for (int k = 1; k < 6; ++k) {
                conditionBox.addItem("Trenner: \"" + separators[k] + "\"");
                if (Settings.commentSeparator.equals("n")) {
                    conditionBox.setSelectedItem("neue Zeile");
                } else if (Settings.commentSeparator.equals("l")) { // empty is selected
                    conditionBox.setSelectedItem("Trenner: \"\"");
                } else if (separators[k].equals(Settings.commentSeparator)) {
                    conditionBox.setSelectedItem("Trenner: \"" + separators[k] + "\"");
                }
            }
            Utils.setToolTip(conditionBox,
                    "<html>Auswahl Trennzeichen bei mehreren Kommentaren<br>"
                            + "(wird bei leerer Kommentar-Auswahlliste entfernt)</html>");
            conditionBox.addItemListener(new ItemListener() {
                @Override
                public final void itemStateChanged(final ItemEvent arg0) {
                    if (arg0.getStateChange() == ItemEvent.SELECTED) {
                        final int selectedIndex;
                        // The separator box has fixed positions: 0 is no separator (""), 1 is a
                        // new line ("n"), 2 is an empty separator ("l"), and 3 to 7 show
                        // separators[1] to separators[5]. So index minus 2 gives the array slot,
                        // for example index 3 gives separators[1]. Settings.separators needs at
                        // least six entries.
                        selectedIndex = Integer.valueOf(
                                ((JComboBox<String>) arg0.getSource()).getSelectedIndex());
                        switch (selectedIndex) {
                        case 0:
                            Settings.commentSeparator = "";
                            break;
                        case 1:
                            Settings.commentSeparator = "n"; // neue Zeile-Trenner
                            break;
                        case 2:
                            Settings.commentSeparator = "l"; // empty string separator
                            break;

                        default:
                            Settings.commentSeparator = separators[selectedIndex - 2];
                            break;
                        }
                        // In layout 1 both separator boxes mirror each other. Each listener sets
                        // the other box's index. Selecting an index that is already selected fires
                        // no new SELECTED event, so the echo stops after one round.
                        if (Settings.commentPlacement == 1) {
                            fskFilterCombo.setSelectedIndex(selectedIndex);
                        }
                    }
                }
            });
            fskSelectionCombo = ErrorReporter.createComboBox(326, 20);
            Utils.setToolTip(fskSelectionCombo, "<html>Die " + Settings.fieldLabels.get("comment")
                    + "-Auswahlliste kann mittels Rechts-Klick oder in den<br>"
                    + "Einstellungen unter \"Text-Listen bearbeiten\" verändert werden."
                    + "</html>");
            fskSelectionCombo.addItem("");
            now = LocalDate.now();
            formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM);
            formatter1 = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT);
            for (int i = 0; i < presets.length; ++i) {
                fskSelectionCombo
                        .addItem(presets[i].replace("DD.MM.YYYY", now.format(formatter))
                                .replace("DD.MM.YY", now.format(formatter1)));
            }

            fskSelectionCombo.addItemListener(new ItemListener() {
                @Override
                public final void itemStateChanged(final ItemEvent arg0) {
                    String separator;
                    // An empty item is used only when the separator is "" (no separator), and then
                    // it clears the text. Otherwise the empty entry is ignored. This is what makes
                    // the reset to index 0 further down safe, since that reset fires this listener
                    // again with "".
                    if (arg0.getStateChange() == ItemEvent.SELECTED
                            && (!arg0.getItem().toString().equals("") || Settings.commentSeparator.equals(""))) {
                        separator = "";
                        switch (Settings.commentSeparator) {
                        case "n":
                            separator = "\n";
                            break;

                        case "l":
                            break;

                        default:
                            // Worked separators: "," gives ", ", ";" gives "; ", and " " gives "
                            // ", which is then collapsed to " ". Any other value, such as "-", is
                            // padded on both sides as " - ". "l" keeps the empty separator, so the
                            // text is inserted directly at the caret.
                            if (Settings.commentSeparator.equals(",") || Settings.commentSeparator.equals(";")
                                    || Settings.commentSeparator.equals(" ")) {
                                separator = (Settings.commentSeparator + " ").replace("  ", " ");
                            } else if (!Settings.commentSeparator.equals(" ")) {
                                separator = " " + Settings.commentSeparator + " ";
                            }
                            break;
                        }

                        // With no separator, or with an empty area, the chosen preset replaces the
                        // whole text. Otherwise the separator and the preset are inserted at the
                        // caret, so the caret decides where the text goes.
                        commentArea.setText(
                                commentArea.getText().length() == 0 || Settings.commentSeparator.equals("")
                                        ? arg0.getItem().toString()
                                        : commentArea.getText().substring(0,
                                                commentArea.getCaretPosition()) + separator
                                                + arg0.getItem().toString()
                                                + commentArea.getText().substring(
                                                        commentArea.getCaretPosition()));
                        commentArea.setBackground(Settings.fieldBackground);
                        // In the no-separator mode the chosen preset stays shown in the box. In
                        // every other mode the box returns to the empty entry so the same preset
                        // can be picked again.
                        if (!Settings.commentSeparator.equals("")) {
                            fskSelectionCombo.setSelectedIndex(0);
                        }

                        if (Settings.commentPlacement == 1) {
                            commentArea2.setText(commentArea.getText());
                            commentArea2.setBackground(Settings.fieldBackground);
                        }
                    }
                }
            });
            fskSelectionCombo.addMouseListener(new ComboBoxItemEditor(mainWindow, "comment"));
            JLabel labe6;
            (labe6 = new JLabel()).setPreferredSize(new Dimension(442, 5));
            panel.add(conditionBox);
            JLabel labe5;
            (labe5 = new JLabel()).setPreferredSize(new Dimension(5, 20));
            panel.add(labe5);
            panel.add(fskSelectionCombo);
            // The 442 px wide spacer fills the row, so FlowLayout pushes the scroll pane onto its
            // own line below the two boxes.
            panel.add(labe6);
        } else {
            commentArea.setBorder(BorderFactory.createLineBorder(Color.gray));
            scrollPane.setPreferredSize(new Dimension(442, panelHeight));
            scrollPane.setBorder(BorderFactory.createTitledBorder(
                    BorderFactory.createEtchedBorder(null, Settings.borderColor),
                    Settings.fieldLabels.get("comment") + ":"));
        }
        panel.add(scrollPane);
        return panel;
    }

    @SuppressWarnings("unchecked")
    private JPanel buildSecondCommentPanel(int rows, int panelHeight) {
        commentArea2 = new JTextArea(movieData.get("comment"));
        commentArea2.setName("comment2");
        commentArea2.setFont(Settings.textFont);
        commentArea2.setForeground(Settings.textColor);
        if ((Boolean) Settings.requiredFields().get("comment") && movieData.get("comment").equals("")) {
            commentArea2.setBackground(Settings.requiredColor);
        }
        commentArea2.setRows(37);
        commentArea2.setColumns(50);
        commentArea2.setLineWrap(true);
        commentArea2.setWrapStyleWord(true);
        Utils.setToolTip(commentArea2, Settings.fieldLabels.get("comment"));
        commentArea2.addMouseListener(new PopupMouseAdapter());
        // Either area being empty colours both areas, with no layout check.
        commentArea2.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(KeyEvent e) {
                if ((Boolean) Settings.requiredFields().get("comment") && commentArea2.getText().equals("")) {
                    commentArea.setBackground(Settings.requiredColor);
                    commentArea2.setBackground(Settings.requiredColor);
                } else {
                    commentArea.setBackground(Settings.fieldBackground);
                    commentArea2.setBackground(Settings.fieldBackground);
                }
            }
        });

        commentArea2.addFocusListener(new FocusListener() {
            @Override
            public final void focusLost(FocusEvent e) {
                // Unlike the first area, this copy happens in every layout mode.
                commentArea.setText(commentArea2.getText());
            }

            @Override
            public final void focusGained(FocusEvent e) {
            }
        });

        JPanel panel;
        final String[] presets;
        final String[] separators;
        final LocalDate now;
        final DateTimeFormatter formatter;
        final DateTimeFormatter formatter1;
        JComboBox<String> fskSelectionCombo;
        JScrollPane scrollPane;
        presets = Settings.commentPresets();
        scrollPane = new JScrollPane();
        panel = new JPanel(new FlowLayout(0, 0, 0));
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setViewportView(commentArea2);
        if (presets != null && !presets[0].equals("")) {
            panel.setBorder(BorderFactory.createTitledBorder(
                    BorderFactory.createEtchedBorder(null, Settings.borderColor),
                    Settings.fieldLabels.get("comment") + ":"));

            // These fixed sizes leave room for the 20 px combo row, using the same 24 px steps as
            // the first panel.
            commentArea2.setRows(35);
            scrollPane.setPreferredSize(new Dimension(430, 565));
            panel.setPreferredSize(new Dimension(442, 613));

            // leiste index 0, 1, 2
            fskFilterCombo = ErrorReporter.createComboBox(98, 20);
            fskFilterCombo.addItem("kein Trenner");
            fskFilterCombo.addItem("neue Zeile");
            fskFilterCombo.addItem("Trenner: \"\"");
            // index 3-7 separators
            separators = Settings.separators;
            for (int k = 1; k < 6; ++k) {
                fskFilterCombo.addItem("Trenner: \"" + separators[k] + "\"");
                if (Settings.commentSeparator.equals("n")) {
                    fskFilterCombo.setSelectedItem("neue Zeile");
                } else if (Settings.commentSeparator.equals("l")) { // empty is selected
                    fskFilterCombo.setSelectedItem("Trenner: \"\"");
                } else if (separators[k].equals(Settings.commentSeparator)) {
                    fskFilterCombo.setSelectedItem("Trenner: \"" + separators[k] + "\"");
                }
            }
            Utils.setToolTip(fskFilterCombo,
                    "<html>Auswahl Trennzeichen bei mehreren Kommentaren<br>"
                            + "(wird bei leerer Kommentar-Auswahlliste entfernt)</html>");
            fskFilterCombo.addItemListener(new ItemListener() {
                @Override
                public final void itemStateChanged(final ItemEvent arg0) {
                    if (arg0.getStateChange() == ItemEvent.SELECTED) {
                        final int selectedIndex;
                        selectedIndex = Integer.valueOf(
                                ((JComboBox<String>) arg0.getSource()).getSelectedIndex());
                        switch (selectedIndex) {
                        case 0:
                            Settings.commentSeparator = "";
                            break;
                        case 1:
                            Settings.commentSeparator = "n"; // neue Zeile-Trenner
                            break;
                        case 2:
                            Settings.commentSeparator = "l"; // empty string separator
                            break;

                        default:
                            Settings.commentSeparator = separators[selectedIndex - 2];
                            break;
                        }
                        // conditionBox is built by buildCommentPanel under the same presets
                        // condition, so that method must run before this listener fires.
                        conditionBox.setSelectedIndex(selectedIndex);
                        // The first area only gets the second area's text here and on focus loss.
                        // Typing alone does not keep them in step.
                        commentArea.setText(commentArea2.getText());
                    }
                }
            });
            fskSelectionCombo = ErrorReporter.createComboBox(326, 20);
            Utils.setToolTip(fskSelectionCombo, "<html>Die " + Settings.fieldLabels.get("comment")
                    + "-Auswahlliste kann mittels Rechts-Klick oder in den<br>"
                    + "Einstellungen unter \"Text-Listen bearbeiten\" verändert werden."
                    + "</html>");
            fskSelectionCombo.addItem("");
            now = LocalDate.now();
            formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM);
            formatter1 = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT);
            for (int i = 0; i < presets.length; ++i) {
                fskSelectionCombo
                        .addItem(presets[i].replace("DD.MM.YYYY", now.format(formatter))
                                .replace("DD.MM.YY", now.format(formatter1)));
            }

            fskSelectionCombo.addItemListener(new ItemListener() {
                @Override
                public final void itemStateChanged(final ItemEvent arg0) {
                    String separator;
                    if (arg0.getStateChange() == ItemEvent.SELECTED
                            && (!arg0.getItem().toString().equals("") || Settings.commentSeparator.equals(""))) {
                        separator = "";
                        switch (Settings.commentSeparator) {
                        case "n":
                            separator = "\n";
                            break;

                        case "l":
                            break;

                        default:
                            if (Settings.commentSeparator.equals(",") || Settings.commentSeparator.equals(";")
                                    || Settings.commentSeparator.equals(" ")) {
                                separator = (Settings.commentSeparator + " ").replace("  ", " ");
                            } else if (!Settings.commentSeparator.equals(" ")) {
                                separator = " " + Settings.commentSeparator + " ";
                            }
                            break;
                        }

                        commentArea2.setText(
                                commentArea2.getText().length() == 0 || Settings.commentSeparator.equals("")
                                        ? arg0.getItem().toString()
                                        : commentArea2.getText().substring(0,
                                                commentArea2.getCaretPosition()) + separator
                                                + arg0.getItem().toString()
                                                + commentArea2.getText().substring(
                                                        commentArea2.getCaretPosition()));
                        commentArea2.setBackground(Settings.fieldBackground);
                        commentArea.setText(commentArea2.getText());
                        commentArea.setBackground(Settings.fieldBackground);
                        if (!Settings.commentSeparator.equals("")) {
                            fskSelectionCombo.setSelectedIndex(0);
                        }
                    }
                }
            });
            fskSelectionCombo.addMouseListener(new ComboBoxItemEditor(mainWindow, "comment"));
            JLabel labe6;
            (labe6 = new JLabel()).setPreferredSize(new Dimension(442, 5));
            panel.add(fskFilterCombo);
            JLabel labe5;
            (labe5 = new JLabel()).setPreferredSize(new Dimension(5, 20));
            panel.add(labe5);
            panel.add(fskSelectionCombo);
            panel.add(labe6);
        } else {
            commentArea2.setBorder(BorderFactory.createLineBorder(Color.gray));
            scrollPane.setPreferredSize(new Dimension(442, 613));
            scrollPane.setBorder(BorderFactory.createTitledBorder(
                    BorderFactory.createEtchedBorder(null, Settings.borderColor),
                    Settings.fieldLabels.get("comment") + ":"));
        }
        panel.add(scrollPane);
        return panel;
    }

    private JPanel buildCountPanel() {
        JLabel titleLabel;
        String selectedNumber;
        String tempNumber;
        (titleLabel = new JLabel(Settings.fieldLabels.get("anzahl") + ":")).setFont(Settings.labelFont);
        titleLabel.setForeground(Settings.labelColor);
        titleLabel.setPreferredSize(new Dimension(51, 20));

        aspectBox = ErrorReporter.createComboBox(46, 20);
        aspectBox.setName("anzahl");
        Utils.setToolTip(aspectBox, "<html>Angabe einer " + Settings.fieldLabels.get("anzahl")
                + " (0-999) (auch Zahleneingabe möglich)<br>(wird bei leerer "
                + Settings.fieldLabels.get("ort") + "-Auswahlliste entfernt)");
        aspectBox.addItem("");

        // Es gibt nicht immer schon einen Eintrag für Anzahl
        selectedNumber = "";
        if (movieData.get("anzahl") != null) {
            selectedNumber = movieData.get("anzahl").toString();
        }
        // There are 1001 items: "" followed by 0 to 999. A stored value is selected only if it
        // matches exactly, so "007" or "1000" leaves the empty entry selected.
        for (int n = 0; n <= 999; ++n) {
            tempNumber = String.valueOf(n);
            aspectBox.addItem(tempNumber);
            if (tempNumber.equals(selectedNumber)) {
                aspectBox.setSelectedItem(selectedNumber);
            }
        }
        // The required colour depends on the stored value being empty, not on whether it matched
        // an item. An unmatched value therefore shows the empty entry with the normal background.
        if ((Boolean) Settings.requiredFields().get("anzahl") && selectedNumber.equals("")) {
            aspectBox.setBackground(Settings.requiredColor);
        }
        components.put("anzahl", aspectBox);
        // The listener is added after filling, so the initial selection does not recolour the box.
        aspectBox.addItemListener(new ItemListener() {
            @Override
            public final void itemStateChanged(final ItemEvent arg0) {
                if (arg0.getStateChange() == ItemEvent.SELECTED) {
                    // Only the empty item counts as missing. 0 is a valid count.
                    if ((Boolean) Settings.requiredFields().get("anzahl") && arg0.getItem().toString().equals("")) {
                        aspectBox.setBackground(Settings.requiredColor);
                    } else {
                        aspectBox.setBackground(Settings.fieldBackground);
                    }
                }
            }
        });

        JPanel panel;
        (panel = new JPanel(new FlowLayout(0, 0, 0))).add(titleLabel);
        panel.add(aspectBox);
        return panel;
    }

}
