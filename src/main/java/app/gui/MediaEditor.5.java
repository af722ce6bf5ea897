package app.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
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
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.text.JTextComponent;

/**
 * The media entry editor window.
 */
public final class MediaEditor {
    private final ButtonFactory buttonFactory = new ButtonFactory();
    private JCheckBox byBox;
    private JScrollPane moviesTablePane;
    private JPanel headerPanel;
    private JPanel backCoverPanel;
    private JPanel backCoverPanel2;
    private JPanel categoryPanel;
    private JSpinner startHourSpinner;
    JComboBox<String> selectionBox;
    ImageChooser coverChooser;
    GUIMain mainWindow;
    JTextField countryField;
    JTextField panelSubtitleField;
    JTextField frontCoverField;
    JTextField backCoverField;
    private JTextArea plotArea;
    private JTextArea castArea;
    JList<String> languageList;
    protected JDialog dialog;
    private HashMap<String, String> movieData;
    /**
     * Maps field keys to their editing components. Each builder registers its component under the
     * same key it reads from movieData.
     */
    HashMap<String, JComponent> components;
    JButton coverSelectButton;
    JButton addCoverButton;
    JButton deleteCoverButton;

    /**
     * List cell renderer that sets the list's tooltip from {@link #tooltips}
     * for non-null items at valid indices.
     */
    public final class TooltipListCellRenderer extends DefaultListCellRenderer {
        List<String> tooltips;

