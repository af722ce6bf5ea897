package app.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.List;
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
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import norlavan.parser.Messages;
import app.state.AppState;

public final class MediaEditor {

    private final RatingFactory history = new RatingFactory();
    final ButtonFactory buttonFactory = new ButtonFactory();
    private JCheckBox checkBox;
    private JScrollPane scrollPane;
    private JPanel topPanel;
    private JPanel backCoverPanel;
    private JPanel backCoverPanel2;
    private JPanel headerPanel;
    private JPanel mediumPanel;
    private JPanel imdbNotePanel;
    JLabel dateLabel;
    JSpinner dateSpinner;
    private JLabel dateField1Label;
    private JSpinner dateField1Spinner;
    private JLabel dateField2Label;
    private JSpinner dateField2Spinner;
    private JLabel dateField3Label;
    private JSpinner dateField3Spinner;
    private JLabel dateField4Label;
    private JSpinner dateField4Spinner;
    private JComboBox<String> categoryComboBox;
    private JComboBox<String> tvNormCombo;
    private JComboBox<String> aspectBox;
    private JComboBox<String> imageFormatCombo;
    private JComboBox<String> imageFormatCombo2;
    private JComboBox<String> conditionBox;
    private JComboBox<String> cutCombo;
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
    JComboBox<String> colorCombo;
    private JComboBox<String> indexedCombo;
    private JComboBox<String> editionCombo;
    private JComboBox<String> filterCombo;
    private JComboBox<String> fskFilterCombo;
    private JComboBox<String> seasonBox;
    ImageChooser posterChooser;
    ImageChooser coverChooser;
    ImageChooser fskBox;
    GUIMain mainWindow;
    JTextField numberField;
    JCheckBox favoriteCheckBox;
    private JCheckBox seenCheckBox;
    private JCheckBox format3dBox;
    private JCheckBox copyCheckBox;
    boolean modified;
    JTextArea titleArea;
    JTextArea ofdbTitleArea;
    private JTextArea plotArea;
    private JTextArea castArea;
    boolean loaded;
    JTextField originalTitleField;
    JTextField ofdbOriginalTitleField;
    JTextField countryField;
    JTextArea genreArea;
    JTextField yearField;
    JTextField lengthField;
    JTextField seasonCountField;
    JTextField episodeCountField;
    JTextField extraEpisodesField;
    JTextField episodeLengthField;
    private JTextField directorField;
    private JTextField ofdbUrlField;
    private JTextField imdbUrlField;
    private JTextField votesField;
    private JTextField ownRankField;
    private JTextField barcodeField;
    private JTextField ean13Field;
    JTextField extraInfoField;
    JTextField extraInfoField2;
    private JTextArea descriptionArea;
    private JTextArea notesArea;
    private JTextArea commentArea;
    private JTextArea commentArea2;
    private JComboBox<String> languageBox;
    private JComboBox<String> subtitleBox;
    private JTextField imdbNoteField;
    private JTextField imdbVotesField;
    private JTextField imdbRankField;
    JTextField locationField;
    private JTextField coverPathField;
    private JTextField frontCoverField;
    private JTextField ownRatingField;
    private JTextField backCoverField;
    private JTextField symlinkField;
    private JTextField ofdbField;
    private JTextField extraField2;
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
    private JComboBox<String> storageBox;
    JTextArea subtitleArea;
    private JList<String> aliasList;
    private DefaultListModel<String> aliasModel;
    JTextArea soundtracksArea;
    JList<String> languageList;
    private JScrollPane languageScroll;
    private JScrollPane aliasScroll;
    private JTabbedPane tabbedPane;
    private boolean dataChanged;
    protected JDialog dialog;
    private HashMap<String, String> movieData;
    JTextField extraField6;
    HashMap<String, JComponent> components;
    JTextField extraField7;
    JTextField extraField8;
    private JList<String> awardList;
    private boolean built = false;
    private JComboBox<Integer> dayBox;
    private JComboBox<Integer> idComboOne;
    private JComboBox<Integer> idComboTwo;
    private JButton saveButton;
    private JButton cancelButton;
    private JButton resetButton;
    private JButton previousButton;
    private JButton nextButton;
    private ParentDialog currentMovie = null;
    private boolean askOnInvalid = true;
    JButton searchButton;
    JButton importButton;
    JButton clearButton;

