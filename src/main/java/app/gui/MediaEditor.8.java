package app.gui;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

public final class MediaEditor {
    private final ButtonFactory buttonFactory = new ButtonFactory();
    private JPanel headerPanel;
    private JPanel imdbNotePanel;
    private JPanel alternativeTitlesPanel;
    private JSpinner spinner;
    private JComboBox<String> filterCombo;
    private JComboBox<String> tvNormCombo;
    JTextField episodeLengthField;
    private JTextField eanField;
    private JTextField labelField;
    private JList<String> aliasList;
    private DefaultListModel<String> aliasModel;
    private JScrollPane aliasScroll;
    private HashMap<String, String> movieData;
    /**
     * Keys match the names given with setName, such as "ean", "label" and "alternativtitel".
     */
    HashMap<String, JComponent> components;

    final class PopupMouseAdapter extends MouseAdapter {
        @Override
        public final void mouseClicked(MouseEvent mouseEvent) {
            // Buttons 2 and 3 are the middle and right mouse buttons. Because of the cast, this
            // listener may only be added to text components.
            if (mouseEvent.getButton() == 2 || mouseEvent.getButton() == 3) {
                JPopupMenu menu;
                (menu = new TextContextMenu((JTextComponent) mouseEvent.getComponent()).createMenu(true))
                .show(mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY());
            }
        }
    }

    final class WindowCloseAdapter extends WindowAdapter {
        private MediaEditor owner;

        WindowCloseAdapter() {
            super();
            this.owner = MediaEditor.this;
        }