        @Override
        public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                                                            boolean cellHasFocus) {
            JComponent rendererComponent = (JComponent) super.getListCellRendererComponent(list, value, index,
                    isSelected, cellHasFocus);
            // A list renderer gets index -1 when it paints outside a list row, for example in a
            // combo box's closed display. No tooltip is set then.
            if (index >= 0 && value != null) {
                // The tooltip goes on the whole list, not on the cell. Each render call overwrites
                // it with the tooltip of the row just painted.
                if (tooltips != null && index < tooltips.size())
                    list.setToolTipText(tooltips.get(index));
            }
            return rendererComponent;
        }
    }

    /**
     * Key adapter for Tab/Shift+Tab focus traversal in text components.
     *
     * <p>{@code JTextArea} captures Tab events natively and inserts a tab character;
     * this adapter overrides that by calling {@link java.awt.Component#transferFocus()}
     * or {@link java.awt.Component#transferFocusBackward()} instead, consuming the event.
     */
    final class TabKeyAdapter extends KeyAdapter {
        @Override
        public final void keyPressed(KeyEvent evt) {
            if (evt.getKeyCode() == KeyEvent.VK_TAB) {
                // Any extended modifier moves focus backward, not only Shift. A mask above zero
                // also covers Ctrl, Alt or a held mouse button.
                if (evt.getModifiersEx() > 0) {
                    ((JTextComponent) evt.getSource()).transferFocusBackward();
                } else {
                    ((JTextComponent) evt.getSource()).transferFocus();
                }
                // Consuming the event stops JTextArea from inserting a tab character after focus
                // has moved.
                evt.consume();
            }
        }
    }

    /**
     * Mouse adapter that shows a text-editing context menu on middle or right click.
     *
     * <p>Creates a {@link TextContextMenu} for the source component and displays it
     * at the click coordinates.
     */
    final class PopupMouseAdapter extends MouseAdapter {
        @Override
        public final void mouseClicked(MouseEvent evt) {
            if (evt.getButton() == MouseEvent.BUTTON2 || evt.getButton() == MouseEvent.BUTTON3) {
                JPopupMenu popupMenu = new TextContextMenu((JTextComponent) evt.getComponent()).createMenu(true);
                popupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
            }
        }
    }

    /**
     * Window adapter that closes the editor on window close.
     *
     * <p>Re-enables the main window if the flag is set, then closes the editor.
     */
    final class WindowCloseAdapter extends WindowAdapter {
        private MediaEditor owner;

        WindowCloseAdapter() {
            this.owner = MediaEditor.this;
        }

        @Override
        public final void windowClosing(WindowEvent evt) {
            // The main window is re-enabled only when data has changed. The editor is saved and
            // closed in every case.
            if (owner.dataChanged) {
                owner.mainWindow.setEnabled(true);
            }
            owner.saveBoundsAndClose();
        }
    }

    /**
     * Builds the content tab panel and registers its tab key listeners.
     *
     * <p>Two-column layout: the left column holds two text area panels, four date
     * rows and a further panel; the right column holds a panel chosen by the
     * layout setting, followed by the buttons. All text components receive
     * Tab/Shift+Tab traversal support.
     */
    private JPanel buildContentTab() {
        JPanel panel = new JPanel(new BorderLayout());
        JPanel leftColumn = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        // Both columns are 451 wide, matching the 902-pixel total width used by the cover tab.
        leftColumn.setPreferredSize(new Dimension(451, 600));
        JPanel rightColumn = new JPanel(new FlowLayout(FlowLayout.LEFT));
        rightColumn.setPreferredSize(new Dimension(451, 600));

        JPanel dateRows = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        dateRows.setPreferredSize(new Dimension(448, 339));

        leftColumn.add(ErrorReporter.createSpacer(448, 5));
        leftColumn.add(createTextAreaPanel("textarea1"));
        leftColumn.add(createTextAreaPanel("textarea2"));
        leftColumn.add(ErrorReporter.createSpacer(448, 3));

        dateRows.add(createDatePanel("1", Settings.dateSetting1()));
        dateRows.add(ErrorReporter.createSpacer(448, 5));
        dateRows.add(createDatePanel("2", Settings.dateSetting2()));
        dateRows.add(ErrorReporter.createSpacer(448, 5));
        dateRows.add(createDatePanel("3", Settings.dateSetting3()));
        dateRows.add(ErrorReporter.createSpacer(448, 5));
        dateRows.add(createDatePanel("4", Settings.dateSetting4()));

        leftColumn.add(dateRows);
        leftColumn.add(ErrorReporter.createSpacer(448, 8));
        leftColumn.add(createIdPanel(3));

        // Layout 0 adds a blank 440×613 panel so the right column keeps its height. Unknown values
        // leave the column empty above the buttons.
        switch (Settings.commentPlacement) {
            case 0:
                JPanel spacer = new JPanel();
                spacer.setPreferredSize(new Dimension(440, 613));
                rightColumn.add(spacer);
                break;
            case 1:
                rightColumn.add(buildSecondCommentPanel(37, 613));
                break;
            case 2:
                rightColumn.add(buildCommentPanel(37, 613));
                break;
            default:
                break;
        }

        panel.add(leftColumn, BorderLayout.WEST);
        panel.add(rightColumn, BorderLayout.EAST);

        JPanel root = new JPanel(new BorderLayout());
        root.add(panel);
        // Runs before the save buttons are added further down, so this traversal does not reach
        // them.
        this.addTabKeyListeners(root);

        rightColumn.add(createSaveButtons(3));

        return root;
    }

    /**
     * Rebuilds the cover panel(s) from supplied front and back cover image paths.
     *
     * <p>Resolves relative paths against {@code Settings.coverDir}, loads them as
     * {@link javax.swing.ImageIcon}s, and sizes the two panels depending on whether
     * a single landscape cover is given. Falls back to placeholder images for
     * missing covers.
     */
    private void showCovers(String front, String back) {
        this.backCoverPanel.removeAll();
        this.backCoverPanel2.removeAll();

        ImageIcon coverFront = null;
        ImageIcon coverBack = null;

        // Only "/" counts as a directory separator here. A bare file name is resolved against
        // Settings.coverDir, and any other path is used as given. The double-click handlers
        // convert backslashes to "/" before the same check.
        if (!front.equals("") && front.indexOf("/") == -1) {
            front = Settings.coverDir + front;
        }
        if (!back.equals("") && back.indexOf("/") == -1) {
            back = Settings.coverDir + back;
        }

        // A missing or non-file path leaves the icon null. Null icons lead to the landscape layout
        // or to placeholders below.
        if (!front.equals("")) {
            if (new File(front).isFile()) {
                coverFront = new ImageIcon(front);
            }
        }

        if (!back.equals("")) {
            if (new File(back).isFile()) {
                coverBack = new ImageIcon(back);
            }
        }

        // a single landscape cover spans the full width
        if ((coverBack == null && coverFront != null && coverFront.getIconWidth() > coverFront.getIconHeight())
                || (coverFront == null && coverBack != null && coverBack.getIconWidth() > coverBack.getIconHeight())) {

            // 902 is two panel widths of 451, so the first panel covers both halves and the second
            // collapses to width 0. The image is scaled to 900×613, two pixels narrower than the
            // panel, just as 449 is two pixels narrower than 451 in the split layout.
            this.backCoverPanel.setPreferredSize(new Dimension(902, 618));
            this.backCoverPanel2.setPreferredSize(new Dimension(0, 618));

            if (coverBack == null) {
                backCoverPanel.add(Utils.createScaledLabel(coverFront, 900, 613));
            } else {
                backCoverPanel.add(Utils.createScaledLabel(coverBack, 900, 613));
            }
            // This zero-width label sets a row height of 616 in the FlowLayout.
            JLabel label = new JLabel();
            label.setPreferredSize(new Dimension(0, 616));
            backCoverPanel.add(label);
        } else {
            // front and back side by side, placeholders for missing ones
            if (coverFront == null) {
                // The placeholder is looked up in the Settings.getImages() map and cast to Image.
                coverFront = new ImageIcon((Image) (Settings.getImages().get(Settings.imagePath + "na_front.jpg")));
            }
            if (coverBack == null) {
                coverBack = new ImageIcon((Image) (Settings.getImages().get(Settings.imagePath + "na_back.jpg")));
            }

            this.backCoverPanel.setPreferredSize(new Dimension(451, 618));
            this.backCoverPanel2.setPreferredSize(new Dimension(451, 618));

            backCoverPanel.add(Utils.createScaledLabel(coverFront, 449, 613));
            JLabel label1 = new JLabel();
            label1.setPreferredSize(new Dimension(0, 616));
            backCoverPanel.add(label1);

            backCoverPanel2.add(Utils.createScaledLabel(coverBack, 449, 613));
            JLabel label2 = new JLabel();
            label2.setPreferredSize(new Dimension(0, 616));
            backCoverPanel2.add(label2);
        }

        this.backCoverPanel.repaint();
        this.backCoverPanel2.revalidate();
        this.backCoverPanel2.repaint();
        this.backCoverPanel2.revalidate();

        this.rebuildCover("");
    }

    /**
     * Builds the cover tab panel with front/back cover selectors and buttons.
     *
     * <p>The left panel holds front- and back-cover text fields, a side-toggle button
     * and action buttons. The right panel holds further buttons. The main area shows
     * one or two cover image panels depending on cover orientation. Cover image double-click
     * opens the image, or starts a selection if no cover is set.
     */
    private JPanel buildCoverPanel() {
        JPanel coverPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        coverPanel.setPreferredSize(new Dimension(451, 21));

        String key = "cover_front";
        this.frontCoverField = new JTextField();
        Utils.setToolTip(this.frontCoverField, "Auswahl eines Front-Covers");
        this.frontCoverField.setName(key);
        this.frontCoverField.setFont(Settings.textFont);
        this.frontCoverField.setForeground(Settings.textColor);
        this.frontCoverField.setPreferredSize(new Dimension(272, 22));
        // The front and back fields share the same row slot. The front field starts visible and
        // the back field starts hidden.
        this.frontCoverField.setVisible(true);
        if (this.movieData.get(key) != null) {
            this.frontCoverField.setText(this.movieData.get(key));
        }
        this.components.put(key, this.frontCoverField);
        // Caret at 0 keeps the start of a long path visible.
        this.frontCoverField.setCaretPosition(0);
        this.frontCoverField.addMouseListener(this.new PopupMouseAdapter());

        key = "cover_back";
        this.backCoverField = new JTextField();
        Utils.setToolTip(this.backCoverField, "Auswahl eines Back-Covers");
        this.backCoverField.setName(key);
        this.backCoverField.setFont(Settings.textFont);
        this.backCoverField.setForeground(Settings.textColor);
        this.backCoverField.setPreferredSize(new Dimension(272, 22));
        this.backCoverField.setVisible(false);
        if (this.movieData.get(key) != null) {
            this.backCoverField.setText(this.movieData.get(key));
        }
        this.components.put(key, this.backCoverField);
        this.backCoverField.setCaretPosition(0);
        this.backCoverField.addMouseListener(this.new PopupMouseAdapter());

        coverSelectButton = buttonFactory.createButton("Front", 46, 21, null, true);

        addCoverButton = buttonFactory.createButton("auswählen", 76, 21, null, true);
        Utils.setToolTip(addCoverButton, "Front-Cover hinzufügen");
        this.addCoverButton.addActionListener(new RefreshListener(this));

        deleteCoverButton = buttonFactory.createButton("DEL", 28, 21, null, true);
        Utils.setToolTip(deleteCoverButton, "Front-Cover löschen");
        deleteCoverButton.addActionListener(new ClearFieldsListener(this));

        Utils.setToolTip(coverSelectButton, "Auswahl Back-Cover");
        coverSelectButton.addActionListener(new SideToggleListener(this));

        JPanel leftButtonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        leftButtonPanel.setPreferredSize(new Dimension(439, 21));
        leftButtonPanel.add(ErrorReporter.createSpacer(2, 21));
        leftButtonPanel.add(coverSelectButton);
        leftButtonPanel.add(ErrorReporter.createSpacer(5, 21));
        leftButtonPanel.add(this.frontCoverField);
        leftButtonPanel.add(this.backCoverField);
        leftButtonPanel.add(ErrorReporter.createSpacer(5, 21));
        leftButtonPanel.add(this.addCoverButton);
        leftButtonPanel.add(ErrorReporter.createSpacer(5, 21));
        leftButtonPanel.add(deleteCoverButton);

        coverPanel.add(leftButtonPanel);

        JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        rightPanel.setPreferredSize(new Dimension(451, 21));
        rightPanel.add(createSaveButtons(4));

        this.backCoverPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        this.backCoverPanel.setPreferredSize(new Dimension(451, 618));
        this.backCoverPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
        backCoverPanel.addMouseListener(new MouseAdapter() {
            @Override
            public final void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    // Backslashes are normalized so Windows paths count as containing a separator.
                    String coverPath = frontCoverField.getText().replace("\\", "/");
                    // An empty field starts cover selection for this side instead of opening an
                    // image.
                    if (coverPath.isEmpty()) {
                        rebuildCover("Front");
                        updateTabColors();
                    } else {
                        if (!coverPath.contains("/")) {
                            coverPath = Settings.coverDir + coverPath;
                        }
                        // Any failure to open is reported as a nonexistent cover.
                        try {
                            Utils.openFile(coverPath);
                        } catch (Exception e) {
                            ErrorReporter.showError("Das Front-Cover '" + coverPath + "' existiert nicht!",
                                    "Anzeige des Front-Covers fehlgeschlagen");
                        }
                    }
                }
            }
        });

        this.backCoverPanel2 = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        this.backCoverPanel2.setPreferredSize(new Dimension(451, 618));
        this.backCoverPanel2.setBorder(BorderFactory.createLineBorder(Color.gray));
        backCoverPanel2.addMouseListener(new MouseAdapter() {
            @Override
            public final void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    String coverPath = backCoverField.getText().replace("\\", "/");
                    if (coverPath.isEmpty()) {
                        rebuildCover("Back");
                        updateTabColors();
                    } else {
                        if (!coverPath.contains("/")) {
                            coverPath = Settings.coverDir + coverPath;
                        }
                        try {
                            Utils.openFile(coverPath);
                        } catch (Exception e) {
                            ErrorReporter.showError("Das Back-Cover '" + coverPath + "' existiert nicht!",
                                    "Anzeige des Back-Covers fehlgeschlagen");
                        }
                    }
                }
            }
        });

        JPanel twoCoverPanel = new JPanel(new BorderLayout());
        twoCoverPanel.add(this.backCoverPanel, BorderLayout.WEST);
        twoCoverPanel.add(this.backCoverPanel2, BorderLayout.EAST);

        JPanel topPanel = new JPanel(new BorderLayout());
        topPanel.add(twoCoverPanel, BorderLayout.NORTH);
        topPanel.add(coverPanel, BorderLayout.WEST);
        topPanel.add(rightPanel, BorderLayout.EAST);

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(topPanel);
        this.addTabKeyListeners(panel);

        // Must run after both cover panels are created above, because showCovers clears and
        // refills them.
        this.showCovers(this.frontCoverField.getText(), this.backCoverField.getText());

        return panel;
    }

    /**
     * Recursively attaches {@link TabKeyAdapter} to all text fields and
     * text areas inside the given component hierarchy.
     *
     * <p>Traverses sub-components; nested panels are processed recursively.
     * Both {@code JTextArea} and {@code JTextField} instances receive the adapter.
     */
    private void addTabKeyListeners(JComponent panel) {
        // The class name must match exactly. Subclasses of JTextArea or JTextField get no Tab
        // adapter.
        if (panel.getClass().getName().equals(JTextArea.class.getName())
                || panel.getClass().getName().equals(JTextField.class.getName())) {
            panel.addKeyListener(new TabKeyAdapter());
        }
        Component[] components = panel.getComponents();
        for (int i = 0; i < components.length; i++) {
            // Recursion enters only components whose direct superclass is JComponent, such as
            // JPanel, JScrollPane and JViewport. A text area inside a scroll pane is reached
            // through its viewport. Text components have JTextComponent as their superclass, so
            // they are never recursed into. This means each one gets exactly one adapter, from the
            // check below.
            if (components[i].getClass().getSuperclass().getName().equals(JComponent.class.getName())) {
                this.addTabKeyListeners((JComponent) components[i]);
            }
            if (components[i].getClass().getName().equals(JTextArea.class.getName())
                    || components[i].getClass().getName().equals(JTextField.class.getName())) {
                components[i].addKeyListener(new TabKeyAdapter());
            }
        }
    }

    /**
     * Selects the given item in the cover chooser and sets its tooltip.
     *
     * <p>Does nothing if the item is {@code null}.
     */
    private void selectItem(String selectedItem) {
        if (selectedItem != null) {
            this.coverChooser.setSelectedItem(selectedItem);
            this.coverChooser.setToolTipText(Settings.mediaTypeDescriptions.get(selectedItem));
        }
    }

    /**
     * Builds the language list for media entries.
     *
     * <p>Constructs a {@link javax.swing.JList} of {@code String} items from
     * {@code Settings.languages} and selects the given semicolon-separated
     * languages, adding unknown ones to the list. The tooltip explains how to edit
     * the language list via the settings. Returns the first non-zero selected
     * index, or 0.
     */
    private Integer buildLanguageList(String oldLanguages) {
        String key = "sprache";
        DefaultListModel<String> mydlm = new DefaultListModel<String>();
        int selected = 0;

        // An empty first entry means no configured languages, and the list starts empty.
        if (Settings.languages != null && !Settings.languages[0].equals("")) {
            for (int i = 0; i < Settings.languages.length; i++) {
                mydlm.addElement(Settings.languages[i]);
            }
        }

        this.languageList = new JList<String>(mydlm);
        this.languageList.setFont(Settings.textFont);
        this.languageList.setForeground(Settings.textColor);
        Utils.setToolTip(this.languageList,
                "<html>Die " + Settings.fieldLabels.get(key) + "-Auswahlliste kann in den Einstellungen unter<br>"
                        + "\"Text-Listen bearbeiten: " + Settings.fieldLabels.get(key) + "\" verändert werden.</html>");
        this.languageList.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public final void mouseMoved(MouseEvent evt) {
                JList<String> list = (JList<String>) evt.getSource();
                ListModel<String> model = list.getModel();
                int index;
                // locationToIndex returns the nearest row, so the pointer below the last row shows
                // the last item. It returns -1 only for an empty list.
                if ((index = list.locationToIndex(evt.getPoint())) >= 0) {
                    list.setToolTipText(model.getElementAt(index).toString());
                }
            }
        });

        if (oldLanguages != null && !oldLanguages.equals("")) {
            List<String> list = Arrays.asList(Settings.languages);
            String[] languages = oldLanguages.split(";");
            int[] selectedIndices = new int[languages.length];
            for (int i = 0; i < languages.length; i++) {
                // Indices from Settings.languages match the model only because the model was
                // filled from the same array, in the same order, unless its first entry is empty.
                if (list.contains(languages[i])) {
                    selectedIndices[i] = list.indexOf(languages[i]);
                } else {
                    // A stored language missing from the settings is appended to the model and
                    // selected at the new last index.
                    mydlm.addElement(languages[i]);
                    selectedIndices[i] = mydlm.getSize() - 1;
                }
                // Returns the first selected index that is not 0. For stored values "a;b" at
                // indices 0 and 3, the result is 3. It is 0 only if every selected index is 0 or
                // nothing is stored.
                if (selected == 0) {
                    selected = selectedIndices[i];
                }
            }
            languageList.setSelectedIndices(selectedIndices);
        }
        this.components.put(key, this.languageList);

        return selected;
    }

    /**
     * Creates a combo box for the given key with an empty first item followed by
     * the given items, and preselects the stored value.
     *
     * <p>The combo box is added to {@link #components} under the given key.
     * If no tooltip is provided, a default hint is set and a right-click editor
     * is attached.
     */
    private JComboBox<String> createComboBox(final String key, String[] items, String tooltip, int width, int height) {
        final JComboBox<String> comboBox = new JComboBox<String>();
        comboBox.setFont(Settings.textFont);
        comboBox.setForeground(Settings.textColor);
        comboBox.setPreferredSize(new Dimension(width, 20));
        if (Settings.useCustomComboUI()) {
            comboBox.setUI(new CustomComboBoxUI());
        }
        comboBox.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public final void popupMenuCanceled(PopupMenuEvent evt) {
            }

            @Override
            public final void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
                // Index 0 is the empty item, so for a required key it counts as missing.
                // Settings.requiredFields() must hold a Boolean for every key passed here, because
                // the cast unboxes it.
                if (comboBox.getSelectedIndex() == 0 && (Boolean) (Settings.requiredFields().get(key))) {
                    comboBox.setBackground(Settings.requiredColor);
                    ((BasicComboPopup) comboBox.getAccessibleContext().getAccessibleChild(0)).getList()
                            .setSelectionBackground(Settings.requiredColor);
                } else {
                    comboBox.setBackground(Settings.fieldBackground);
                    ((BasicComboPopup) comboBox.getAccessibleContext().getAccessibleChild(0)).getList()
                            .setSelectionBackground(Settings.fieldBackground);
                }
            }

            @Override
            public final void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
                ((BasicComboPopup) comboBox.getAccessibleContext().getAccessibleChild(0)).getList()
                        .setSelectionBackground(Settings.selectionColor);
            }
        });
        if (tooltip.isEmpty()) {
            Utils.setToolTip(comboBox,
                    "<html>Die " + Settings.fieldLabels.get(key)
                            + "-Auswahlliste kann mittels Rechts-Klick oder in den<br>"
                            + "Einstellungen unter \"Text-Listen bearbeiten\" verändert werden.</html>");
        } else {
            Utils.setToolTip(comboBox, tooltip);
        }
        // The leading empty item makes index 0 mean "no value".
        comboBox.addItem("");
        String selected = "";
        // When items is null or starts with an empty string, only the empty item exists. The
        // stored value is then not shown, and a required key is marked missing.
        if (items != null && !items[0].equals("")) {
            for (int i = 0; i < items.length; i++) {
                comboBox.addItem(items[i]);
            }
            if (movieData.get(key) != null && !movieData.get(key).equals("")) {
                selected = movieData.get(key).toString();
                comboBox.setSelectedItem(selected);
                // stored value not in the list: add it
                if (!comboBox.getSelectedItem().toString().equals(selected)) {
                    comboBox.addItem(movieData.get(key));
                    comboBox.setSelectedItem(movieData.get(key));
                }
            }
        }
        if ((Boolean) (Settings.requiredFields().get(key)) && selected.equals("")) {
            comboBox.setBackground(Settings.requiredColor);
        }
        this.components.put(key, comboBox);
        comboBox.addItemListener(new ItemListener() {
            @Override
            public final void itemStateChanged(ItemEvent evt) {
                // Each change fires a DESELECTED and a SELECTED event. Only the second is acted
                // on.
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    if (!tooltip.isEmpty()) {
                        // For combos with their own tooltip, any new selection resets the cover
                        // chooser to its empty item.
                        selectItem("");
                    }
                }
            }
        });

        // The right-click editor goes only on combos using the default tooltip, which is the one
        // that mentions right-click.
        if (tooltip.isEmpty()) {
            comboBox.addMouseListener(new ComboBoxItemEditor(mainWindow, key));
        }
        return comboBox;
    }

    /**
     * Creates the plot text area panel for the content tab.
     *
     * <p>Registers the text area in {@link #components} under {@code "inhalt"}.
     */
    private JPanel createContentPanel(int height) {
        String key = "inhalt";
        this.plotArea = new JTextArea(movieData.get(key));
        this.plotArea.setName(key);
        this.plotArea.setFont(Settings.textFont);
        this.plotArea.setForeground(Settings.textColor);
        // movieData must contain "inhalt". A null value would fail here, although the text area
        // itself accepts null.
        if ((Boolean) (Settings.requiredFields().get(key)) && movieData.get(key).equals("")) {
            this.plotArea.setBackground(Settings.requiredColor);
        }
        this.plotArea.setLineWrap(true);
        this.plotArea.setWrapStyleWord(true);
        this.plotArea.setBorder(BorderFactory.createLineBorder(Color.gray));
        Utils.setToolTip(this.plotArea, Settings.fieldLabels.get(key));
        this.components.put(key, this.plotArea);
        this.plotArea.addMouseListener(this.new PopupMouseAdapter());
        // The missing-value background is recomputed only on key release. Text changed without a
        // key press keeps its old color until the next key.
        this.plotArea.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(KeyEvent e) {
                if ((Boolean) (Settings.requiredFields().get(key)) && plotArea.getText().equals("")) {
                    plotArea.setBackground(Settings.requiredColor);
                } else {
                    plotArea.setBackground(Settings.fieldBackground);
                }
            }
        });

        JScrollPane textPane = new JScrollPane();
        textPane.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(null, Settings.borderColor), Settings.fieldLabels.get(key) + ":"));
        // Word wrapping is on, so a horizontal scrollbar is never needed.
        textPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textPane.setViewportView(this.plotArea);
        textPane.setPreferredSize(new Dimension(442, height));
        JPanel container = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        container.add(textPane);
        return container;
    }

    /**
     * Creates the actors/cast text area panel.
     *
     * <p>Registers the text area in {@link #components} under {@code "darsteller"}.
     */
    private JPanel createActorsPanel(int height) {
        String key = "darsteller";
        // Removes everything from the first "&raquo" to the end of that line, along with any
        // commas or whitespace just before it. For example, "A, B, &raquo; x" becomes "A, B".
        // Since "." does not match line breaks, later lines are kept.
        this.castArea = new JTextArea(movieData.get(key).replaceAll("[,\\s]*\\&raquo.*", ""));
        this.castArea.setName(key);
        this.castArea.setFont(Settings.textFont);
        this.castArea.setForeground(Settings.textColor);
        // The required check uses the same stripped text that is shown, so a value containing only
        // the trimmed tail counts as missing.
        if ((Boolean) (Settings.requiredFields().get(key)) && movieData.get(key).replaceAll("[,\\s]*\\&raquo.*", "").equals("")) {
            this.castArea.setBackground(Settings.requiredColor);
        }
        // A zero margin keeps the text flush with the line border.
        this.castArea.setMargin(new Insets(0, 0, 0, 0));
        this.castArea.setLineWrap(true);
        this.castArea.setWrapStyleWord(true);
        this.castArea.setBorder(BorderFactory.createLineBorder(Color.gray));
        Utils.setToolTip(this.castArea, Settings.fieldLabels.get(key) + " bzw. Synchronsprecher (getrennt durch Komma)");
        this.components.put(key, this.castArea);
        this.castArea.addMouseListener(this.new PopupMouseAdapter());
        this.castArea.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(KeyEvent e) {
                if ((Boolean) (Settings.requiredFields().get(key)) && castArea.getText().equals("")) {
                    castArea.setBackground(Settings.requiredColor);
                } else {
                    castArea.setBackground(Settings.fieldBackground);
                }
            }
        });

        JScrollPane textPane = new JScrollPane();
        textPane.setViewportView(this.castArea);
        textPane.setPreferredSize(new Dimension(442, height));
        textPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textPane.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(null, Settings.borderColor), Settings.fieldLabels.get(key) + ":"));
        JPanel container = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        container.add(textPane);
        return container;
    }

}