    public final class TooltipListCellRenderer extends DefaultListCellRenderer {

        List<String> tooltips;

        @Override
        public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus) {
            JComponent component = (JComponent) super.getListCellRendererComponent(list, value, index, isSelected,
                    cellHasFocus);
            // Index -1 or a null value occurs when no real row is being painted. A missing or
            // shorter tooltips list leaves the tooltip unchanged.
            if (index >= 0 && value != null) {
                if (tooltips != null && index < tooltips.size()) {
                    // The tooltip is set on the list itself and is matched to the row by position.
                    list.setToolTipText(tooltips.get(index));
                }
            }
            return component;
        }
    }

    private void showDialog(int index) {
        // Clear the global search state before the tabs are built.
        AppState.lastQuery = "";
        AppState.lastMessage = "";
        AppState.fieldIndexes.clear();
        // A fresh map is created for each dialog, before createTabs runs, so updateTabColors looks
        // up widgets by key in this map.
        components = new HashMap<>();
        // Entries without an "id" get no "next" buttons. Entries that have one get them when the
        // main table has a row after the selected one.
        built = movieData.get("id") == null ? false : Utils.hasNextEntry();
        // The title comes from "titel_ofdb" when Settings.useOfdbTitle is set and from "titel"
        // otherwise.
        dialog.setTitle(Messages.getString("EDIT_MOVIE.TITLE") + " "
                + Utils.formatTitle(movieData.get("titel" + (Settings.useOfdbTitle ? "_ofdb" : "")))
                + Utils.formatDates(movieData.get("created"), movieData.get("edited")));
        dialog.setContentPane(createTabs());
        dialog.addWindowListener(new WindowCloseAdapter());
        // The maximum size set below is not enforced when the user drags the window, so each side
        // is clamped here on its own. For example, 1000x700 becomes 975x700.
        dialog.addComponentListener(new ComponentAdapter() {
            // Fenster nicht über die Maximalgröße hinaus vergrößern
            @Override
            public final void componentResized(ComponentEvent e) {
                int w = (int) dialog.getSize().getWidth();
                int h = (int) dialog.getSize().getHeight();
                if (w > 975 || h > 772) {
                    dialog.setSize(new Dimension(w > 975 ? 975 : w, h > 772 ? 772 : h));
                    dialog.repaint();
                    dialog.revalidate();
                }
                super.componentResized(e);
            }
        });
        // Tab 0 is already selected by default.
        if (index > 0) {
            tabbedPane.setSelectedIndex(index);
        }
        dialog.pack();
        dialog.setMinimumSize(new Dimension(915, 722));
        dialog.setMaximumSize(new Dimension(975, 772));

        // gespeicherte Fenstergrenzen: x,y,Breite,Höhe
        if (Settings.editorBounds().isEmpty()) {
            // Centre a 925x722 window. On a 1920x1080 screen that gives x=(1920-925)/2=497 and
            // y=(1080-722)/2=179.
            dialog.setBounds((Settings.screenWidth - 925) / 2, (Settings.screenHeight - 722) / 2, 925, 722);
            dialog.setPreferredSize(new Dimension(925, 722));
        } else {
            // The stored value must hold four comma-separated integers (x, y, width, height), or
            // parseInt and the array access will throw.
            String[] tmp = Settings.editorBounds().split(",");
            if (Utils.isOnScreen(Integer.parseInt(tmp[0]), Integer.parseInt(tmp[1]), Integer.parseInt(tmp[2]), Integer.parseInt(tmp[3]))) {
                dialog.setBounds(new Rectangle(Integer.parseInt(tmp[0]), Integer.parseInt(tmp[1]), Integer.parseInt(tmp[2]), Integer.parseInt(tmp[3])));
            } else {
                // When the saved position is off screen, the window is centred as if it were
                // 925x722 but keeps the saved width and height.
                dialog.setBounds((Settings.screenWidth - 925) / 2, (Settings.screenHeight - 722) / 2, Integer.parseInt(tmp[2]), Integer.parseInt(tmp[3]));
            }
        }
        dialog.setVisible(true);
    }

    public MediaEditor(GUIMain mainWindow, HashMap<String, String> data, int index) {
        this.mainWindow = mainWindow;
        this.movieData = data;
        currentMovie = null;
        // A pageCount above 1000000 packs a database index and a page into one number: the
        // quotient selects the database name and the remainder is the page. For example, 2000005
        // means databaseNames.get(2) and page 5.
        if (AppState.multiDatabase && AppState.pageCount > 1000000) {
            Integer optionIndex = ErrorReporter.showConfirm(
                    "Den Film können Sie nur in der Datenbank \""
                            + AppState.databaseNames.get(AppState.pageCount / 1000000) + "\"\n"
                            + "bearbeiten. Soll auf diese Datenbank gewechselt werden?", mainWindow,
                    "Datenbank wechseln", new ImageIcon((Image) Settings.getImages().get(Settings.imagePath + "question.gif")));
            if (0 == optionIndex.intValue()) {
                Settings.defaultDb = AppState.databaseNames.get(AppState.pageCount / 1000000);
                // Strip the database part so that only the page number remains once the database
                // has been switched.
                AppState.pageCount = AppState.pageCount % 1000000;
                AppState.searchActive = true;
                // The main window is reloaded instead of opening an editor. This path leaves the
                // dialog null, and on any other answer no dialog is opened at all.
                this.mainWindow.reload(2, false);
                return;
            }
        } else {
            // The main window stays disabled while this editor is open. Setting dataChanged to
            // true below tells WindowCloseAdapter to enable it again.
            this.mainWindow.setEnabled(false);
            dialog = new JDialog(mainWindow);
            showDialog(index);
            dataChanged = true;
        }
    }

    public MediaEditor(GUIMain mainWindow, HashMap<String, String> data, ParentDialog parent, int index) {
        this.mainWindow = mainWindow;
        this.movieData = data;
        currentMovie = parent;
        // The editor is modal and owned by the parent dialog, so the main window is not disabled
        // here. dataChanged is false so that closing does not enable it.
        dialog = new JDialog(currentMovie, true);
        showDialog(index);
        dataChanged = false;
    }

    final class PopupMouseAdapter extends MouseAdapter {
        @Override
        public final void mouseClicked(MouseEvent e) {
            // A middle or right click opens the menu. The source is cast to JTextComponent, so
            // this adapter belongs only on text components.
            if (e.getButton() == MouseEvent.BUTTON2 || e.getButton() == MouseEvent.BUTTON3) {
                TextContextMenu contextMenu = new TextContextMenu((JTextComponent) e.getComponent());
                JPopupMenu menu = contextMenu.createMenu(true);
                menu.show(e.getComponent(), e.getX(), e.getY());
            }
        }
    }

    final class TabKeyAdapter extends KeyAdapter {
        @Override
        public final void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_TAB) {
                // Any extended modifier, such as Shift or Ctrl, moves focus backward.
                if (e.getModifiersEx() > 0) {
                    ((JTextComponent) e.getSource()).transferFocusBackward();
                } else {
                    ((JTextComponent) e.getSource()).transferFocus();
                }
                // Consume the key so the text area does not insert a tab character.
                e.consume();
            }
        }
    }

    /**
     * Fenster schließen Listener.
     */
    final class WindowCloseAdapter extends WindowAdapter {

        @Override
        public final void windowClosing(WindowEvent e) {
            // Only the constructor that disabled the main window sets this flag, so only that path
            // enables it again.
            if (dataChanged) {
                mainWindow.setEnabled(true);
            }
            saveBoundsAndClose();
        }
    }

    /**
     * Farben der Tabs aktualisieren.
     */
    private void updateTabColors() {
        // Since && binds tighter than ||, each "not empty and not default" pair is tested as one
        // term. The selected award is read only after a selection has been found, and "kein Preis"
        // and an own rating of "0" count as empty. A combo box at index 0 counts as unset. A
        // "dateidatum" widget that is no longer a JTextField counts as filled. EAN and label count
        // only when not in compact mode.
        if (awardList.getSelectedIndices().length != 0 && !awardList.getSelectedValue().toString().equals("kein Preis")
                || aliasList.getModel().getSize() != 0 || !barcodeField.getText().isEmpty()
                || !ean13Field.getText().isEmpty()
                || !ownRatingField.getText().isEmpty() && !ownRatingField.getText().equals("0")
                || !ownRankField.getText().isEmpty() || genreList.getModel().getSize() != 0
                || checkBox.isSelected() || copyCheckBox.isSelected() || !subtitleArea.getText().isEmpty()
                || !soundtracksArea.getText().isEmpty() || !seasonCountField.getText().isEmpty()
                || !episodeCountField.getText().isEmpty() || !extraEpisodesField.getText().isEmpty()
                || !episodeLengthField.getText().isEmpty() || !fileSizeField.getText().isEmpty()
                || !videoLengthField.getText().isEmpty() || containerBox.getSelectedIndex() != 0
                || !videoWidthField.getText().isEmpty() || !videoHeightField.getText().isEmpty()
                || videoCodecBox.getSelectedIndex() != 0 || !videoBitrateField.getText().isEmpty()
                || frameRateBox.getSelectedIndex() != 0 || aspectBox2.getSelectedIndex() != 0
                || textCountBox.getSelectedIndex() != 0 || audioCountBox.getSelectedIndex() != 0
                || audioCodecBox.getSelectedIndex() != 0 || !audioBitrateField.getText().isEmpty()
                || audioBitrateModeBox.getSelectedIndex() != 0 || audioSamplingRateBox.getSelectedIndex() != 0
                || audioChannelModeBox.getSelectedIndex() != 0
                || !components.get("dateidatum").getClass().getName().equals(JTextField.class.getName())
                || !Settings.compactMode && (!eanField.getText().isEmpty() || !labelField.getText().isEmpty())) {
            tabbedPane.setForegroundAt(1, Settings.filledTabColor);
        } else {
            tabbedPane.setForegroundAt(1, Settings.emptyTabColor);
        }
        // Tab 2 is shown as empty only when every listed widget is at its default. Each key must
        // be in components with the cast type, or this throws. The comment area counts only when
        // commentMode is not 0.
        if (((JTextArea) components.get("textarea1")).getText().isEmpty()
                && ((JTextArea) components.get("textarea2")).getText().isEmpty()
                && components.get("datefield1").getClass().getName().equals(JTextField.class.getName())
                && components.get("datefield2").getClass().getName().equals(JTextField.class.getName())
                && components.get("datefield3").getClass().getName().equals(JTextField.class.getName())
                && components.get("datefield4").getClass().getName().equals(JTextField.class.getName())
                && !((JCheckBox) components.get("checkbox1")).isSelected()
                && !((JCheckBox) components.get("checkbox2")).isSelected()
                && !((JCheckBox) components.get("checkbox3")).isSelected()
                && !((JCheckBox) components.get("checkbox4")).isSelected()
                && !((JCheckBox) components.get("checkbox5")).isSelected()
                && !((JCheckBox) components.get("checkbox6")).isSelected()
                && !((JCheckBox) components.get("checkbox7")).isSelected()
                && !((JCheckBox) components.get("checkbox8")).isSelected()
                && ((JComboBox) components.get("combobox1")).getSelectedIndex() == 0
                && ((JComboBox) components.get("combobox2")).getSelectedIndex() == 0
                && ((JComboBox) components.get("combobox3")).getSelectedIndex() == 0
                && ((JComboBox) components.get("combobox4")).getSelectedIndex() == 0
                && ((JTextField) components.get("textfield1")).getText().isEmpty()
                && ((JTextField) components.get("textfield2")).getText().isEmpty()
                && ((JTextField) components.get("textfield3")).getText().isEmpty()
                && ((JTextField) components.get("textfield4")).getText().isEmpty()
                && (Settings.commentPlacement == 0 || commentArea.getText().isEmpty())) {
            tabbedPane.setForegroundAt(2, Settings.emptyTabColor);
        } else {
            tabbedPane.setForegroundAt(2, Settings.filledTabColor);
        }
        // Tab 3 is shown as filled when either extra info field has text.
        tabbedPane.setForegroundAt(3, extraInfoField.getText().isEmpty() && extraInfoField2.getText().isEmpty()
                ? Settings.emptyTabColor : Settings.filledTabColor);
    }

}