        @Override
        public final void windowClosing(WindowEvent windowEvent) {
            // The main window is re-enabled only when dataChanged is set; in either case closing
            // goes through saveBoundsAndClose.
            if (this.owner.dataChanged)
                this.owner.mainWindow.setEnabled(true);
            this.owner.saveBoundsAndClose();
        }
    }
    /**
     * Builds the row with the EAN and label fields and registers both in components. movieData
     * must hold non-null "ean" and "label" values, and the required-field map must have entries
     * for both, or these checks throw.
     */
    private JPanel buildEanPanel() {
        this.eanField = new JTextField(this.movieData.get("ean"));
        this.eanField.setName("ean");
        this.eanField.setFont(Settings.textFont);
        this.eanField.setForeground(Settings.textColor);
        // required fields that are still empty get highlighted
        if ((Boolean) Settings.requiredFields().get("ean") && this.movieData.get("ean").equals(""))
            this.eanField.setBackground(Settings.requiredColor);
        this.eanField.setPreferredSize(new Dimension(99, 20));
        // Putting the caret at 0 shows the start of a long prefilled value.
        this.eanField.setCaretPosition(0);
        Utils.setToolTip(this.eanField, (String) Settings.fieldLabels.get("ean") + "-Code (Zahl)");
        this.components.put("ean", this.eanField);
        this.eanField.addMouseListener(new PopupMouseAdapter());
        this.eanField.addKeyListener(new KeyAdapter() {
            public final void keyReleased(KeyEvent keyEvent) {
                // The highlight is recomputed on every key release, so clearing a required field
                // marks it again and typing into it removes the mark.
                if ((Boolean) Settings.requiredFields().get("ean") && MediaEditor.this.eanField.getText().equals("")) {
                    MediaEditor.this.eanField.setBackground(Settings.requiredColor);
                    return;
                }
                MediaEditor.this.eanField.setBackground(Settings.fieldBackground);
            }

            // accept digits only, at most 13 of them
            public final void keyTyped(KeyEvent keyEvent) {
                if (MediaEditor.this.eanField.getText().length() >= 13 || String.valueOf("0123456789")
                .indexOf(keyEvent.getKeyChar()) == -1)
                    keyEvent.consume();
            }
        });
        this.labelField = new JTextField(this.movieData.get("label"));
        this.labelField.setName("label");
        this.labelField.setFont(Settings.textFont);
        this.labelField.setForeground(Settings.textColor);
        if ((Boolean) Settings.requiredFields().get("label") && this.movieData.get("label").equals(""))
            this.labelField.setBackground(Settings.requiredColor);
        this.labelField.setPreferredSize(new Dimension(327, 20));
        this.labelField.setCaretPosition(0);
        // The longer German tooltip is only used while the field keeps its default name "Label"; a
        // renamed field shows its own name instead.
        if (Settings.fieldLabels.get("label").equals("Label")) {
            Utils.setToolTip(this.labelField, "Vertrieb unter dem der Film ver\u00f6ffentlicht wurde");
        } else {
            Utils.setToolTip(this.labelField, (String) Settings.fieldLabels.get("label"));
        }
        this.components.put("label", this.labelField);
        this.labelField.addMouseListener(new PopupMouseAdapter());
        this.labelField.addKeyListener(new KeyAdapter() {
            public final void keyReleased(KeyEvent keyEvent) {
                if ((Boolean) Settings.requiredFields().get("label") && MediaEditor.this.labelField.getText()
                .equals("")) {
                    MediaEditor.this.labelField.setBackground(Settings.requiredColor);
                    return;
                }
                MediaEditor.this.labelField.setBackground(Settings.fieldBackground);
            }
        });
        JPanel panel;
        (panel = new JPanel(new FlowLayout(0, 0, 0)))
        .setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor),
          (String) Settings.fieldLabels.get("ean") + " und " + (String) Settings.fieldLabels.get("label") + ":"));
        panel.setPreferredSize(new Dimension(442, 43));
        panel.add(this.eanField);
        JLabel gapLabel;
        (gapLabel = new JLabel("")).setPreferredSize(new Dimension(4, 20));
        panel.add(gapLabel);
        panel.add(this.labelField);
        return panel;
    }
    /**
     * Builds the alternative-titles editor. The list model holds the titles, and this method does
     * not write them back to movieData.
     */
    private JPanel buildAlternativeTitlesPanel() {
        this.aliasModel = new DefaultListModel<>();
        // stored alternative titles are separated by '|'
        if (this.movieData.get("alternativtitel") != null && !this.movieData.get("alternativtitel").equals("")) {
            String[] titles;
            for (int n = 0, length = (titles = this.movieData.get("alternativtitel").split("\\|"))
            .length; n < length; n++)
                this.aliasModel.addElement(titles[n]);
        }
        final JTextField titleField;
        Utils.setToolTip(titleField = new JTextField(), (String) Settings.fieldLabels.get("alternativtitel") +
        " f\u00fcr den Film");
        titleField.setName("alternativtitel");
        titleField.setFont(Settings.textFont);
        titleField.setForeground(Settings.textColor);
        titleField.setPreferredSize(new Dimension(430, 20));
        titleField.addMouseListener(new PopupMouseAdapter());
        final JButton upButton = ButtonFactory.createIconButton("up_arrow", Settings.buttonIconColor);
        final JButton downButton = ButtonFactory.createIconButton("down_arrow", Settings.buttonIconColor);
        this.aliasList = new JList<>(this.aliasModel);
        // Mode 0 is single selection. Every button handler works on getSelectedIndex and assumes
        // exactly one selected title.
        this.aliasList.setSelectionMode(0);
        this.aliasList.setName("alternativtitel");
        this.aliasList.setFont(Settings.textFont);
        this.aliasList.setForeground(Settings.textColor);
        Utils.setToolTip(this.aliasList, "Liste von " + (String) Settings.fieldLabels.get("alternativtitel"));
        this.aliasList.addListSelectionListener(new ListSelectionListener() {
            public final void valueChanged(ListSelectionEvent listSelectionEvent) {
                // Intermediate events fired while the selection is still adjusting are skipped. An
                // empty selection leaves the arrows and the title field unchanged.
                if (!listSelectionEvent.getValueIsAdjusting())
                    if (!MediaEditor.this.aliasList.isSelectionEmpty()) {
                        // Copying the selection into the edit field lets rename and insert start
                        // from the current title.
                        titleField.setText(((String) MediaEditor.this.aliasList.getSelectedValue())
                        .toString());
                        boolean canMoveUp = true;
                        boolean canMoveDown = true;
                        int selectedIndex = MediaEditor.this.aliasList.getSelectedIndex();
                        int lastIndex;
                        // A lastIndex of 0 means a single title, so neither arrow is active. With
                        // three titles and index 0 selected, only the down arrow is enabled.
                        if ((lastIndex = MediaEditor.this.aliasModel.getSize() - 1) == 0 || selectedIndex == 0)
                            canMoveUp = false;
                        if (lastIndex == 0 || selectedIndex == lastIndex)
                            canMoveDown = false;
                        upButton.setEnabled(canMoveUp);
                        upButton.setBorderPainted(canMoveUp);
                        upButton.setContentAreaFilled(canMoveUp);
                        downButton.setEnabled(canMoveDown);
                        downButton.setBorderPainted(canMoveDown);
                        downButton.setContentAreaFilled(canMoveDown);
                        // Arrow tooltips are only changed when the first tooltip option is 1.
                        if (Settings.tooltipOptions()[0] == 1) {
                            upButton.setToolTipText(canMoveUp ? "eine Position nach oben" : null);
                            downButton.setToolTipText(canMoveDown ? "eine Position nach unten" : null);
                        }
                    }
            }
        });
        this.components.put("alternativtitel", this.aliasList);
        // 20 and 30 are the as-needed policies for the vertical and horizontal scroll bars.
        this.aliasScroll = new JScrollPane(this.aliasList, 20, 30);
        upButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent actionEvent) {
                if (!MediaEditor.this.aliasList.isSelectionEmpty()) {
                    int selectedIndex;
                    if ((selectedIndex = MediaEditor.this.aliasList.getSelectedIndex()) > 0) {
                        String title = ((String) MediaEditor.this.aliasList.getSelectedValue()).toString();
                        // A move is a remove followed by an add one slot higher. The selection is
                        // set again afterwards because removing the item drops it, and that
                        // selection event refreshes the arrow buttons and the title field.
                        MediaEditor.this.aliasModel.remove(selectedIndex);
                        MediaEditor.this.aliasModel.add(selectedIndex - 1, title);
                        MediaEditor.this.aliasList.repaint();
                        MediaEditor.this.aliasList.setSelectedIndex(selectedIndex - 1);
                        MediaEditor.this.aliasList.ensureIndexIsVisible(selectedIndex - 1);
                    }
                }
            }
        });
        downButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent actionEvent) {
                if (!MediaEditor.this.aliasList.isSelectionEmpty()) {
                    int selectedIndex;
                    if ((selectedIndex = MediaEditor.this.aliasList.getSelectedIndex()) < MediaEditor.this.aliasModel.getSize() - 1) {
                        String title = ((String) MediaEditor.this.aliasList.getSelectedValue()).toString();
                        MediaEditor.this.aliasModel.remove(selectedIndex);
                        MediaEditor.this.aliasModel.add(selectedIndex + 1, title);
                        MediaEditor.this.aliasList.repaint();
                        MediaEditor.this.aliasList.setSelectedIndex(selectedIndex + 1);
                        MediaEditor.this.aliasList.ensureIndexIsVisible(selectedIndex + 1);
                    }
                }
            }
        });
        // Nothing is selected at the start, so both arrows begin disabled and drawn flat.
        upButton.setEnabled(false);
        upButton.setBorderPainted(false);
        upButton.setContentAreaFilled(false);
        downButton.setEnabled(false);
        downButton.setBorderPainted(false);
        downButton.setContentAreaFilled(false);
        JButton addButton;
        Utils.setToolTip(addButton = this.buttonFactory.createTextButton("hinzuf\u00fcgen", 101, 20, null, true), "Altenativtitel hinzuf\u00fcgen");
        addButton.addMouseListener(new MouseAdapter() {
            public final void mouseReleased(MouseEvent mouseEvent) {
                // '|' is the storage separator, so it becomes '-' before the duplicate check.
                // Typing "A|B" adds "A-B", and nothing is added if "A-B" is already listed.
                String title = titleField.getText().replace("|", "-");
                if (!title.equals("") && !MediaEditor.this.aliasModel.contains(title)) {
                    MediaEditor.this.aliasModel.addElement(title);
                    MediaEditor.this.aliasScroll.setViewportView(MediaEditor.this.aliasList);
                    MediaEditor.this.aliasList.repaint();
                    MediaEditor.this.aliasList.setSelectedIndex(MediaEditor.this.aliasModel.getSize() - 1);
                    // The scroll bar is pushed to its maximum so the appended title, now last, is
                    // visible.
                    MediaEditor.this.aliasScroll.getVerticalScrollBar().setValue(MediaEditor.this.aliasScroll.getVerticalScrollBar().getMaximum());
                    titleField.setText("");
                }
            }
        });
        JButton insertButton;
        Utils.setToolTip(insertButton = this.buttonFactory.createTextButton("einf\u00fcgen", 84, 20, null, true), "Altenativtitel einf\u00fcgen");
        insertButton.addMouseListener(new MouseAdapter() {
            public final void mouseReleased(MouseEvent mouseEvent) {
                String title = titleField.getText().replace("|", "-");
                if (!MediaEditor.this.aliasList.isSelectionEmpty()) {
                    if (!titleField.getText().equals("") && !MediaEditor.this.aliasModel.contains(title)) {
                        int selectedIndex = MediaEditor.this.aliasList.getSelectedIndex();
                        // The new title goes before the selected one, and the selection index
                        // stays the same, so it now points at the new title. Without a selection
                        // the title is appended, as the add button does.
                        MediaEditor.this.aliasModel.add(selectedIndex, title);
                        MediaEditor.this.aliasList.repaint();
                        MediaEditor.this.aliasList.setSelectedIndex(selectedIndex);
                        titleField.setText("");
                    }
                } else if (!titleField.getText().equals("") && !MediaEditor.this.aliasModel.contains(title)) {
                    MediaEditor.this.aliasModel.addElement(title);
                    MediaEditor.this.aliasScroll.setViewportView(MediaEditor.this.aliasList);
                    MediaEditor.this.aliasList.repaint();
                    MediaEditor.this.aliasList.setSelectedIndex(MediaEditor.this.aliasModel.getSize() - 1);
                    MediaEditor.this.aliasScroll.getVerticalScrollBar().setValue(MediaEditor.this.aliasScroll.getVerticalScrollBar().getMaximum());
                    titleField.setText("");
                }
            }
        });
        JButton renameButton;
        Utils.setToolTip(renameButton = this.buttonFactory.createTextButton("umbenennen", 103, 20, null, true), "Altenativtitel umbenennen");
        renameButton.addMouseListener(new MouseAdapter() {
            public final void mouseReleased(MouseEvent mouseEvent) {
                if (!MediaEditor.this.aliasList.isSelectionEmpty()) {
                    String title = titleField.getText().replace("|", "-");
                    // Renaming to text already in the list, including the unchanged current title,
                    // does nothing and leaves the field filled.
                    if (!titleField.getText().equals("") && !MediaEditor.this.aliasModel.contains(title)) {
                        int selectedIndex = MediaEditor.this.aliasList.getSelectedIndex();
                        MediaEditor.this.aliasModel.remove(selectedIndex);
                        MediaEditor.this.aliasModel.add(selectedIndex, title);
                        MediaEditor.this.aliasList.repaint();
                        MediaEditor.this.aliasList.setSelectedIndex(selectedIndex);
                    }
                }
            }
        });
        JButton deleteButton;
        Utils.setToolTip(deleteButton = this.buttonFactory.createTextButton("l\u00f6schen", 135, 20, null, true), "Altenativtitel l\u00f6schen");
        deleteButton.addMouseListener(new MouseAdapter() {
            public final void mouseReleased(MouseEvent mouseEvent) {
                if (!MediaEditor.this.aliasList.isSelectionEmpty()) {
                    int selectedIndex = MediaEditor.this.aliasList.getSelectedIndex();
                    MediaEditor.this.aliasModel.remove(selectedIndex);
                    MediaEditor.this.aliasList.repaint();
                    if (MediaEditor.this.aliasModel.getSize() > 0) {
                        // After a delete, the same index holds the next title; if the last title
                        // was removed, the one before it is chosen. With three titles, deleting
                        // index 2 selects index 1.
                        if (selectedIndex > MediaEditor.this.aliasModel.getSize() - 1) {
                            MediaEditor.this.aliasList.setSelectedIndex(selectedIndex - 1);
                        } else {
                            MediaEditor.this.aliasList.setSelectedIndex(selectedIndex);
                        }
                        titleField.setText(((String) MediaEditor.this.aliasList.getSelectedValue())
                        .toString());
                    } else {
                        titleField.setText("");
                    }
                }
            }
        });
        this.aliasScroll.setPreferredSize(new Dimension(407, 54));
        JPanel arrowPanel;
        (arrowPanel = new JPanel(new FlowLayout(0, 0, 0))).setPreferredSize(new Dimension(20, 54));
        arrowPanel.add(upButton);
        arrowPanel.add(ErrorReporter.createSpacer(20, 13));
        arrowPanel.add(downButton);
        JPanel panel;
        (panel = new JPanel(new FlowLayout(0, 0, 0)))
        .setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor),
        (String) Settings.fieldLabels.get("alternativtitel") + " des Films:"));
        panel.setPreferredSize(new Dimension(442, 125));
        panel.add(this.aliasScroll);
        panel.add(ErrorReporter.createSpacer(2, 54));
        panel.add(arrowPanel);
        panel.add(ErrorReporter.createSpacer(430, 2));
        panel.add(titleField);
        panel.add(ErrorReporter.createSpacer(430, 2));
        panel.add(addButton);
        panel.add(ErrorReporter.createSpacer(2, 21));
        panel.add(insertButton);
        panel.add(ErrorReporter.createSpacer(2, 21));
        panel.add(renameButton);
        panel.add(ErrorReporter.createSpacer(2, 21));
        panel.add(deleteButton);
        panel.add(ErrorReporter.createSpacer(2, 21));
        return panel;
    }
}
