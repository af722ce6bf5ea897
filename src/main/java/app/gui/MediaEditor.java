package app.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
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
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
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
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.text.JTextComponent;

import norlavan.parser.Messages;
import app.state.AppState;
import norlavan.fetch.MovieDataMerger;
import norlavan.ofdb.OfdbParser;
import norlavan.database.DatabaseFacade;
import norlavan.scraper.ImdbScraper;

/**
 * Editor dialog for one movie's data: builds the tabbed layout (overview with title, original
 * title, genre, director, country, year and length fields, media, format and cover
 * selectors) and refreshes the cover preview.
 * The fields are filled from movieData and registered in components under the same keys, so
 * each key's current value is read from its component. The static helpers take the editor
 * explicitly and work on its package-visible fields.
 */
public final class MediaEditor {

    private static final int TOP_PANEL_HEIGHT    = 145;
    private static final int BORDER_OFFSET       = -3;
    /**
     * Column widths of the note, votes and rank rows. KOLUMNE1 sizes the "Note:" label, KOLUMNE2
     * each value field, KOLUMNE3 the votes label and KOLUMNE4 the rank label.
     */
    private static final int KOLUMNE1            = 31;
    private static final int KOLUMNE2            = 67;
    private static final int KOLUMNE3            = 101;
    private static final int KOLUMNE4            = 80;
    /**
     * Preferred height shared by every label and field in the rating rows.
     */
    private static final int FLOWPANELHEIGHT     = 20;
    private static final int BUTTONWIDTH         = 68;

    private final RatingFactory ratingFactory = new RatingFactory();
    final ButtonFactory buttonFactory = new ButtonFactory();
    JCheckBox lentCheckBox;
    private JScrollPane awardsViewPane;
    private JPanel coverPreviewPanel;
    private JPanel frontCoverPanel;
    private JPanel backCoverPanel;
    private JPanel ofdbNotePanel;
    private JPanel mediumPanel;
    private JPanel imdbNotePanel;
    JLabel fileDateLabel;
    JSpinner fileDateSpinner;
    private JLabel dateField1Label;
    private JSpinner dateField1Spinner;
    private JLabel dateField2Label;
    private JSpinner dateField2Spinner;
    private JLabel dateField3Label;
    private JSpinner dateField3Spinner;
    private JLabel dateField4Label;
    private JSpinner dateField4Spinner;
    private JComboBox<String> sizeUnitBox;
    private JComboBox<String> tvNormCombo;
    private JComboBox<String> countBox;
    private JComboBox<String> imageFormatCombo;
    private JComboBox<String> imageFormatCombo2;
    private JComboBox<String> separatorBox;
    private JComboBox<String> cutCombo;
    JComboBox<String> textCountBox;
    JComboBox<String> audioCountBox;
    JComboBox<String> containerBox;
    JComboBox<String> videoCodecBox;
    JComboBox<String> frameRateBox;
    JComboBox<String> videoAspectBox;
    JComboBox<String> audioCodecBox;
    JComboBox<String> audioBitrateModeBox;
    JComboBox<String> audioSamplingRateBox;
    JComboBox<String> audioChannelModeBox;
    JComboBox<String> colorCombo;
    private JComboBox<String> indexedCombo;
    private JComboBox<String> editionCombo;
    private JComboBox<String> filterCombo;
    private JComboBox<String> secondSeparatorBox;
    private JComboBox<String> timeFormatBox;
    PickerComboBox regionalCodeChooser;
    PickerComboBox mediaTypeChooser;
    PickerComboBox fskBox;
    GUIMain mainWindow;
    JTextField numberField;
    JCheckBox updateProtectionBox;
    private JCheckBox seenCheckBox;
    JCheckBox format3dBox;
    private JCheckBox createdCheckBox;
    /**
     * Set in createTabs: true while titleArea, not ofdbTitleArea, is the editor shown in the
     * title scroll pane.
     */
    boolean titleAreaShown;
    JTextArea titleArea;
    JTextArea ofdbTitleArea;
    private JTextArea plotArea;
    private JTextArea castArea;
    /**
     * Set in createTabs: true while originalTitleField, not ofdbOriginalTitleField, is the
     * editor shown in the original-title panel.
     */
    boolean originalTitleFieldShown;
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
    JTextField directorField;
    JTextField ofdbUrlField;
    private JTextField imdbUrlField;
    private JTextField votesField;
    private JTextField ownRankField;
    private JTextField dvdYearField;
    private JTextField priceField;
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
    JTextField frontCoverField;
    private JTextField ownRatingField;
    JTextField backCoverField;
    JTextField symlinkField;
    private JTextField ofdbRankField;
    private JTextField ofdbNoteField;
    private JList<String> linkList;
    private JTextField eanField;
    private JTextField labelField;
    JTextField fileSizeField;
    JTextField fileSizeDisplayField;
    JTextField videoBitrateField;
    JTextField audioBitrateField;
    JTextField videoLengthField;
    JTextField videoLengthDisplayField;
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
    private boolean disabledMainWindow;
    protected JDialog dialog;
    HashMap<String, String> movieData;
    JTextField extraField6;
    /**
     * Keyed by the same name given to each component with setName, which is also the movieData
     * key the component shows.
     */
    HashMap<String, JComponent> components;
    JTextField extraField7;
    JTextField extraField8;
    private JList<String> awardList;
    private boolean hasNextMovie = false;
    private JComboBox<Integer> idComboThree;
    private JComboBox<Integer> idComboOne;
    private JComboBox<Integer> idComboTwo;
    private JButton saveButton;
    private JButton saveNextButtonOne;
    private JButton resetButton;
    private JButton previousButton;
    private JButton nextButton;
    private ParentDialog parentDialog = null;
    /**
     * While false, every remaining check in the current phase is skipped. It is set to false when
     * the user answers "Ja (für alle)".
     */
    private boolean askOnInvalid = true;
    JButton searchButton;
    JButton importButton;
    JButton clearButton;
    private JComboBox<String> listComboBox;
    private JTextField       detailField;
    private JTextField       valueField;
    private JTextField       entryField;
    private JTextField       infoField;
    private JLabel statusLabel;
    JComboBox<String> extraComboBox;
    JComboBox<String> optionComboBox;
    JComboBox<String> choiceComboBox;
    private JSpinner spinner;
    private JPanel ownRatingPanel;
    JTextField symlinkInfoField;
    private JCheckBox byBox;
    private JScrollPane moviesTablePane;
    private JPanel categoryPanel;
    private JSpinner startHourSpinner;
    JComboBox<String> selectionBox;
    JTextField panelSubtitleField;
    JButton coverSelectButton;
    JButton addCoverButton;
    JButton deleteCoverButton;
    private JPanel mainPanel;
    JComboBox<String> choiceBox;
    private JTextField textField;
    private JComboBox<String> comboBox1;
    private JComboBox<String> comboBox2;
    private JComboBox<String> comboBox3;
    private JComboBox<String> comboBox4;
    private JTextArea textArea1;
    private JTextArea textArea2;
    private JTextField textField1;
    private JTextField textField2;
    private JTextField textField3;
    private JTextField textField4;
    private JPanel contentPanel;
    JLabel primaryLabel;
    JSpinner primarySpinner;
    private JSpinner secondarySpinner;
    private JLabel secondaryLabel;
    private JComboBox<String> optionCombo;
    private JComboBox<String> modeCombo;
    private JComboBox<String> styleCombo;
    JComboBox<String> groupCombo;
    JComboBox<String> kindCombo;
    JTextField primaryField;
    private JTextField secondaryField;
    private JPanel backPanel;
    private JButton deleteAndNextButton, saveNextButtonTwo, saveNextButtonThree, saveNextButtonFour;
    private JPanel detailsPanel;
    private JPanel coverPanel;
    private JPanel bottomPanel;
    private JComboBox<String> typeComboBox;
    private JComboBox<String> sourceComboBox;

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
        AppState.coverPath = "";
        AppState.coverName = "";
        AppState.awardCounts.clear();
        // A fresh map is created for each dialog, before createTabs runs, so updateTabColors looks
        // up widgets by key in this map.
        components = new HashMap<>();
        // Entries without an "id" get no "next" buttons. Entries that have one get them when the
        // main table has a row after the selected one.
        hasNextMovie = movieData.get("id") == null ? false : Utils.hasNextEntry();
        // The title comes from "titel_ofdb" when Settings.useOfdbTitle is set and from "titel"
        // otherwise.
        dialog.setTitle(Messages.translate("EDIT_MOVIE.TITLE") + " "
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
            String[] bounds = Settings.editorBounds().split(",");
            if (Utils.isOnScreen(Integer.parseInt(bounds[0]), Integer.parseInt(bounds[1]), Integer.parseInt(bounds[2]), Integer.parseInt(bounds[3]))) {
                dialog.setBounds(new Rectangle(Integer.parseInt(bounds[0]), Integer.parseInt(bounds[1]), Integer.parseInt(bounds[2]), Integer.parseInt(bounds[3])));
            } else {
                // When the saved position is off screen, the window is centred as if it were
                // 925x722 but keeps the saved width and height.
                dialog.setBounds((Settings.screenWidth - 925) / 2, (Settings.screenHeight - 722) / 2, Integer.parseInt(bounds[2]), Integer.parseInt(bounds[3]));
            }
        }
        dialog.setVisible(true);
    }

    public MediaEditor(GUIMain mainWindow, HashMap<String, String> data, int index) {
        this.mainWindow = mainWindow;
        this.movieData = data;
        parentDialog = null;
        // A currentMovieId above 1000000 packs a database index and a movie id into one number:
        // the quotient selects the database name and the remainder is the id. For example, 2000005
        // means databaseNames.get(2) and id 5.
        if (AppState.multiDatabase && AppState.currentMovieId > 1000000) {
            Integer optionIndex = ErrorReporter.showConfirm(
                    "Den Film können Sie nur in der Datenbank \""
                            + AppState.databaseNames.get(AppState.currentMovieId / 1000000) + "\"\n"
                            + "bearbeiten. Soll auf diese Datenbank gewechselt werden?", mainWindow,
                    "Datenbank wechseln", new ImageIcon(Settings.getImages().get(Settings.imagePath + "question.gif")));
            if (JOptionPane.YES_OPTION == optionIndex.intValue()) {
                Settings.defaultDb = AppState.databaseNames.get(AppState.currentMovieId / 1000000);
                // Strip the database part so that only the movie id remains once the database
                // has been switched.
                AppState.currentMovieId = AppState.currentMovieId % 1000000;
                AppState.searchActive = true;
                // The main window is reloaded instead of opening an editor. This path leaves the
                // dialog null, and on any other answer no dialog is opened at all.
                this.mainWindow.reload(GUIMain.FIRST_TAB_PAGE, false);
                return;
            }
        } else {
            // The main window stays disabled while this editor is open. Setting disabledMainWindow to
            // true below tells WindowCloseAdapter to enable it again.
            this.mainWindow.setEnabled(false);
            dialog = new JDialog(mainWindow);
            showDialog(index);
            disabledMainWindow = true;
        }
    }

    public MediaEditor(GUIMain mainWindow, HashMap<String, String> data, ParentDialog parent, int index) {
        this.mainWindow = mainWindow;
        this.movieData = data;
        parentDialog = parent;
        // The editor is modal and owned by the parent dialog, so the main window is not disabled
        // here. disabledMainWindow is false so that closing does not enable it.
        dialog = new JDialog(parentDialog, true);
        showDialog(index);
        disabledMainWindow = false;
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
            if (disabledMainWindow) {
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
                || aliasList.getModel().getSize() != 0 || !dvdYearField.getText().isEmpty()
                || !priceField.getText().isEmpty()
                || !ownRatingField.getText().isEmpty() && !ownRatingField.getText().equals("0")
                || !ownRankField.getText().isEmpty() || linkList.getModel().getSize() != 0
                || lentCheckBox.isSelected() || createdCheckBox.isSelected() || !subtitleArea.getText().isEmpty()
                || !soundtracksArea.getText().isEmpty() || !seasonCountField.getText().isEmpty()
                || !episodeCountField.getText().isEmpty() || !extraEpisodesField.getText().isEmpty()
                || !episodeLengthField.getText().isEmpty() || !fileSizeField.getText().isEmpty()
                || !videoLengthField.getText().isEmpty() || containerBox.getSelectedIndex() != 0
                || !videoWidthField.getText().isEmpty() || !videoHeightField.getText().isEmpty()
                || videoCodecBox.getSelectedIndex() != 0 || !videoBitrateField.getText().isEmpty()
                || frameRateBox.getSelectedIndex() != 0 || videoAspectBox.getSelectedIndex() != 0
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
        // Settings.commentPlacement is not 0.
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
        // Tab 3 is shown as filled when either cover field has text.
        tabbedPane.setForegroundAt(3, frontCoverField.getText().isEmpty() && backCoverField.getText().isEmpty()
                ? Settings.emptyTabColor : Settings.filledTabColor);
    }

    /**
     * Builds all four tabs and replaces tabbedPane and coverPreviewPanel on every call. movieData,
     * components and mainWindow must already be set.
     */
    private JTabbedPane createTabs() {
        this.tabbedPane = new JTabbedPane();
        // Stores the full cover path before the preview is built. rebuildCover falls back to
        // this value when it is handed an empty path. This line and the .equals calls below
        // throw if movieData lacks "bild", "gesehen", "uschutz" or "format3d".
        AppState.coverPath = (Settings.movieDir + movieData.get("bild").toString());
        // the preview is built with the previous preview panel as its parent
        JPanel leftPanel = Utils.createCoverPanel(coverPreviewPanel, movieData.get("titel"), movieData.get("ofdb"), Settings.movieDir + movieData.get("bild"), movieData.get("cover_front"), movieData.get("cover_back"), movieData.get("cut"), movieData.get("indiziert"), movieData.get("gesehen").equals("1"), movieData.get("uschutz").equals("1"), movieData.get("format3d").equals("1"), movieData.get("regionalcode"), 0, Settings.displayFlags()[2] == 1);
        JPanel rightPanel;
        // A new coverPreviewPanel is created only after the preview exists; it then becomes the
        // container that rebuildCover refills. Its fixed 124x408 size keeps the column width
        // when the preview is swapped.
        coverPreviewPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        coverPreviewPanel.setPreferredSize(new Dimension(124, 408));
        coverPreviewPanel.add(leftPanel);       
        (rightPanel = new JPanel(new GridBagLayout())).add(this.coverPreviewPanel);
        // The label is underlined when the local title differs from the "titel_ofdb" value.
        // This marks a mismatch between the two title fields.
        JLabel titleText = new JLabel("<html>" + (this.movieData.get("titel").equals(this.movieData.get("titel_ofdb")) ? Settings.fieldLabels.get("titel") + ":" : "<u>" + Settings.fieldLabels.get("titel") + ":</u>") + "</html>");               
        titleArea = new JTextArea(this.movieData.get("titel"));
        titleArea.setName("titel");
        titleArea.setFont(Settings.labelFont);
        titleArea.setForeground(Settings.labelColor);

        // The map value is unboxed, so requiredFields must hold a Boolean for every key
        // checked here. The same holds for each required check below.
        if (Settings.requiredFields().get("titel") && this.movieData.get("titel").equals("")) {
            this.titleArea.setBackground(Settings.requiredColor);
        }

        this.titleArea.setRows(2);
        this.titleArea.setLineWrap(true);
        this.titleArea.setWrapStyleWord(true);
        this.titleArea.setCaretPosition(0);
        Utils.setToolTip(this.titleArea, Settings.fieldLabels.get("titel") + " des Films");
        this.components.put("titel", this.titleArea);
        this.titleArea.addMouseListener(new PopupMouseAdapter());
        this.titleArea.addKeyListener(new TitleFieldReleaseListener(this));
        this.titleArea.addFocusListener(new TitleLabelFocusListener(this, titleText));
        this.ofdbTitleArea = new JTextArea(this.movieData.get("titel_ofdb"));
        this.ofdbTitleArea.setName("titel_ofdb");
        this.ofdbTitleArea.setFont(Settings.labelFont);
        this.ofdbTitleArea.setForeground(Settings.labelColor);
        this.ofdbTitleArea.setBackground(Settings.requiredColor);

        if (Settings.requiredFields().get("titel") && this.movieData.get("titel_ofdb").equals("")) {
            this.ofdbTitleArea.setBackground(Settings.requiredColor);
        }

        this.ofdbTitleArea.setRows(2);
        this.ofdbTitleArea.setLineWrap(true);
        this.ofdbTitleArea.setWrapStyleWord(true);
        this.ofdbTitleArea.setCaretPosition(0);
        Utils.setToolTip(this.ofdbTitleArea, Settings.fieldLabels.get("titel_ofdb") + " des Films");
        this.components.put("titel_ofdb", this.ofdbTitleArea);
        this.ofdbTitleArea.addMouseListener(new PopupMouseAdapter());
        this.ofdbTitleArea.addKeyListener(new OfdbTitleFieldReleaseListener(this));
        this.ofdbTitleArea.addFocusListener(new OfdbTitleLabelFocusListener(this, titleText));
        JScrollPane headerScrollPane = new JScrollPane();
        headerScrollPane.setPreferredSize(new Dimension(226, 34));
        // Line wrap is on, so text wraps instead of scrolling sideways.
        headerScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        headerScrollPane.setViewportView(this.titleArea);

        titleText.setFont(Settings.labelFont);
        titleText.setForeground(Settings.labelColor);
        titleText.setPreferredSize(new Dimension(90, 20));
        titleText.addMouseListener(new TitleOrderToggleListener(this, headerScrollPane, titleText));
        JPanel originalTitlePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        originalTitlePanel.setPreferredSize(new Dimension(226, 20));
        // Underlined when "originaltitel" differs from "originaltitel_ofdb", as with the title
        // label.
        JLabel originalTitleLabel = new JLabel("<html>" + (this.movieData.get("originaltitel").equals(this.movieData.get("originaltitel_ofdb")) ? Settings.fieldLabels.get("originaltitel") + ":" : "<u>" + Settings.fieldLabels.get("originaltitel") + ":</u>") + "</html>");
        originalTitleLabel.setFont(Settings.labelFont);
        originalTitleLabel.setForeground(Settings.labelColor);
        originalTitleLabel.setPreferredSize(new Dimension(90, 20));
        originalTitleLabel.addMouseListener(new OriginalTitleOrderToggleListener(this, originalTitlePanel, originalTitleLabel));
        this.originalTitleField = new JTextField(this.movieData.get("originaltitel"));
        this.originalTitleField.setName("originaltitel");
        this.originalTitleField.setFont(Settings.fieldFont);
        this.originalTitleField.setForeground(Settings.fieldColor);
        this.originalTitleField.setPreferredSize(new Dimension(226, 20));
        this.originalTitleField.setCaretPosition(0);
        Utils.setToolTip(this.originalTitleField, Settings.fieldLabels.get("originaltitel") + " des Films");
        if (Settings.requiredFields().get("originaltitel") && this.movieData.get("originaltitel").equals("")) {
            this.originalTitleField.setBackground(Settings.requiredColor);
        }

        this.components.put("originaltitel", this.originalTitleField);
        this.originalTitleField.addMouseListener(new PopupMouseAdapter());
        this.originalTitleField.addKeyListener(new OriginalTitleFieldReleaseListener(this));
        this.originalTitleField.addFocusListener(new OriginalTitleLabelFocusListener(this, originalTitleLabel));
        this.ofdbOriginalTitleField = new JTextField(this.movieData.get("originaltitel_ofdb"));
        this.ofdbOriginalTitleField.setName("originaltitel_ofdb");
        this.ofdbOriginalTitleField.setFont(Settings.fieldFont);
        this.ofdbOriginalTitleField.setForeground(Settings.fieldColor);
        this.ofdbOriginalTitleField.setPreferredSize(new Dimension(226, 20));
        this.ofdbOriginalTitleField.setCaretPosition(0);
        Utils.setToolTip(this.ofdbOriginalTitleField, Settings.fieldLabels.get("originaltitel_ofdb") + " des Films");
        this.ofdbOriginalTitleField.setBackground(Settings.requiredColor);
        if (Settings.requiredFields().get("originaltitel") && this.movieData.get("originaltitel_ofdb").equals("")) {
            this.ofdbOriginalTitleField.setBackground(Settings.requiredColor);
        }

        this.components.put("originaltitel_ofdb", this.ofdbOriginalTitleField);
        this.ofdbOriginalTitleField.addMouseListener(new PopupMouseAdapter());
        this.ofdbOriginalTitleField.addKeyListener(new OfdbOriginalTitleFieldReleaseListener(this));
        this.ofdbOriginalTitleField.addFocusListener(new OfdbOriginalTitleLabelFocusListener(this, originalTitleLabel));
        JLabel genreLabel = new JLabel(Settings.fieldLabels.get("genre") + ":");
        genreLabel.setFont(Settings.labelFont);
        genreLabel.setForeground(Settings.labelColor);
        genreLabel.setPreferredSize(new Dimension(90, 20));
        this.genreArea = new JTextArea(this.movieData.get("genre"));
        this.genreArea.setName("genre");
        this.genreArea.setFont(Settings.fieldFont);
        this.genreArea.setForeground(Settings.fieldColor);
        if (Settings.requiredFields().get("genre") && this.movieData.get("genre").equals("")) {
            this.genreArea.setBackground(Settings.requiredColor);
        }

        this.genreArea.setRows(2);
        this.genreArea.setLineWrap(true);
        this.genreArea.setWrapStyleWord(true);
        this.genreArea.setCaretPosition(0);
        Utils.setToolTip(this.genreArea, Settings.fieldLabels.get("genre") + " (mehrere getrennt durch Komma)");
        this.components.put("genre", this.genreArea);
        this.genreArea.addMouseListener(new PopupMouseAdapter());
        this.genreArea.addKeyListener(new GenreFieldReleaseListener(this));

        JScrollPane genreScrollPane = new JScrollPane();
        genreScrollPane.setPreferredSize(new Dimension(226, 34));
        genreScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        genreScrollPane.setViewportView(this.genreArea);
        JLabel directorLabel = new JLabel(Settings.fieldLabels.get("regie") + ":");

        directorLabel.setFont(Settings.labelFont);
        directorLabel.setForeground(Settings.labelColor);
        directorLabel.setPreferredSize(new Dimension(90, 20));
        this.directorField = new JTextField(this.movieData.get("regie"));
        this.directorField.setName("regie");
        this.directorField.setFont(Settings.fieldFont);
        this.directorField.setForeground(Settings.fieldColor);
        this.directorField.setPreferredSize(new Dimension(226, 20));
        this.directorField.setCaretPosition(0);
        Utils.setToolTip(this.directorField, "Regisseur(e) (mehrere getrennt durch Komma)");
        if (Settings.requiredFields().get("regie") && this.movieData.get("regie").equals("")) {
            this.directorField.setBackground(Settings.requiredColor);
        }

        this.components.put("regie", this.directorField);
        this.directorField.addMouseListener(new PopupMouseAdapter());
        this.directorField.addKeyListener(new DirectorFieldReleaseListener(this));
        JLabel countryLabel = new JLabel(Settings.fieldLabels.get("herstellungsland") + ":");
        countryLabel.setFont(Settings.labelFont);
        countryLabel.setForeground(Settings.labelColor);
        countryLabel.setPreferredSize(new Dimension(90, 20));
        this.countryField = new JTextField(this.movieData.get("herstellungsland"));
        this.countryField.setName("herstellungsland");
        this.countryField.setFont(Settings.fieldFont);
        this.countryField.setForeground(Settings.fieldColor);
        this.countryField.setPreferredSize(new Dimension(226, 20));
        this.countryField.setCaretPosition(0);
        Utils.setToolTip(this.countryField, "Herstellungsland (mehrere getrennt durch Komma)");
        this.countryField.addMouseListener(new PopupMouseAdapter());
        this.components.put("herstellungsland", this.countryField);
        if (Settings.requiredFields().get("herstellungsland") && this.movieData.get("herstellungsland").equals("")) {
            this.countryField.setBackground(Settings.requiredColor);
        }

        this.countryField.addKeyListener(new CountryFieldReleaseListener(this));
        JLabel lengthYearLabel = new JLabel("<html>" + Settings.fieldLabels.get("laenge") + "<span style=\"font-size:50%;\">" + "&nbsp;" + "</span>/<span style=\"font-size:50%;\">" + "&nbsp;" + "</span>" + Settings.fieldLabels.get("erscheinungsjahr") + ":</html>");

        lengthYearLabel.setFont(Settings.labelFont);
        lengthYearLabel.setForeground(Settings.labelColor);
        lengthYearLabel.setPreferredSize(new Dimension(90, 20));
        this.yearField = new JTextField(this.movieData.get("erscheinungsjahr"));
        this.yearField.setName("erscheinungsjahr");
        this.yearField.setFont(Settings.fieldFont);
        this.yearField.setForeground(Settings.fieldColor);
        this.yearField.setPreferredSize(new Dimension(156, 20));
        this.yearField.setCaretPosition(0);
        // The tooltip lists the accepted year formats: four digits from 1900 to the current
        // year, commas for several years, a dash for a span, and question marks for unknown
        // digits.
        Utils.setToolTip(this.yearField, "<html>" + Settings.fieldLabels.get("dvderscheinungsjahr") + " (4-stellig)<br>1900 &le; YYYY &le; aktuelles Jahr<br>mehrere Jahre mit Komma<br>Zeitspanne mit Bindestrich<br>Fragezeichen m\u00f6glich (20??)</html>");

        if (Settings.requiredFields().get("erscheinungsjahr") && this.movieData.get("erscheinungsjahr").equals("")) {
            this.yearField.setBackground(Settings.requiredColor);
        }

        this.components.put("erscheinungsjahr", this.yearField);
        this.yearField.addMouseListener(new PopupMouseAdapter());
        this.yearField.addKeyListener(new YearFieldReleaseListener(this));
        JLabel spacerLabel;
        (spacerLabel = new JLabel("")).setFont(Settings.labelFont);
        spacerLabel.setForeground(Settings.labelColor);
        spacerLabel.setPreferredSize(new Dimension(3, 20));
        // The field shows the formatted length, but the required check below looks at the raw
        // "laenge" value.
        this.lengthField = new JTextField(Utils.formatNumber(this.movieData.get("laenge")));
        this.lengthField.setName("laenge");
        this.lengthField.setFont(Settings.fieldFont);
        this.lengthField.setForeground(Settings.fieldColor);
        this.lengthField.setPreferredSize(new Dimension(67, 20));
        this.lengthField.setCaretPosition(0);
        Utils.setToolTip(this.lengthField, "Laufzeit in Minuten");

        if (Settings.requiredFields().get("laenge") && this.movieData.get("laenge").equals("")) {
            this.lengthField.setBackground(Settings.requiredColor);
        }

        this.components.put("laenge", this.lengthField);
        this.lengthField.addMouseListener(new PopupMouseAdapter());
        this.lengthField.addKeyListener(new LengthFieldReleaseListener(this));
        // Both key listeners stay on the length field and are called in the order they were
        // added.
        this.lengthField.addKeyListener(new LengthFieldKeyFilter(this));
        JLabel versionLabel = new JLabel("Fassung:");
        versionLabel.setFont(Settings.labelFont);
        versionLabel.setForeground(Settings.labelColor);

        versionLabel.setPreferredSize(new Dimension(90, 20));
        // Created here but placed in the layout only after the cut combo.
        this.indexedCombo = this.createComboBox("indiziert", Settings.indexedOptions, "Fassungsinformation (indiziert / beschlagnahmt)", 155, 20);
        this.mediaTypeChooser = new PickerComboBox("typen/", Settings.mediaTypes, 50, true, false, Settings.displayFlags()[2] == 1);
        this.mediaTypeChooser.setName("medientyp");
        this.mediaTypeChooser.setFont(Settings.labelFont);
        this.mediaTypeChooser.setForeground(Settings.labelColor);
        this.mediaTypeChooser.addMouseListener(new ComboBoxItemEditor(this.mainWindow, "medientyp"));
        this.mediaTypeChooser.setPreferredSize(new Dimension(90, 57));
        // The initial selection is made before the item listener is added further down, so
        // loading the entry fires no selection event. The fsk, regional code and 3D boxes
        // follow the same order.
        this.selectMediaType(this.movieData.get("medientyp"));
        this.components.put("medientyp", this.mediaTypeChooser);
        // Unlike most fields, a missing "medientyp" entry is treated as empty instead of
        // throwing.
        if (Settings.requiredFields().get("medientyp") && (this.movieData.get("medientyp") == null || this.movieData.get("medientyp").equals(""))) {
            this.mediaTypeChooser.setBackground(Settings.requiredColor);
        }

        this.mediaTypeChooser.addItemListener(new MediaTypeSelectionListener(this));
        // buildLanguageList must run first, because it provides languageList for the scroll
        // pane. Its returned index 0 counts as "no language" for the required-field check.
        int languageIndex = this.buildLanguageList(this.movieData.get("sprache")).intValue();      
        this.languageScroll = new JScrollPane(this.languageList, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.languageScroll.setPreferredSize(new Dimension(226, 58));
        this.languageList.ensureIndexIsVisible(languageIndex);
        if (Settings.requiredFields().get("sprache") && languageIndex == 0) {
            this.languageList.setBackground(Settings.requiredColor);
        }

        this.languageList.addListSelectionListener(new LanguageSelectionListener(this));
        (leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5))).setPreferredSize(new Dimension(317, 408));
        leftPanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
        leftPanel.add(titleText);
        leftPanel.add(headerScrollPane);

        // Picks which title editor fills the header pane. "titleAreaShown" ends up true exactly when
        // titleArea is the visible one and false when ofdbTitleArea is. The tooltip states the
        // article order the shown field uses.
        if (!Settings.titleArticleFirst) {
            this.titleAreaShown = true;
            headerScrollPane.setViewportView(this.titleArea);
            titleText.setToolTipText("Reihenfolge: " + Settings.fieldLabels.get("titel") + ", Artikel");
        } else {
            this.titleAreaShown = false;
            headerScrollPane.setViewportView(this.ofdbTitleArea);
            titleText.setToolTipText("Reihenfolge: Artikel " + Settings.fieldLabels.get("titel"));
        }

        leftPanel.add(originalTitleLabel);
        // Same choice for the original title. "originalTitleFieldShown" is true exactly when originalTitleField
        // is shown and false when ofdbOriginalTitleField is.
        if (!Settings.originalTitleArticleFirst) {
            this.originalTitleFieldShown = true;
            originalTitlePanel.add(this.originalTitleField);
            originalTitleLabel.setToolTipText("Reihenfolge: " + Settings.fieldLabels.get("originaltitel") + ", Artikel");
        } else {
            this.originalTitleFieldShown = false;
            originalTitlePanel.add(this.ofdbOriginalTitleField);
            originalTitleLabel.setToolTipText("Reihenfolge: Artikel " + Settings.fieldLabels.get("originaltitel"));
        }

        leftPanel.add(originalTitlePanel);
        leftPanel.add(genreLabel);
        leftPanel.add(genreScrollPane);
        leftPanel.add(directorLabel);
        leftPanel.add(this.directorField);
        leftPanel.add(countryLabel);
        leftPanel.add(this.countryField);
        leftPanel.add(lengthYearLabel);
        leftPanel.add(this.lengthField);
        leftPanel.add(spacerLabel);
        leftPanel.add(this.yearField);
        this.fskBox = new PickerComboBox(Settings.fskImagePath, Settings.fskValues, 40, true, false, Settings.displayFlags()[2] == 1);
        this.fskBox.setName("fsk");
        this.fskBox.setFont(Settings.labelFont);
        this.fskBox.setForeground(Settings.labelColor);
        this.fskBox.addMouseListener(new ComboBoxItemEditor(this.mainWindow, "fsk"));
        if (Settings.requiredFields().get("fsk") && this.movieData.get("fsk").equals("")) {
            this.fskBox.setBackground(Settings.requiredColor);
        }

        this.fskBox.setPreferredSize(new Dimension(66, 47));
        if (this.movieData.get("fsk") != null) {
            this.fskBox.setSelectedItem(this.movieData.get("fsk"));
            this.fskBox.setToolTipText(Settings.fskTooltips.get(this.movieData.get("fsk")));
        }

        this.components.put("fsk", this.fskBox);
        this.fskBox.addItemListener(new FskSelectionListener(this));
        this.colorCombo = this.createComboBox("farbe", Settings.colorOptions(), "", 155, 20);
        JPanel colorFilterPanel;
        (colorFilterPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 1))).setPreferredSize(new Dimension(161, 47));
        JLabel rowLabel = new JLabel("");
        String[] filters;
        JLabel captionLabel;
        // The filter combo exists only when filter options are present and the first one is
        // non-empty. Otherwise filterCombo is not assigned here, and the caption mentions
        // colour alone. The spacer is 4 px above two combos and 12 px above one, which keeps
        // the colour combo placed within the 47 px row.
        if ((filters = Settings.filterOptions()) != null && !filters[0].equals("")) {
            // A fsk label longer than 3 characters pushes the colour label onto its own line.
            // With 3 characters or fewer, both share a line separated by a narrow-spaced
            // slash.
            captionLabel = new JLabel("<html>" + Settings.fieldLabels.get("fsk") + (Settings.fieldLabels.get("fsk").length() > 3 ? "<br>" + Settings.fieldLabels.get("farbe") + " " : "<span style=\"font-size:50%;\">" + "&nbsp;" + "</span>/<span style=\"font-size:50%;\">" + "&nbsp;" + "</span>"  + Settings.fieldLabels.get("farbe") + "<br>") + "und " + Settings.fieldLabels.get("filter") + ":</html>");
            this.filterCombo = this.createComboBox("filter", Settings.filterOptions(), "", 155, 20);
            rowLabel.setPreferredSize(new Dimension(155, 4));
            colorFilterPanel.add(this.colorCombo);
            colorFilterPanel.add(rowLabel);
            colorFilterPanel.add(this.filterCombo);
        } else {
            captionLabel = new JLabel("<html>" + Settings.fieldLabels.get("fsk") + (Settings.fieldLabels.get("fsk").length() > 3 ? "<br>und Farbe:" : " / Farbe:") + "</html>");
            rowLabel.setPreferredSize(new Dimension(155, 12));
            colorFilterPanel.add(rowLabel);
            colorFilterPanel.add(this.colorCombo);
        }

        captionLabel.setFont(Settings.labelFont);
        captionLabel.setForeground(Settings.labelColor);
        captionLabel.setPreferredSize(new Dimension(90, 47));
        JPanel fskPanel;
        (fskPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0))).setPreferredSize(new Dimension(317, 47));
        fskPanel.add(captionLabel);
        fskPanel.add(this.fskBox);
        fskPanel.add(colorFilterPanel);
        leftPanel.add(fskPanel);
        leftPanel.add(versionLabel);
        this.cutCombo = this.createComboBox("cut", Settings.cutOptions, "Fassungsinformation (cut / uncut)", 66, 20);
        JPanel cutPanel;
        (cutPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0))).setPreferredSize(new Dimension(66, 20));
        cutPanel.add(this.cutCombo);
        leftPanel.add(cutPanel);
        JPanel gapPanel;
        (gapPanel = new JPanel()).setPreferredSize(new Dimension(4, 20));
        leftPanel.add(gapPanel);
        leftPanel.add(this.indexedCombo);
        // The spacer label object is replaced by a new label for the TV norm row.
        rowLabel = new JLabel(Settings.fieldLabels.get("tvnorm") + ":");
        rowLabel.setFont(Settings.labelFont);
        rowLabel.setForeground(Settings.labelColor);
        rowLabel.setPreferredSize(new Dimension(90, 20));
        this.tvNormCombo = this.createComboBox("tvnorm", Settings.tvNormOptions(), "", 225, 20);
        JPanel tvNormPanel;
        (tvNormPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0))).setPreferredSize(new Dimension(317, 20));
        tvNormPanel.add(rowLabel);
        tvNormPanel.add(this.tvNormCombo);
        leftPanel.add(tvNormPanel);
        this.format3dBox = new JCheckBox();
        this.format3dBox.setPreferredSize(new Dimension(19, 16));
        this.format3dBox.setFocusPainted(false);
        this.format3dBox.setBackground(Settings.highlightBackground);
        this.format3dBox.setName("format3d");
        Utils.setToolTip(this.format3dBox, "3D-Film");
        if (this.movieData.get("format3d") != null && this.movieData.get("format3d").equals("1")) {
            this.format3dBox.setSelected(true);
        }

        this.components.put("format3d", this.format3dBox);
        this.format3dBox.addItemListener(new RefreshOnSelectListener(this));
        captionLabel = new JLabel(Settings.fieldLabels.get("format3d"), SwingConstants.CENTER);
        captionLabel.setPreferredSize(new Dimension(67, 16));
        captionLabel.setFont(Settings.fieldFont);
        captionLabel.setForeground(Settings.fieldColor);
        captionLabel.setBorder(new EmptyBorder(0, 0, 1, 0));
        Utils.setToolTip(captionLabel, "3D-Film");
        captionLabel.addMouseListener(new CheckboxToggleOnClickListener(this));
        JPanel format3dPanel;
        (format3dPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0))).setPreferredSize(new Dimension(90, 20));
        format3dPanel.setBackground(Settings.highlightBackground);
        format3dPanel.setBorder(BorderFactory.createLineBorder(UIManager.getColor("activeCaptionBorder"), 2));
        format3dPanel.add(captionLabel);
        format3dPanel.add(this.format3dBox);
        this.editionCombo = this.createComboBox("edition", Settings.editionOptions(), "", 225, 20);
        JPanel editionPanel;
        (editionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0))).setPreferredSize(new Dimension(317, 20));
        editionPanel.add(format3dPanel);
        editionPanel.add(this.editionCombo);
        leftPanel.add(editionPanel);
        this.regionalCodeChooser = new PickerComboBox("regionalcodes/", Settings.regionCodes, 40, true, true, Settings.displayFlags()[2] == 1);
        this.regionalCodeChooser.setName("regionalcode");
        this.regionalCodeChooser.setFont(Settings.fieldFont);
        this.regionalCodeChooser.setForeground(Settings.fieldColor);
        this.regionalCodeChooser.addMouseListener(new ComboBoxItemEditor(this.mainWindow, "regionalcode"));
        this.regionalCodeChooser.setPreferredSize(new Dimension(90, 20));
        this.regionalCodeChooser.setSelectedItem(this.movieData.get("regionalcode"));
        this.regionalCodeChooser.setToolTipText(Settings.regionCodeTooltips.get(this.movieData.get("regionalcode")));
        this.components.put("regionalcode", this.regionalCodeChooser);
        if (Settings.requiredFields().get("regionalcode") && (this.movieData.get("regionalcode") == null || this.movieData.get("regionalcode").equals(""))) {
            this.regionalCodeChooser.setBackground(Settings.requiredColor);
        }

        this.regionalCodeChooser.addItemListener(new RegionalCodeSelectionListener(this));
        JLabel imageFormatLabel;
        (imageFormatLabel = new JLabel("Bildformat:")).setFont(Settings.labelFont);
        imageFormatLabel.setForeground(Settings.labelColor);
        imageFormatLabel.setPreferredSize(new Dimension(90, 20));
        this.imageFormatCombo = this.createComboBox("bildformat", Settings.imageFormatOptions(), "", 225, 20);
        JPanel regionPanel;
        (regionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0))).setPreferredSize(new Dimension(317, 20));
        regionPanel.add(this.regionalCodeChooser);
        regionPanel.add(this.imageFormatCombo);
        leftPanel.add(regionPanel);
        leftPanel.add(this.mediaTypeChooser);
        leftPanel.add(this.languageScroll);
        rightPanel.add(leftPanel);
        // Starts empty rather than showing the stored cover. It is registered under "bild" and
        // holds the path of a newly chosen cover.
        this.coverPathField = new JTextField();
        Utils.setToolTip(this.coverPathField, "Pfad des neuen Covers");
        this.coverPathField.setName("bild");
        this.coverPathField.setFont(Settings.fieldFont);
        this.coverPathField.setForeground(Settings.fieldColor);
        this.coverPathField.setPreferredSize(new Dimension(281, 20));

        this.components.put("bild", this.coverPathField);
        this.coverPathField.addMouseListener(new PopupMouseAdapter());
        JButton coverButton;
        Utils.setToolTip(coverButton = this.buttonFactory.createButton("Bild ausw\u00e4hlen", 151, 20, null, true), "Neues Cover hinzuf\u00fcgen");
        coverButton.addActionListener(new CoverChooseListener(this));
        this.symlinkField = new JTextField();
        Utils.setToolTip(this.symlinkField, Settings.fieldLabels.get("symlink") + " zu einem Ordner / Datei oder Internet-Url");
        this.symlinkField.setName("symlink");
        this.symlinkField.setFont(Settings.fieldFont);
        this.symlinkField.setForeground(Settings.fieldColor);
        if (Settings.requiredFields().get("symlink") && this.movieData.get("symlink").equals("")) {
            this.symlinkField.setBackground(Settings.requiredColor);
        }

        this.symlinkField.setPreferredSize(new Dimension(281, 20));
        if (this.movieData.get("symlink") != null) {
            // Shows stored forward slashes as backslashes on Windows; other platforms show the
            // text unchanged.
            this.symlinkField.setText(this.movieData.get("symlink").replace("/", Settings.isWindows ? "\\" : "/"));
        }

        this.components.put("symlink", this.symlinkField);
        this.symlinkField.setCaretPosition(0);
        this.symlinkField.addMouseListener(new PopupMouseAdapter());
        this.symlinkField.addKeyListener(new SymlinkFieldReleaseListener(this));
        this.symlinkField.addFocusListener(new SymlinkFocusListener(this));
        JButton symlinkButton;
        Utils.setToolTip(symlinkButton = this.buttonFactory.createButton(Settings.fieldLabels.get("symlink") + " ausw\u00e4hlen", 151, 20, null, true), "Mit einem Ordner oder Datei auf der Festplatte verlinken");
        symlinkButton.addActionListener(new ChooseSymlinkListener(this));
        // Reassigned again, now as the outer 451x600 column that wraps the preview-plus-form
        // panel, the online data panel, the cover and link row, and the save buttons.
        leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        leftPanel.setPreferredSize(new Dimension(451, 600));

        // left panel
        leftPanel.add(rightPanel);
        leftPanel.add(this.buildOnlineDataPanel());
        rightPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
        rightPanel.setBorder(BorderFactory.createEmptyBorder(0, -3, 0, 0));
        rightPanel.setPreferredSize(new Dimension(451, 50));
        rightPanel.add(this.coverPathField);
        rightPanel.add(coverButton);
        rightPanel.add(this.symlinkField);
        rightPanel.add(symlinkButton);
        leftPanel.add(rightPanel);
        leftPanel.add(this.createSaveButtons(1));
        JPanel sidePanel;
        (sidePanel = new JPanel(new FlowLayout(FlowLayout.LEFT))).setPreferredSize(new Dimension(451, 600));
        // height left for the actors panel after the optional panels
        int remainingHeight = 535 - Settings.contentHeight;

        if (Settings.eanOnFirstTab) {
            remainingHeight -= 48;
        }

        if (Settings.extraFieldOptions() != null && !Settings.extraFieldOptions()[0].equals("")) {
            remainingHeight -= 23;
        }

        if (Settings.commentPlacement < 2) {
            remainingHeight -= 77;
            if (Settings.commentPresets() != null && !Settings.commentPresets()[0].equals("")) {
                remainingHeight -= 24;
            }
        }

        // The actors panel is added only when more than 40 px remain. Otherwise the content
        // panel absorbs the remainder plus 5 and shrinks when the remainder is negative.
        // Example: contentHeight 400 with every option on gives a remainder of -37, so the
        // content panel gets 400 - 37 + 5 = 368.
        if (remainingHeight > 40) {
            // right panel
            sidePanel.add(this.createContentPanel(Settings.contentHeight));
            sidePanel.add(this.createActorsPanel(remainingHeight));
        } else {
            sidePanel.add(this.createContentPanel(Settings.contentHeight + remainingHeight + 5));
        }

        if (Settings.eanOnFirstTab) {
            sidePanel.add(this.buildEanPanel());
        }

        if (Settings.commentPlacement < 2) {
            sidePanel.add(this.buildCommentPanel(3, 72));
        }

        sidePanel.add(this.createLocationPanel());
        sidePanel.add(this.createIdPanel(1));
        JPanel contentPanel=new JPanel(new BorderLayout());
        contentPanel.add(leftPanel, BorderLayout.WEST);
        contentPanel.add(sidePanel, BorderLayout.EAST);
        JPanel overviewPanel;
        (overviewPanel = new JPanel(new BorderLayout())).add(contentPanel);
        // Applied to the overview panel only; the tabs added below are not passed to it here.
        this.addTabKeyListeners(overviewPanel);
        this.tabbedPane.add("\u00dcbersicht", overviewPanel);
        this.tabbedPane.add("Weitere Infos", this.createFormPanel());
        this.tabbedPane.add("Eigene Infos", this.buildContentTab());
        this.tabbedPane.add("Front- / Back-Cover", this.buildCoverPanel());
        // Tab colouring applies only to entries not created today. "created" is read as epoch
        // milliseconds. A missing, empty or unparsable value leaves this 0, so no colouring
        // happens and no listener is added.
        int notCreatedToday = 0;
        String createdValue;
        if ((createdValue = this.movieData.get("created")) != null && !createdValue.equals("")) {       
            Date createdDate = new Date();
            try {
                createdDate.setTime(Long.parseLong(createdValue));
                Calendar createdCal = Calendar.getInstance();
                Calendar nowCal = Calendar.getInstance();
                createdCal.setTime(createdDate);
                nowCal.setTime(new Date());
                // Day of the year and year must both match for "today"; the same day of the
                // year in another year counts as not today.
                notCreatedToday = createdCal.get(Calendar.DAY_OF_YEAR) == nowCal.get(Calendar.DAY_OF_YEAR) && createdCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) ? 0 : 1;
            } catch (Exception e) {}
        }

        if (notCreatedToday != 0) {
            this.updateTabColors();
            // Recolours on every tab switch. It is only registered in the not-created-today
            // case.
            this.tabbedPane.getModel().addChangeListener(new ChangeListener() {
                public final void stateChanged(ChangeEvent event) {
                    MediaEditor.this.updateTabColors();
                }
            });
        }

        return this.tabbedPane;
    }

    /**
     * Rebuilds the cover preview from the current field values rather than from movieData. It
     * needs createTabs to have run, and each combo must have a selected item, because
     * getSelectedItem().toString() is called unguarded.
     */
    void rebuildCover(String bild) {
        // Old preview children are removed first so that only one preview is ever in coverPreviewPanel.
        // revalidate below re-lays out the new child; repaint clears the area the old one
        // covered.
        this.coverPreviewPanel.removeAll();
        // An empty path keeps the previously shown cover instead of clearing it. The path
        // actually used is written back, so the next empty call reuses it again.
        if (bild.equals("")) {
            bild = AppState.coverPath;
        }

        AppState.coverPath = bild;      
        this.coverPreviewPanel.add(
                Utils.createCoverPanel(
                        this.coverPreviewPanel,
                    this.titleArea.getText(),
                    this.ofdbUrlField.getText(),
                    bild,
                    this.frontCoverField.getText(),
                    this.backCoverField.getText(),
                    this.cutCombo.getSelectedItem().toString(),
                    this.indexedCombo.getSelectedItem().toString(),
                    this.seenCheckBox.isSelected(),
                    this.updateProtectionBox.isSelected(),
                    this.format3dBox.isSelected(),
                    this.regionalCodeChooser.getSelectedItem().toString(),
                    0,
                    Settings.displayFlags()[2] == 1
            ));

        this.coverPreviewPanel.repaint();   
        this.coverPreviewPanel.revalidate();
    }

    /**
     * Builds the whole form from movieData and registers every editable control in components.
     * Both movieData and components must be set before this runs, because it reads from one and
     * writes to the other.
     */
    private JPanel createFormPanel() {
        // Label texts come from Settings.fieldLabels by field key. A missing entry shows as the text
        // "null" instead of failing.
        JLabel dvdYearLabel = new JLabel(Settings.fieldLabels.get("dvderscheinungsjahr") + ":");
        dvdYearLabel.setFont(Settings.labelFont);
        dvdYearLabel.setForeground(Settings.labelColor);
        dvdYearLabel.setPreferredSize(new Dimension(105, 20));

        this.dvdYearField = new JTextField(this.movieData.get("dvderscheinungsjahr"));
        this.dvdYearField.setName("dvderscheinungsjahr");
        this.dvdYearField.setFont(Settings.labelFont);
        this.dvdYearField.setForeground(Settings.labelColor);
        // A field is drawn in requiredColor when its settings flag marks it as required and the stored
        // value is empty. The flag is unboxed, so every key used here must be present in
        // Settings.requiredFields() and in movieData. A missing entry throws NullPointerException.
        if (Settings.requiredFields().get("dvderscheinungsjahr") && this.movieData.get("dvderscheinungsjahr").equals("")) {
            this.dvdYearField.setBackground(Settings.requiredColor);
        }
        this.dvdYearField.setPreferredSize(new Dimension(40, 20));
        this.dvdYearField.setCaretPosition(0);
        Utils.setToolTip(this.dvdYearField, Settings.fieldLabels.get("dvderscheinungsjahr") + " des Mediums");
        // Each editable control is registered under its data key in components. The same key is
        // used for setName, movieData and the settings lookups, so all four must agree.
        this.components.put("dvderscheinungsjahr", this.dvdYearField);
        this.dvdYearField.addMouseListener(new PopupMouseAdapter());
        this.dvdYearField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(KeyEvent event) {
                // This re-checks the required-field colour after every key. Clearing a required
                // field turns it requiredColor, and any other content sets fieldBackground.
                if (Settings.requiredFields().get("dvderscheinungsjahr") && MediaEditor.this.dvdYearField.getText().equals("")) {
                    MediaEditor.this.dvdYearField.setBackground(Settings.requiredColor);
                    return;
                }
                MediaEditor.this.dvdYearField.setBackground(Settings.fieldBackground);
            }

            @Override
            public final void keyTyped(KeyEvent event) {
                // keyTyped runs before the character is inserted, so the check sees the old text.
                // This allows at most 4 digits. Only typed characters pass through this filter;
                // text inserted any other way is not checked here.
                if (MediaEditor.this.dvdYearField.getText().length() >= 4 || "0123456789".indexOf(event.getKeyChar()) == -1) {
                    event.consume();
                }
            }
        });

        JLabel priceLabel = new JLabel(Settings.fieldLabels.get("kaufpreis") + " (in \u20ac):");
        priceLabel.setFont(Settings.labelFont);
        priceLabel.setForeground(Settings.labelColor);
        priceLabel.setPreferredSize(new Dimension(105, 20));

        // The price is stored with a decimal point and shown with a comma. For example, "12.99" is
        // displayed as "12,99".
        this.priceField = new JTextField(this.movieData.get("kaufpreis").replace(".", ","));
        this.priceField.setName("kaufpreis");
        this.priceField.setFont(Settings.labelFont);
        this.priceField.setForeground(Settings.labelColor);
        this.priceField.setPreferredSize(new Dimension(40, 20));
        this.priceField.setCaretPosition(0);
        Utils.setToolTip(this.priceField, Settings.fieldLabels.get("kaufpreis") + " des Mediums");
        if (Settings.requiredFields().get("kaufpreis") && this.movieData.get("kaufpreis").equals("")) {
            this.priceField.setBackground(Settings.requiredColor);
        }
        this.priceField.addMouseListener(new PopupMouseAdapter());
        this.components.put("kaufpreis", this.priceField);
        this.priceField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(KeyEvent event) {
                if (Settings.requiredFields().get("kaufpreis") && MediaEditor.this.priceField.getText().equals("")) {
                    MediaEditor.this.priceField.setBackground(Settings.requiredColor);
                    return;
                }
                MediaEditor.this.priceField.setBackground(Settings.fieldBackground);
            }

            @Override
            public final void keyTyped(KeyEvent event) {
                // The price allows up to 6 characters made of digits, point and comma.
                if (MediaEditor.this.priceField.getText().length() >= 6 || ".,0123456789".indexOf(event.getKeyChar()) == -1) {
                    event.consume();
                }
            }
        });

        JPanel yearPricePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 1));
        yearPricePanel.setBackground(Settings.panelBackground);
        yearPricePanel.setPreferredSize(new Dimension(145, 42));
        yearPricePanel.add(dvdYearLabel);
        yearPricePanel.add(this.dvdYearField);
        yearPricePanel.add(priceLabel);
        yearPricePanel.add(this.priceField);

        JLabel lblEigeneBewertung = new JLabel(Settings.fieldLabels.get("selfnote") + ":");
        lblEigeneBewertung.setFont(Settings.labelFont);
        lblEigeneBewertung.setForeground(Settings.labelColor);
        lblEigeneBewertung.setPreferredSize(new Dimension(103, 20));

        this.ownRatingField = new JTextField(this.movieData.get("selfnote"));
        this.ownRatingField.setName("selfnote");
        this.ownRatingField.setFont(Settings.noteFont);
        this.ownRatingField.setForeground(Settings.noteColor);
        if (Settings.requiredFields().get("selfnote") && this.movieData.get("selfnote").equals("")) {
            this.ownRatingField.setBackground(Settings.requiredColor);
        }
        this.ownRatingField.setPreferredSize(new Dimension(40, 20));
        this.ownRatingField.setCaretPosition(0);
        Utils.setToolTip(this.ownRatingField, "Eigene Bewertung (mit maximal zwei Nachkommastellen)");
        this.ownRatingField.addMouseListener(new PopupMouseAdapter());
        this.components.put("selfnote", this.ownRatingField);
        this.ownRatingField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(KeyEvent event) {
                // Typing in the rating field redraws the rating graphic from the new text, so the
                // graphic and the field stay in step.
                MediaEditor.this.ownRatingPanel.removeAll();
                MediaEditor.this.ownRatingPanel.add(MediaEditor.this.ratingFactory.createPanel(MediaEditor.this.ownRatingField.getText(), Settings.selfRatingColor, Settings.panelBackground, 145, 10, 10));
                MediaEditor.this.ownRatingPanel.revalidate();
                if (Settings.requiredFields().get("selfnote") && MediaEditor.this.ownRatingField.getText().equals("")) {
                    MediaEditor.this.ownRatingField.setBackground(Settings.requiredColor);
                    return;
                }
                MediaEditor.this.ownRatingField.setBackground(Settings.fieldBackground);
            }

            @Override
            public final void keyTyped(KeyEvent event) {
                // The rating is limited to 4 characters, for example "9,75", which matches the two
                // decimal places named in the tooltip.
                if (MediaEditor.this.ownRatingField.getText().length() >= 4 || ".,0123456789".indexOf(event.getKeyChar()) == -1) {
                    event.consume();
                }
            }
        });

        JLabel lblEigeneWertung = new JLabel("Eigene Wertung:");
        lblEigeneWertung.setFont(Settings.labelFont);
        lblEigeneWertung.setForeground(Settings.labelColor);
        lblEigeneWertung.setPreferredSize(new Dimension(103, 20));

        this.ownRatingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        this.ownRatingPanel.add(this.ratingFactory.createPanel(this.movieData.get("selfnote"), Settings.selfRatingColor, Settings.panelBackground, 145, 10, 10));
        this.ownRatingPanel.addMouseMotionListener(new MouseAdapter() {
            // Hovering previews the rating, one step per 15 pixels.
            @Override
            public final void mouseMoved(MouseEvent event) {
                // Maps the pointer's x position to a rating of x / 15 + 1. For example, x = 44
                // gives 3, and x = 144 near the right edge of the 145-pixel graphic gives 10. An x
                // of 0 or 1 gives an empty rating, so moving to the far left edge clears the
                // value.
                String rating = "";
                if (event.getX() > 1) {
                    rating = String.valueOf(event.getX() / 15 + 1);
                }
                // The graphic is rebuilt only when the computed value differs from the field.
                // Moving within the same 15-pixel step leaves the panel alone. Setting the text
                // here does not fire the field's key listeners.
                if (!MediaEditor.this.ownRatingField.getText().equals(rating)) {
                    MediaEditor.this.ownRatingField.setText(rating);
                    MediaEditor.this.ownRatingPanel.setToolTipText(Settings.fieldLabels.get("selfnote") + ": " + (rating.equals("") ? "keine" : rating));
                    MediaEditor.this.ownRatingPanel.removeAll();
                    MediaEditor.this.ownRatingPanel.add(MediaEditor.this.ratingFactory.createPanel(rating, Settings.selfRatingColor, Settings.panelBackground, 145, 10, 10));
                    MediaEditor.this.ownRatingPanel.revalidate();
                }
            }
        });
        this.ownRatingPanel.addMouseListener(new MouseAdapter() {
            // Rating to restore when the mouse leaves without a click.
            private String lastValue = "";

            @Override
            public final void mouseExited(MouseEvent event) {
                // The pointer left without a committing click, so the value from before entry is
                // restored and the graphic is redrawn to match.
                if (!MediaEditor.this.ownRatingField.getText().equals(this.lastValue)) {
                    MediaEditor.this.ownRatingField.setText(this.lastValue);
                    MediaEditor.this.ownRatingPanel.removeAll();
                    MediaEditor.this.ownRatingPanel.add(MediaEditor.this.ratingFactory.createPanel(this.lastValue, Settings.selfRatingColor, Settings.panelBackground, 145, 10, 10));
                    MediaEditor.this.ownRatingPanel.revalidate();
                }
            }

            // The value is captured on entry, before any mouseMoved preview has changed the field.
            @Override
            public final void mouseEntered(MouseEvent event) {
                this.lastValue = MediaEditor.this.ownRatingField.getText();
            }

            @Override
            public final void mouseClicked(MouseEvent event) {
                // Only a single left click commits the previewed value, by making it the one
                // mouseExited restores. Any other button or click count leaves the old value in
                // place.
                if (event.getClickCount() == 1 && event.getButton() == MouseEvent.BUTTON1) {
                    this.lastValue = MediaEditor.this.ownRatingField.getText();
                }
            }
        });

        JLabel lblPlatz = new JLabel("Platz:", SwingConstants.CENTER);
        lblPlatz.setFont(Settings.labelFont);
        lblPlatz.setForeground(Settings.labelColor);
        lblPlatz.setPreferredSize(new Dimension(67, 20));

        this.ownRankField = new JTextField(this.movieData.get("selfplatz"));
        this.ownRankField.setName("selfplatz");
        this.ownRankField.setFont(Settings.labelFont);
        this.ownRankField.setForeground(Settings.labelColor);
        if (Settings.requiredFields().get("selfplatz") && this.movieData.get("selfplatz").equals("")) {
            this.ownRankField.setBackground(Settings.requiredColor);
        }
        this.ownRankField.setPreferredSize(new Dimension(40, 20));
        this.ownRankField.setCaretPosition(0);
        Utils.setToolTip(this.ownRankField, "Eigene Platzierung");
        this.ownRankField.addMouseListener(new PopupMouseAdapter());
        this.components.put("selfplatz", this.ownRankField);
        this.ownRankField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(KeyEvent event) {
                if (Settings.requiredFields().get("selfplatz") && MediaEditor.this.ownRankField.getText().equals("")) {
                    MediaEditor.this.ownRankField.setBackground(Settings.requiredColor);
                    return;
                }
                MediaEditor.this.ownRankField.setBackground(Settings.fieldBackground);
            }

            @Override
            public final void keyTyped(KeyEvent event) {
                // The rank allows up to 9 characters of digits, point, comma and apostrophe, which
                // covers grouped numbers such as "1'000".
                if (MediaEditor.this.ownRankField.getText().length() >= 9 || "0123456789.,'".indexOf(event.getKeyChar()) == -1) {
                    event.consume();
                }
            }
        });

        JPanel ownRatingRowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 1));
        ownRatingRowPanel.setBackground(Settings.panelBackground);
        ownRatingRowPanel.setPreferredSize(new Dimension(285, 42));
        ownRatingRowPanel.add(lblEigeneWertung);
        ownRatingRowPanel.add(this.ownRatingPanel);
        ownRatingRowPanel.add(lblEigeneBewertung);
        ownRatingRowPanel.add(this.ownRatingField);
        ownRatingRowPanel.add(lblPlatz);
        ownRatingRowPanel.add(this.ownRankField);

        this.awardsViewPane = new JScrollPane();
        this.awardsViewPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        this.awardsViewPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor), Settings.fieldLabels.get("awards") + " Ansicht (Anzahl mit Mausklick links / rechts):"));
        this.awardsViewPane.setPreferredSize(new Dimension(442, 132));
        // Awards are stored as one string separated by semicolons, and each piece becomes one
        // entry in the view.
        this.awardsViewPane.setViewportView(Utils.createAwardsList(this.movieData.get("awards").split(";"), true));
        Utils.setToolTip(this.awardsViewPane, "Ansicht der Nominierungen bzw. Filmpreise");

        JPanel panel = new JPanel(new BorderLayout());

        JPanel contentLeft = new JPanel(new FlowLayout(FlowLayout.LEFT));
        contentLeft.setPreferredSize(new Dimension(451, 600));

        JPanel contentRight = new JPanel(new FlowLayout(FlowLayout.LEFT));
        contentRight.setPreferredSize(new Dimension(451, 600));

        JPanel ratingYearPricePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 1));
        ratingYearPricePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor), "Eigene Wertung und " + Settings.fieldLabels.get("dvderscheinungsjahr") + " / " + Settings.fieldLabels.get("kaufpreis") + ":"));
        ratingYearPricePanel.setPreferredSize(new Dimension(442, 67));
        ratingYearPricePanel.add(ownRatingRowPanel);
        ratingYearPricePanel.add(yearPricePanel);
        contentLeft.add(createAwardPanel());

        contentLeft.add(buildAlternativeTitlesPanel());

        if (!Settings.eanOnFirstTab) {
            contentLeft.add(this.buildEanPanel());
        }

        this.subtitleArea = new JTextArea(this.movieData.get("untertitel"));
        this.subtitleArea.setName("untertitel");
        this.subtitleArea.setFont(Settings.labelFont);
        this.subtitleArea.setForeground(Settings.labelColor);
        if (Settings.requiredFields().get("untertitel") && this.movieData.get("untertitel").equals("")) {
            this.subtitleArea.setBackground(Settings.requiredColor);
        }

        this.subtitleArea.setRows(5);
        this.subtitleArea.setColumns(50);
        this.subtitleArea.setLineWrap(true);
        this.subtitleArea.setWrapStyleWord(true);
        Utils.setToolTip(this.subtitleArea, Settings.fieldLabels.get("untertitel") + "-Informationen des Films");
        this.subtitleArea.setBorder(BorderFactory.createLineBorder(Color.gray));

        JScrollPane subtitleScrollPane = new JScrollPane();
        // When Settings.eanOnFirstTab is false, the EAN panel is added above. Each of the two text boxes then
        // gives up 24 pixels (134 to 110 here, 135 to 111 below), so the left column keeps its
        // height.
        subtitleScrollPane.setPreferredSize(new Dimension(442, 134 - (Settings.eanOnFirstTab ? 0 : 24)));
        subtitleScrollPane.setViewportView(this.subtitleArea);
        subtitleScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor), Settings.fieldLabels.get("untertitel") + ":"));
        // Line wrapping on the area makes a horizontal bar unnecessary.
        subtitleScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.components.put("untertitel", this.subtitleArea);
        this.subtitleArea.addMouseListener(new PopupMouseAdapter());
        this.subtitleArea.addKeyListener(new SubtitlesFieldReleaseListener(this));
        JPanel subtitlePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        subtitlePanel.add(subtitleScrollPane);
        contentLeft.add(subtitlePanel);

        this.soundtracksArea = new JTextArea(this.movieData.get("soundtracks"));
        this.soundtracksArea.setName("soundtracks");
        this.soundtracksArea.setFont(Settings.labelFont);
        this.soundtracksArea.setForeground(Settings.labelColor);

        if (Settings.requiredFields().get("soundtracks") && this.movieData.get("soundtracks").equals("")) {
            this.soundtracksArea.setBackground(Settings.requiredColor);
        }

        this.soundtracksArea.setRows(5);
        this.soundtracksArea.setColumns(50);
        this.soundtracksArea.setLineWrap(true);
        this.soundtracksArea.setWrapStyleWord(true);
        Utils.setToolTip(this.soundtracksArea, Settings.fieldLabels.get("soundtracks") + "-Informationen des Films");
        this.soundtracksArea.setBorder(BorderFactory.createLineBorder(Color.gray));
        this.soundtracksArea.addMouseListener(new PopupMouseAdapter());
        this.soundtracksArea.addKeyListener(new SoundtracksFieldReleaseListener(this));

        JScrollPane soundtracksScrollPane = new JScrollPane();
        soundtracksScrollPane.setPreferredSize(new Dimension(442, 135 - (Settings.eanOnFirstTab ? 0 : 24)));
        soundtracksScrollPane.setViewportView(this.soundtracksArea);
        soundtracksScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor), Settings.fieldLabels.get("soundtracks") + ":"));
        soundtracksScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.components.put("soundtracks", this.soundtracksArea);
        JPanel scrollSoundtracksPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        scrollSoundtracksPanel.add(soundtracksScrollPane);
        contentLeft.add(scrollSoundtracksPanel);
        contentLeft.add(ratingYearPricePanel);

        JPanel lendingRecordPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        lendingRecordPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor), "Verleih- und Datensatzinformationen:"));
        lendingRecordPanel.setPreferredSize(new Dimension(442, 67));

        JPanel lendingRowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        lendingRowPanel.setPreferredSize(new Dimension(430, 21));

        this.lentCheckBox = new JCheckBox(Settings.fieldLabels.get("verliehen_am") + ":");
        this.lentCheckBox.setFocusPainted(false);
        this.lentCheckBox.setFont(Settings.labelFont);
        this.lentCheckBox.setForeground(Settings.labelColor);
        this.lentCheckBox.setMargin(new Insets(0, -1, 0, 0));
        Utils.setToolTip(this.lentCheckBox, "Verleihinformation");

        // The loan box starts ticked only when the stored date has more than one character. The
        // name, date and label below take their initial enabled state from it.
        if (this.movieData.get("verliehen_am") != null && this.movieData.get("verliehen_am").length() > 1) {
            this.lentCheckBox.setSelected(true);
        }
        this.lentCheckBox.setPreferredSize(new Dimension(103, 20));

        JTextField lentToField = new JTextField(this.movieData.get("verliehen_an"));
        lentToField.setName("verliehen_an");
        lentToField.setFont(Settings.labelFont);
        lentToField.setForeground(Settings.labelColor);
        lentToField.setPreferredSize(new Dimension(210, 20));
        lentToField.setCaretPosition(0);
        Utils.setToolTip(lentToField, "Person an die verliehen wurde");
        lentToField.addMouseListener(new PopupMouseAdapter());
        this.components.put("verliehen_an", lentToField);
        lentToField.setEnabled(this.lentCheckBox.isSelected());

        JLabel lblAn = ErrorReporter.createLabel("an:", 28, 20, true);
        lblAn.setEnabled(this.lentCheckBox.isSelected());

        Calendar cal = Calendar.getInstance();
        if (this.movieData.get("verliehen_am") != null && !this.movieData.get("verliehen_am").equals("")) {
            Date date = new Date();
            // The loan date is stored as epoch milliseconds in text form. Long.parseLong throws
            // NumberFormatException on anything else. A null or empty value keeps the current date
            // as the spinner's start.
            date.setTime(Long.parseLong(this.movieData.get("verliehen_am")));
            cal.setTime(date);
        }

        Calendar calMin = Calendar.getInstance();
        // Bounds are 100 years before and after the time this panel is built.
        calMin.add(Calendar.YEAR, -100);
        Calendar calMax = Calendar.getInstance();
        calMax.add(Calendar.YEAR, 100);
        // The SpinnerDateModel constructor throws IllegalArgumentException unless the start date
        // lies between the bounds. A stored loan date more than 100 years from today would
        // therefore stop this panel from being built.
        JSpinner lentDateSpinner = new JSpinner(new SpinnerDateModel(cal.getTime(), calMin.getTime(), calMax.getTime(), Calendar.YEAR));
        lentDateSpinner.setEditor(new JSpinner.DateEditor(lentDateSpinner, "dd.MM.yyyy"));
        lentDateSpinner.setPreferredSize(new Dimension(84, 20));
        lentDateSpinner.setFont(Settings.labelFont);
        lentDateSpinner.setForeground(Settings.labelColor);
        this.components.put("verliehen_am", lentDateSpinner);

        lentDateSpinner.setEnabled(this.lentCheckBox.isSelected());
        Utils.setToolTip(lentDateSpinner, "Verleihdatum");

        // Later ticking or unticking is handed to LendingToggleListener, together with the three
        // controls it governs.
        this.lentCheckBox.addActionListener(new LendingToggleListener(this, lentToField, lblAn, lentDateSpinner));
        lendingRowPanel.add(this.lentCheckBox);
        lendingRowPanel.add(lentDateSpinner);
        lendingRowPanel.add(ErrorReporter.createSpacer(4, 20));
        lendingRowPanel.add(lblAn);
        lendingRowPanel.add(lentToField);
        lendingRecordPanel.add(lendingRowPanel);
        lendingRecordPanel.add(ErrorReporter.createSpacer(440, 1));

        JPanel createdRowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        createdRowPanel.setPreferredSize(new Dimension(430, 20));

        this.createdCheckBox = new JCheckBox(Settings.fieldLabels.get("created") + " am:");
        this.createdCheckBox.setPreferredSize(new Dimension(103, 20));
        this.createdCheckBox.setFont(Settings.labelFont);
        this.createdCheckBox.setForeground(Settings.labelColor);
        this.createdCheckBox.setMargin(new Insets(0, -1, 0, 0));
        // The creation-date box always starts unticked, so its spinner opens disabled. The stored
        // creation date is shown but cannot be edited until the box is ticked.
        this.createdCheckBox.setSelected(false);
        this.createdCheckBox.setFocusPainted(false);
        Utils.setToolTip(this.createdCheckBox, "Datensatzinformation");

        Calendar createdCal = Calendar.getInstance();
        if (this.movieData.get("created") != null && !this.movieData.get("created").equals("")) {
            Date createdDate = new Date();
            // Same storage rule as the loan date: epoch milliseconds as text, which must parse as
            // a long when present.
            createdDate.setTime(Long.parseLong(this.movieData.get("created")));
            createdCal.setTime(createdDate);
        }

        Calendar createdMin = Calendar.getInstance();
        createdMin.add(Calendar.YEAR, -100);
        Calendar createdMax = Calendar.getInstance();
        createdMax.add(Calendar.YEAR, 100);

        JSpinner createdSpinner = new JSpinner(new SpinnerDateModel(createdCal.getTime(), createdMin.getTime(), createdMax.getTime(), Calendar.YEAR));
        createdSpinner.setEditor(new JSpinner.DateEditor(createdSpinner, "dd.MM.yyyy"));
        createdSpinner.setPreferredSize(new Dimension(84, 20));
        createdSpinner.setFont(Settings.labelFont);
        createdSpinner.setForeground(Settings.labelColor);

        Utils.setToolTip(createdSpinner, "Erstellungsdatum");
        this.components.put("created", createdSpinner);
        createdSpinner.setEnabled(this.createdCheckBox.isSelected());
        this.createdCheckBox.addActionListener(new SpinnerToggleListener(this, createdSpinner));
        createdRowPanel.add(this.createdCheckBox);
        createdRowPanel.add(createdSpinner);
        createdRowPanel.add(ErrorReporter.createSpacer(4, 20));
        // The last-edited time is shown as a label only and is not registered in components.
        createdRowPanel.add(ErrorReporter.createLabel("aktualisiert am " + Utils.formatDate(this.movieData.get("edited"), true), 239, 20, true));

        lendingRecordPanel.add(createdRowPanel);

        contentLeft.add(this.createIdPanel(2));
        contentRight.add(this.awardsViewPane);
        contentRight.add(this.createLinkPanel());

        contentRight.add(this.buildVideoInfoPanel());

        this.seasonCountField = ErrorReporter.createTextField("staffelanzahl", this.movieData.get("staffelanzahl"), "Anzahl der Staffeln", 85, 20);
        this.components.put("staffelanzahl", this.seasonCountField);
        this.seasonCountField.addMouseListener(new PopupMouseAdapter());
        this.seasonCountField.addKeyListener(new SeasonCountFieldReleaseListener(this));
        this.seasonCountField.addKeyListener(new SeasonCountFieldKeyFilter(this));

        this.extraEpisodesField = ErrorReporter.createTextField("zusatzfolgen", this.movieData.get("zusatzfolgen"), "Anzahl von " + Settings.fieldLabels.get("zusatzfolgen"), 80, 20);
        if (Settings.requiredFields().get("zusatzfolgen") && this.movieData.get("zusatzfolgen").equals("")) {
            this.extraEpisodesField.setBackground(Settings.requiredColor);
        }
        this.components.put("zusatzfolgen", this.extraEpisodesField);
        this.extraEpisodesField.addMouseListener(new PopupMouseAdapter());
        this.extraEpisodesField.addKeyListener(new ExtraEpisodesFieldReleaseListener(this));
        this.extraEpisodesField.addKeyListener(new ExtraEpisodesFieldKeyFilter(this));

        this.episodeCountField = ErrorReporter.createTextField("episodenanzahl", this.movieData.get("episodenanzahl"), "Gesamtanzahl der Episoden", 85, 20);
        this.components.put("episodenanzahl", this.episodeCountField);
        this.episodeCountField.addMouseListener(new PopupMouseAdapter());
        this.episodeCountField.addKeyListener(new EpisodeCountFieldReleaseListener(this));
        this.episodeCountField.addKeyListener(new EpisodeCountFieldKeyFilter(this));

        this.episodeLengthField = ErrorReporter.createTextField("episodenlaenge", this.movieData.get("episodenlaenge"), "Länge der Episoden", 80, 20);
        this.components.put("episodenlaenge", this.episodeLengthField);
        this.episodeLengthField.addMouseListener(new PopupMouseAdapter());
        this.episodeLengthField.addKeyListener(new EpisodeLengthFieldReleaseListener(this));
        this.episodeLengthField.addKeyListener(new EpisodeLengthFieldKeyFilter(this));

        JPanel seriesPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        seriesPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor), "Serien-Informationen"));
        seriesPanel.setPreferredSize(new Dimension(442, 65));
        seriesPanel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("staffelanzahl") + ":", 103, 20, true));
        seriesPanel.add(this.seasonCountField);
        seriesPanel.add(ErrorReporter.createSpacer(2, 20));
        seriesPanel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("zusatzfolgen") + ":", 104, 20, true));
        seriesPanel.add(this.extraEpisodesField);
        seriesPanel.add(ErrorReporter.createSpacer(1, 20));
        seriesPanel.add(ErrorReporter.createLabel("Episoden", 54, 20, true));
        seriesPanel.add(ErrorReporter.createSpacer(440, 1));
        seriesPanel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("episodenanzahl") + ":", 103, 20, true));
        seriesPanel.add(this.episodeCountField);
        seriesPanel.add(ErrorReporter.createSpacer(2, 20));
        seriesPanel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("episodenlaenge") + ":", 104, 20, true));
        seriesPanel.add(this.episodeLengthField);
        seriesPanel.add(ErrorReporter.createSpacer(1, 20));
        seriesPanel.add(ErrorReporter.createLabel("Minuten", 54, 20, true));

        contentRight.add(seriesPanel);
        contentRight.add(lendingRecordPanel);
        contentRight.add(this.createSaveButtons(2));

        panel.add(contentLeft, BorderLayout.WEST);
        panel.add(contentRight, BorderLayout.EAST);

        JPanel north = new JPanel(new BorderLayout());
        north.add(panel);

        this.addTabKeyListeners(north);
        return north;
    }

    private JSpinner createDateSpinner(final String key, final String tooltip) {
        final JSpinner spinner = new JSpinner();
        final Calendar calendar = Calendar.getInstance();
        // A null or empty value leaves the spinner disabled and showing today, with an empty
        // placeholder registered instead of the spinner.
        if (this.movieData.get(key) != null && !this.movieData.get(key).equals("")) {
            final Date date;
            (date = new Date()).setTime(Long.parseLong(this.movieData.get(key)));
            calendar.setTime(date);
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
        final Calendar minimum;
        (minimum = Calendar.getInstance()).add(Calendar.YEAR, -100);
        final Calendar maximum;
        (maximum = Calendar.getInstance()).add(Calendar.YEAR, 100);
        // The arrow buttons step the year by default.
        spinner.setModel(new SpinnerDateModel(calendar.getTime(), minimum.getTime(), maximum.getTime(), Calendar.YEAR));
        spinner.setEditor(new JSpinner.DateEditor(spinner, "dd.MM.yyyy"));
        spinner.setPreferredSize(new Dimension(84, 20));
        spinner.setFont(Settings.defaultFont);
        spinner.setForeground(Settings.defaultForeground);
        Utils.setToolTip(spinner, tooltip);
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
                if (mouseEvent.getButton() == MouseEvent.BUTTON1) {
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
        final JButton chooseFileButton;
        Utils.setToolTip(chooseFileButton = this.buttonFactory.createButton("...", 21, 20, null, true), "Mit einem Ordner oder Datei auf der Festplatte verlinken");
        chooseFileButton.addActionListener(new ActionListener() {
            @Override
            public final void actionPerformed(final ActionEvent actionEvent) {
                final File file;
                // Only a chosen file changes anything; otherwise both symlink fields keep their
                // text.
                if ((file = ErrorReporter.chooseFile(MediaEditor.this.dialog, Settings.getLastDirectory(), "Ordner oder Datei auswählen", "", true, JFileChooser.FILES_AND_DIRECTORIES)) != null) {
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
                    applyMediaInfo(MediaEditor.this, MediaEditor.this.symlinkInfoField.getText());
                }
            }
        });
        this.fileDateSpinner = this.createDateSpinner("dateidatum", "Aktualisierungsdatum des Videos / Ordners");
        this.fileDateLabel = this.createDateLabel("dateidatum", this.fileDateSpinner);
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
                if (MediaEditor.this.videoWidthField.getText().length() >= 5 || "0123456789.,'".indexOf(keyEvent.getKeyChar()) == -1) {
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
                if (MediaEditor.this.videoHeightField.getText().length() >= 5 || "0123456789.,'".indexOf(keyEvent.getKeyChar()) == -1) {
                    keyEvent.consume();
                }
            }
        });
        this.containerBox = this.createComboBox("videocontainer", Settings.videoContainers(), "", 84, 20);
        this.videoCodecBox = this.createComboBox("videocodec", Settings.videoCodecs(), "", 84, 20);
        this.frameRateBox = this.createComboBox("videoframerate", Settings.videoFrameRates(), "", 84, 20);
        this.videoAspectBox = this.createComboBox("videoaspect", Settings.videoAspects(), "", 84, 20);
        // fileSizeField keeps the raw size; fileSizeDisplayField shows it in the selected unit
        this.fileSizeField = new JTextField(this.movieData.get("dateigroesse"));
        this.components.put("dateigroesse", this.fileSizeField);
        // Raw size divided by the selected unit's divisor, formatted with grouping and two
        // decimals in the default locale, with a trailing ",00" dropped. With a divisor of 1024
        // and a German locale, 2048 gives "2,00" and is shown as "2"; 1536 gives "1,50".
        // Non-numeric raw text throws NumberFormatException.
        this.fileSizeDisplayField = ErrorReporter.createTextField("dateigroesse", this.fileSizeField.getText().isEmpty() ? "" : String.format("%,.2f", Float.valueOf(this.fileSizeField.getText()) / Settings.sizeDivisors[Settings.sizeUnitIndex]).replaceAll(",00$", ""), "Größe des Videos", 80, 20);
        this.fileSizeDisplayField.addMouseListener(new PopupMouseAdapter());
        this.fileSizeDisplayField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(final KeyEvent keyEvent) {
                if (Settings.requiredFields().get("dateigroesse") && MediaEditor.this.fileSizeDisplayField.getText().equals("")) {
                    MediaEditor.this.fileSizeDisplayField.setBackground(Settings.requiredColor);
                }
                else {
                    MediaEditor.this.fileSizeDisplayField.setBackground(Settings.fieldBackground);
                }
            }

            @Override
            public final void keyTyped(final KeyEvent keyEvent) {
                // No length limit here, and no apostrophe, unlike the width and bitrate fields.
                if (".,0123456789".indexOf(keyEvent.getKeyChar()) == -1) {
                    keyEvent.consume();
                }
            }
        });
        this.fileSizeDisplayField.addFocusListener(new FocusListener() {
            @Override
            public final void focusGained(final FocusEvent focusEvent) {
            }

            @Override
            public final void focusLost(final FocusEvent focusEvent) {
                // Parses the display text in the current unit back into the raw field, then
                // reformats from it so the display is normalized.
                MediaEditor.this.fileSizeField.setText(Utils.parseFileSize(MediaEditor.this.fileSizeDisplayField.getText(), Settings.sizeUnitIndex));
                MediaEditor.this.fileSizeDisplayField.setText(Utils.formatFileSize(MediaEditor.this.fileSizeField.getText()));
                MediaEditor.this.fileSizeDisplayField.setCaretPosition(0);
            }
        });
        this.sizeUnitBox = ErrorReporter.createComboBox(53, 18);
        Utils.setToolTip(this.sizeUnitBox, "Auswahl Videogröße");
        // Only the first three size units are offered; Settings.sizeUnitIndex must stay below 3 or
        // setSelectedIndex throws.
        for (int i = 0; i < 3; ++i) {
            this.sizeUnitBox.addItem(Settings.sizeUnits[i]);
        }
        // The selection is set before the listener is added, so building the dialog fires no
        // update.
        this.sizeUnitBox.setSelectedIndex(Settings.sizeUnitIndex);
        this.sizeUnitBox.addItemListener(new ItemListener() {
            @Override
            public final void itemStateChanged(final ItemEvent itemEvent) {
                // The deselect event for the old item is ignored, so the update runs once per
                // change.
                if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
                    // The unit is a global setting. Only the display is recomputed; the raw size
                    // is not changed.
                    Settings.sizeUnitIndex = MediaEditor.this.sizeUnitBox.getSelectedIndex();
                    MediaEditor.this.fileSizeDisplayField.setText(Utils.formatFileSize(MediaEditor.this.fileSizeField.getText()));
                    MediaEditor.this.fileSizeDisplayField.setCaretPosition(0);
                }
            }
        });
        this.timeFormatBox = ErrorReporter.createComboBox(53, 18);
        Utils.setToolTip(this.timeFormatBox, "Auswahl des Zeitformates");
        for (int j = 0; j < 5; ++j) {
            this.timeFormatBox.addItem(Settings.timeFormats[j]);
        }
        // Set before the listener exists. The listener writes videoLengthDisplayField, which is created
        // only further down, so an event now would hit a null field.
        this.timeFormatBox.setSelectedItem(Settings.timeFormat);
        this.timeFormatBox.addItemListener(new ItemListener() {
            @Override
            public final void itemStateChanged(final ItemEvent itemEvent) {
                if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
                    // The time format is global and applies to every later duration formatting.
                    Settings.timeFormat = MediaEditor.this.timeFormatBox.getSelectedItem().toString();
                    MediaEditor.this.videoLengthDisplayField.setText(Utils.formatDuration(MediaEditor.this.videoLengthField.getText()));
                    MediaEditor.this.videoLengthDisplayField.setCaretPosition(0);
                }
            }
        });
        this.videoLengthField = new JTextField(this.movieData.get("videolaenge"));
        this.components.put("videolaenge", this.videoLengthField);
        (this.videoLengthDisplayField = ErrorReporter.createTextField("videolaenge", Utils.formatDuration(this.videoLengthField.getText()), "Länge des Videos", 80, 20)).addMouseListener(new PopupMouseAdapter());
        this.videoLengthDisplayField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(final KeyEvent keyEvent) {
                if (Settings.requiredFields().get("videolaenge") && MediaEditor.this.videoLengthDisplayField.getText().equals("")) {
                    MediaEditor.this.videoLengthDisplayField.setBackground(Settings.requiredColor);
                }
                else {
                    MediaEditor.this.videoLengthDisplayField.setBackground(Settings.fieldBackground);
                }
            }

            @Override
            public final void keyTyped(final KeyEvent keyEvent) {
                // Colon allowed so durations can be typed in clock form.
                if (",.:0123456789".indexOf(keyEvent.getKeyChar()) == -1) {
                    keyEvent.consume();
                }
            }
        });
        this.videoLengthDisplayField.addFocusListener(new FocusListener() {
            @Override
            public final void focusGained(final FocusEvent focusEvent) {
            }

            @Override
            public final void focusLost(final FocusEvent focusEvent) {
                // Parses with the format selected in the box, which matches Settings.timeFormat
                // once the listener has run.
                MediaEditor.this.videoLengthField.setText(Utils.parseDuration(MediaEditor.this.videoLengthDisplayField.getText(), MediaEditor.this.timeFormatBox.getSelectedItem().toString()));
                MediaEditor.this.videoLengthDisplayField.setText(Utils.formatDuration(MediaEditor.this.videoLengthField.getText()));
                MediaEditor.this.videoLengthDisplayField.setCaretPosition(0);
            }
        });
        final JButton videoInfoButton;
        Utils.setToolTip(videoInfoButton = this.buttonFactory.createButton("Video-Infos", 112, 20, null, true), "Video-Informationen einer Datei automatisch ermitteln");
        videoInfoButton.addActionListener(new ActionListener() {
            @Override
            public final void actionPerformed(final ActionEvent actionEvent) {
                applyMediaInfo(MediaEditor.this, MediaEditor.this.symlinkInfoField.getText());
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
                if (MediaEditor.this.videoBitrateField.getText().length() >= 5 || "0123456789.,'".indexOf(keyEvent.getKeyChar()) == -1) {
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
                if (MediaEditor.this.audioBitrateField.getText().length() >= 5 || "0123456789.,'".indexOf(keyEvent.getKeyChar()) == -1) {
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
        final JPanel videoFieldsPanel;
        (videoFieldsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 2))).setPreferredSize(new Dimension(432, 160));
        // A 430-wide spacer fills the first row, adding a 3-pixel top margin.
        videoFieldsPanel.add(ErrorReporter.createSpacer(430, 3));
        videoFieldsPanel.add(this.fileDateLabel);
        videoFieldsPanel.add(this.fileDateSpinner);
        videoFieldsPanel.add(ErrorReporter.createSpacer(4, 20));
        videoFieldsPanel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("dateigroesse") + ":", 103, 20, true));
        videoFieldsPanel.add(this.fileSizeDisplayField);
        videoFieldsPanel.add(ErrorReporter.createSpacer(2, 20));
        videoFieldsPanel.add(this.sizeUnitBox);
        videoFieldsPanel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("videocontainer") + ":", 103, 20, true));
        videoFieldsPanel.add(this.containerBox);
        videoFieldsPanel.add(ErrorReporter.createSpacer(4, 20));
        videoFieldsPanel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("videolaenge") + ":", 103, 20, true));
        videoFieldsPanel.add(this.videoLengthDisplayField);
        videoFieldsPanel.add(ErrorReporter.createSpacer(2, 20));
        videoFieldsPanel.add(this.timeFormatBox);
        videoFieldsPanel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("videocodec") + ":", 103, 20, true));
        videoFieldsPanel.add(this.videoCodecBox);
        videoFieldsPanel.add(ErrorReporter.createSpacer(4, 20));
        videoFieldsPanel.add(ErrorReporter.createLabel("Auflösung (BxH):", 103, 20, true));
        videoFieldsPanel.add(this.videoWidthField);
        videoFieldsPanel.add(ErrorReporter.createLabel("x", 25, 20, false));
        videoFieldsPanel.add(ErrorReporter.createSpacer(3, 20));
        videoFieldsPanel.add(this.videoHeightField);
        videoFieldsPanel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("videoaspect") + ":", 103, 20, true));
        videoFieldsPanel.add(this.videoAspectBox);
        videoFieldsPanel.add(ErrorReporter.createSpacer(4, 20));
        videoFieldsPanel.add(ErrorReporter.createLabel("Bitrate Video:", 103, 20, true));
        videoFieldsPanel.add(this.videoBitrateField);
        videoFieldsPanel.add(ErrorReporter.createLabel("TS:", 26, 20, false));
        videoFieldsPanel.add(ErrorReporter.createSpacer(2, 20));
        videoFieldsPanel.add(this.audioBitrateField);
        videoFieldsPanel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("videoframerate") + ":", 103, 20, true));
        videoFieldsPanel.add(this.frameRateBox);
        videoFieldsPanel.add(ErrorReporter.createSpacer(4, 20));
        videoFieldsPanel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("audiocount") + ":", 103, 20, true));
        videoFieldsPanel.add(this.audioCountBox);
        videoFieldsPanel.add(ErrorReporter.createLabel("UT:", 29, 20, false));
        videoFieldsPanel.add(this.textCountBox);
        videoFieldsPanel.add(ErrorReporter.createSpacer(1, 20));
        videoFieldsPanel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("audiosamplingrate") + ":", 103, 20, true));
        videoFieldsPanel.add(this.audioSamplingRateBox);
        videoFieldsPanel.add(ErrorReporter.createSpacer(4, 20));
        videoFieldsPanel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("audiocodec") + ":", 103, 20, true));
        videoFieldsPanel.add(this.audioCodecBox);
        videoFieldsPanel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("audiobitratenmodus") + ":", 103, 20, true));
        videoFieldsPanel.add(this.audioBitrateModeBox);
        videoFieldsPanel.add(ErrorReporter.createSpacer(4, 20));
        videoFieldsPanel.add(ErrorReporter.createLabel(Settings.fieldLabels.get("audiokanalmodus") + ":", 103, 20, true));
        videoFieldsPanel.add(this.audioChannelModeBox);
        final JPanel videoInfoPanel;
        (videoInfoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0))).setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor), "Video-Informationen"));
        videoInfoPanel.setPreferredSize(new Dimension(442, 204));
        videoInfoPanel.add(this.symlinkInfoField);
        videoInfoPanel.add(ErrorReporter.createSpacer(1, 20));
        videoInfoPanel.add(videoInfoButton);
        videoInfoPanel.add(ErrorReporter.createSpacer(2, 20));
        videoInfoPanel.add(chooseFileButton);
        videoInfoPanel.add(videoFieldsPanel);
        return videoInfoPanel;
    }

    /**
     * Builds the content tab videoFieldsPanel and registers its tab key listeners.
     *
     * <p>Two-column layout: the left column holds two text area panels, four date
     * rows and a further videoFieldsPanel; the right column holds a videoFieldsPanel chosen by the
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

        dateRows.add(createDatePanel("1", Settings.comboBox1Options()));
        dateRows.add(ErrorReporter.createSpacer(448, 5));
        dateRows.add(createDatePanel("2", Settings.comboBox2Options()));
        dateRows.add(ErrorReporter.createSpacer(448, 5));
        dateRows.add(createDatePanel("3", Settings.comboBox3Options()));
        dateRows.add(ErrorReporter.createSpacer(448, 5));
        dateRows.add(createDatePanel("4", Settings.comboBox4Options()));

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
    void showCovers(String front, String back) {
        this.frontCoverPanel.removeAll();
        this.backCoverPanel.removeAll();

        ImageIcon coverFront = null;
        ImageIcon coverBack = null;

        // "/" and the backslash count as directory separators here, as in the double-click
        // handlers, which convert backslashes to "/" before the same check. A bare file name is
        // resolved against Settings.coverDir, and any other path is used as given.
        if (!front.equals("") && front.replace("\\", "/").indexOf("/") == -1) {
            front = Settings.coverDir + front;
        }
        if (!back.equals("") && back.replace("\\", "/").indexOf("/") == -1) {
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
            this.frontCoverPanel.setPreferredSize(new Dimension(902, 618));
            this.backCoverPanel.setPreferredSize(new Dimension(0, 618));

            if (coverBack == null) {
                frontCoverPanel.add(Utils.createScaledLabel(coverFront, 900, 613));
            } else {
                frontCoverPanel.add(Utils.createScaledLabel(coverBack, 900, 613));
            }
            // This zero-width label sets a row height of 616 in the FlowLayout.
            JLabel rowHeightLabel = new JLabel();
            rowHeightLabel.setPreferredSize(new Dimension(0, 616));
            frontCoverPanel.add(rowHeightLabel);
        } else {
            // front and back side by side, placeholders for missing ones
            if (coverFront == null) {
                // The placeholder is looked up in the Settings.getImages() map.
                coverFront = new ImageIcon(Settings.getImages().get(Settings.imagePath + "na_front.jpg"));
            }
            if (coverBack == null) {
                coverBack = new ImageIcon(Settings.getImages().get(Settings.imagePath + "na_back.jpg"));
            }

            this.frontCoverPanel.setPreferredSize(new Dimension(451, 618));
            this.backCoverPanel.setPreferredSize(new Dimension(451, 618));

            frontCoverPanel.add(Utils.createScaledLabel(coverFront, 449, 613));
            JLabel frontRowHeightLabel = new JLabel();
            frontRowHeightLabel.setPreferredSize(new Dimension(0, 616));
            frontCoverPanel.add(frontRowHeightLabel);

            backCoverPanel.add(Utils.createScaledLabel(coverBack, 449, 613));
            JLabel backRowHeightLabel = new JLabel();
            backRowHeightLabel.setPreferredSize(new Dimension(0, 616));
            backCoverPanel.add(backRowHeightLabel);
        }

        this.frontCoverPanel.repaint();
        this.backCoverPanel.revalidate();
        this.backCoverPanel.repaint();
        this.backCoverPanel.revalidate();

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
        this.addCoverButton.addActionListener(new AddCoverListener(this));

        deleteCoverButton = buttonFactory.createButton("DEL", 28, 21, null, true);
        Utils.setToolTip(deleteCoverButton, "Front-Cover löschen");
        deleteCoverButton.addActionListener(new DeleteCoverListener(this));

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

        this.frontCoverPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        this.frontCoverPanel.setPreferredSize(new Dimension(451, 618));
        this.frontCoverPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
        frontCoverPanel.addMouseListener(new MouseAdapter() {
            @Override
            public final void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    // Backslashes are normalized so Windows paths count as containing a separator.
                    String coverPath = frontCoverField.getText().replace("\\", "/");
                    // An empty field starts cover selection for this side instead of opening an
                    // image.
                    if (coverPath.isEmpty()) {
                        selectCoverSide(MediaEditor.this, "Front");
                        chooseCover(MediaEditor.this);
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

        this.backCoverPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        this.backCoverPanel.setPreferredSize(new Dimension(451, 618));
        this.backCoverPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
        backCoverPanel.addMouseListener(new MouseAdapter() {
            @Override
            public final void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    String coverPath = backCoverField.getText().replace("\\", "/");
                    if (coverPath.isEmpty()) {
                        selectCoverSide(MediaEditor.this, "Back");
                        chooseCover(MediaEditor.this);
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
        twoCoverPanel.add(this.frontCoverPanel, BorderLayout.WEST);
        twoCoverPanel.add(this.backCoverPanel, BorderLayout.EAST);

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
     * Selects the given media type in the media type chooser and sets its tooltip.
     *
     * <p>Does nothing if the item is {@code null}.
     */
    private void selectMediaType(String selectedItem) {
        if (selectedItem != null) {
            this.mediaTypeChooser.setSelectedItem(selectedItem);
            this.mediaTypeChooser.setToolTipText(Settings.mediaTypeDescriptions.get(selectedItem));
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
        DefaultListModel<String> languageModel = new DefaultListModel<String>();
        int selected = 0;

        // An empty first entry means no configured languages, and the list starts empty.
        if (Settings.languages != null && !Settings.languages[0].equals("")) {
            for (int i = 0; i < Settings.languages.length; i++) {
                languageModel.addElement(Settings.languages[i]);
            }
        }

        this.languageList = new JList<String>(languageModel);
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
                    languageModel.addElement(languages[i]);
                    selectedIndices[i] = languageModel.getSize() - 1;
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
                // it is unboxed.
                if (comboBox.getSelectedIndex() == 0 && Settings.requiredFields().get(key)) {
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
                selected = movieData.get(key);
                comboBox.setSelectedItem(selected);
                // stored value not in the list: add it
                if (!comboBox.getSelectedItem().toString().equals(selected)) {
                    comboBox.addItem(movieData.get(key));
                    comboBox.setSelectedItem(movieData.get(key));
                }
            }
        }
        if (Settings.requiredFields().get(key) && selected.equals("")) {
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
                        // For combos with their own tooltip (cut and indiziert are shown on it),
                        // any new selection redraws the cover preview.
                        rebuildCover("");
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
        if (Settings.requiredFields().get(key) && movieData.get(key).equals("")) {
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
                if (Settings.requiredFields().get(key) && plotArea.getText().equals("")) {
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
        if (Settings.requiredFields().get(key) && movieData.get(key).replaceAll("[,\\s]*\\&raquo.*", "").equals("")) {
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
                if (Settings.requiredFields().get(key) && castArea.getText().equals("")) {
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

    @SuppressWarnings("unchecked")
    private JPanel buildCommentPanel(int rows, int panelHeight) {
        commentArea = new JTextArea(movieData.get("comment"));
        commentArea.setName("comment");
        commentArea.setFont(Settings.textFont);
        commentArea.setForeground(Settings.textColor);
        // The required-field flag is unboxed, so "comment" needs an entry in
        // requiredFields(). movieData needs a non-null "comment" as well.
        if (Settings.requiredFields().get("comment") && movieData.get("comment").equals("")) {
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
                if (Settings.requiredFields().get("comment") && commentArea.getText().equals("")) {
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
        final DateTimeFormatter mediumFormatter;
        final DateTimeFormatter shortFormatter;
        JComboBox<String> presetCombo;
        JScrollPane scrollPane;
        presets = Settings.commentPresets();
        scrollPane = new JScrollPane();
        panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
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
            separatorBox = ErrorReporter.createComboBox(98, 20);
            separatorBox.addItem("kein Trenner");
            separatorBox.addItem("neue Zeile");
            separatorBox.addItem("Trenner: \"\"");
            // index 3-7 separators
            separators = Settings.separators;
            // The selection is set while items are still being added and before any listener is
            // attached, so no separator change fires here. If commentSeparator matches none of the
            // branches, nothing is selected in this loop.
            for (int k = 1; k < 6; ++k) {
                separatorBox.addItem("Trenner: \"" + separators[k] + "\"");
                if (Settings.commentSeparator.equals("n")) {
                    separatorBox.setSelectedItem("neue Zeile");
                } else if (Settings.commentSeparator.equals("l")) { // empty is selected
                    separatorBox.setSelectedItem("Trenner: \"\"");
                } else if (separators[k].equals(Settings.commentSeparator)) {
                    separatorBox.setSelectedItem("Trenner: \"" + separators[k] + "\"");
                }
            }
            Utils.setToolTip(separatorBox,
                    "<html>Auswahl Trennzeichen bei mehreren Kommentaren<br>"
                            + "(wird bei leerer Kommentar-Auswahlliste entfernt)</html>");
            separatorBox.addItemListener(new ItemListener() {
                @Override
                public final void itemStateChanged(final ItemEvent event) {
                    if (event.getStateChange() == ItemEvent.SELECTED) {
                        final int selectedIndex;
                        // The separator box has fixed positions: 0 is no separator (""), 1 is a
                        // new line ("n"), 2 is an empty separator ("l"), and 3 to 7 show
                        // separators[1] to separators[5]. So index minus 2 gives the array slot,
                        // for example index 3 gives separators[1]. Settings.separators needs at
                        // least six entries.
                        selectedIndex = ((JComboBox<String>) event.getSource()).getSelectedIndex();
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
                            secondSeparatorBox.setSelectedIndex(selectedIndex);
                        }
                    }
                }
            });
            presetCombo = ErrorReporter.createComboBox(326, 20);
            Utils.setToolTip(presetCombo, "<html>Die " + Settings.fieldLabels.get("comment")
                    + "-Auswahlliste kann mittels Rechts-Klick oder in den<br>"
                    + "Einstellungen unter \"Text-Listen bearbeiten\" verändert werden."
                    + "</html>");
            presetCombo.addItem("");
            now = LocalDate.now();
            mediumFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM);
            shortFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT);
            for (int i = 0; i < presets.length; ++i) {
                presetCombo
                        .addItem(presets[i].replace("DD.MM.YYYY", now.format(mediumFormatter))
                                .replace("DD.MM.YY", now.format(shortFormatter)));
            }

            presetCombo.addItemListener(new ItemListener() {
                @Override
                public final void itemStateChanged(final ItemEvent event) {
                    String separator;
                    // An empty item is used only when the separator is "" (no separator), and then
                    // it clears the text. Otherwise the empty entry is ignored. This is what makes
                    // the reset to index 0 further down safe, since that reset fires this listener
                    // again with "".
                    if (event.getStateChange() == ItemEvent.SELECTED
                            && (!event.getItem().toString().equals("") || Settings.commentSeparator.equals(""))) {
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
                                        ? event.getItem().toString()
                                        : commentArea.getText().substring(0,
                                                commentArea.getCaretPosition()) + separator
                                                + event.getItem().toString()
                                                + commentArea.getText().substring(
                                                        commentArea.getCaretPosition()));
                        commentArea.setBackground(Settings.fieldBackground);
                        // In the no-separator mode the chosen preset stays shown in the box. In
                        // every other mode the box returns to the empty entry so the same preset
                        // can be picked again.
                        if (!Settings.commentSeparator.equals("")) {
                            presetCombo.setSelectedIndex(0);
                        }

                        if (Settings.commentPlacement == 1) {
                            commentArea2.setText(commentArea.getText());
                            commentArea2.setBackground(Settings.fieldBackground);
                        }
                    }
                }
            });
            presetCombo.addMouseListener(new ComboBoxItemEditor(mainWindow, "comment"));
            JLabel rowBreakLabel;
            (rowBreakLabel = new JLabel()).setPreferredSize(new Dimension(442, 5));
            panel.add(separatorBox);
            JLabel gapLabel;
            (gapLabel = new JLabel()).setPreferredSize(new Dimension(5, 20));
            panel.add(gapLabel);
            panel.add(presetCombo);
            // The 442 px wide spacer fills the row, so FlowLayout pushes the scroll pane onto its
            // own line below the two boxes.
            panel.add(rowBreakLabel);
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
        if (Settings.requiredFields().get("comment") && movieData.get("comment").equals("")) {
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
                if (Settings.requiredFields().get("comment") && commentArea2.getText().equals("")) {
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
        final DateTimeFormatter mediumFormatter;
        final DateTimeFormatter shortFormatter;
        JComboBox<String> presetCombo;
        JScrollPane scrollPane;
        presets = Settings.commentPresets();
        scrollPane = new JScrollPane();
        panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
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
            secondSeparatorBox = ErrorReporter.createComboBox(98, 20);
            secondSeparatorBox.addItem("kein Trenner");
            secondSeparatorBox.addItem("neue Zeile");
            secondSeparatorBox.addItem("Trenner: \"\"");
            // index 3-7 separators
            separators = Settings.separators;
            for (int k = 1; k < 6; ++k) {
                secondSeparatorBox.addItem("Trenner: \"" + separators[k] + "\"");
                if (Settings.commentSeparator.equals("n")) {
                    secondSeparatorBox.setSelectedItem("neue Zeile");
                } else if (Settings.commentSeparator.equals("l")) { // empty is selected
                    secondSeparatorBox.setSelectedItem("Trenner: \"\"");
                } else if (separators[k].equals(Settings.commentSeparator)) {
                    secondSeparatorBox.setSelectedItem("Trenner: \"" + separators[k] + "\"");
                }
            }
            Utils.setToolTip(secondSeparatorBox,
                    "<html>Auswahl Trennzeichen bei mehreren Kommentaren<br>"
                            + "(wird bei leerer Kommentar-Auswahlliste entfernt)</html>");
            secondSeparatorBox.addItemListener(new ItemListener() {
                @Override
                public final void itemStateChanged(final ItemEvent event) {
                    if (event.getStateChange() == ItemEvent.SELECTED) {
                        final int selectedIndex;
                        selectedIndex = ((JComboBox<String>) event.getSource()).getSelectedIndex();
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
                        // separatorBox is built by buildCommentPanel under the same presets
                        // condition, so that method must run before this listener fires.
                        separatorBox.setSelectedIndex(selectedIndex);
                        // The first area only gets the second area's text here and on focus loss.
                        // Typing alone does not keep them in step.
                        commentArea.setText(commentArea2.getText());
                    }
                }
            });
            presetCombo = ErrorReporter.createComboBox(326, 20);
            Utils.setToolTip(presetCombo, "<html>Die " + Settings.fieldLabels.get("comment")
                    + "-Auswahlliste kann mittels Rechts-Klick oder in den<br>"
                    + "Einstellungen unter \"Text-Listen bearbeiten\" verändert werden."
                    + "</html>");
            presetCombo.addItem("");
            now = LocalDate.now();
            mediumFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM);
            shortFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT);
            for (int i = 0; i < presets.length; ++i) {
                presetCombo
                        .addItem(presets[i].replace("DD.MM.YYYY", now.format(mediumFormatter))
                                .replace("DD.MM.YY", now.format(shortFormatter)));
            }

            presetCombo.addItemListener(new ItemListener() {
                @Override
                public final void itemStateChanged(final ItemEvent event) {
                    String separator;
                    if (event.getStateChange() == ItemEvent.SELECTED
                            && (!event.getItem().toString().equals("") || Settings.commentSeparator.equals(""))) {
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
                                        ? event.getItem().toString()
                                        : commentArea2.getText().substring(0,
                                                commentArea2.getCaretPosition()) + separator
                                                + event.getItem().toString()
                                                + commentArea2.getText().substring(
                                                        commentArea2.getCaretPosition()));
                        commentArea2.setBackground(Settings.fieldBackground);
                        commentArea.setText(commentArea2.getText());
                        commentArea.setBackground(Settings.fieldBackground);
                        if (!Settings.commentSeparator.equals("")) {
                            presetCombo.setSelectedIndex(0);
                        }
                    }
                }
            });
            presetCombo.addMouseListener(new ComboBoxItemEditor(mainWindow, "comment"));
            JLabel rowBreakLabel;
            (rowBreakLabel = new JLabel()).setPreferredSize(new Dimension(442, 5));
            panel.add(secondSeparatorBox);
            JLabel gapLabel;
            (gapLabel = new JLabel()).setPreferredSize(new Dimension(5, 20));
            panel.add(gapLabel);
            panel.add(presetCombo);
            panel.add(rowBreakLabel);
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

        countBox = ErrorReporter.createComboBox(46, 20);
        countBox.setName("anzahl");
        Utils.setToolTip(countBox, "<html>Angabe einer " + Settings.fieldLabels.get("anzahl")
                + " (0-999) (auch Zahleneingabe möglich)<br>(wird bei leerer "
                + Settings.fieldLabels.get("ort") + "-Auswahlliste entfernt)");
        countBox.addItem("");

        // Es gibt nicht immer schon einen Eintrag für Anzahl
        selectedNumber = "";
        if (movieData.get("anzahl") != null) {
            selectedNumber = movieData.get("anzahl");
        }
        // There are 1001 items: "" followed by 0 to 999. A stored value is selected only if it
        // matches exactly, so "007" or "1000" leaves the empty entry selected.
        for (int n = 0; n <= 999; ++n) {
            tempNumber = String.valueOf(n);
            countBox.addItem(tempNumber);
            if (tempNumber.equals(selectedNumber)) {
                countBox.setSelectedItem(selectedNumber);
            }
        }
        // The required colour depends on the stored value being empty, not on whether it matched
        // an item. An unmatched value therefore shows the empty entry with the normal background.
        if (Settings.requiredFields().get("anzahl") && selectedNumber.equals("")) {
            countBox.setBackground(Settings.requiredColor);
        }
        components.put("anzahl", countBox);
        // The listener is added after filling, so the initial selection does not recolour the box.
        countBox.addItemListener(new ItemListener() {
            @Override
            public final void itemStateChanged(final ItemEvent event) {
                if (event.getStateChange() == ItemEvent.SELECTED) {
                    // Only the empty item counts as missing. 0 is a valid count.
                    if (Settings.requiredFields().get("anzahl") && event.getItem().toString().equals("")) {
                        countBox.setBackground(Settings.requiredColor);
                    } else {
                        countBox.setBackground(Settings.fieldBackground);
                    }
                }
            }
        });

        JPanel panel;
        (panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0))).add(titleLabel);
        panel.add(countBox);
        return panel;
    }

    /**
     * Erzeugt im Bearbeitungsfenster das Panel für Ort, Nummer, "gesehen"
     * und Update-Schutz.
     *
     * @return das fertige Panel
     */
    private JPanel createLocationPanel() {

        JPanel orteBox = new JPanel( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
        orteBox.setBorder( BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder( null, Settings.borderColor ),
                Settings.fieldLabels.get( "ort" ) + " / "
                        + Settings.fieldLabels.get( "nr" ) + ":" ) );
        final String[] orteArray = Settings.getLocations();

        locationField = new JTextField( movieData.get( "ort" ) );
        locationField.setName( "ort" );
        locationField.setFont( Settings.textFont );
        locationField.setForeground( Settings.textColor );
        locationField.setPreferredSize( new Dimension( 329, 20 ) );
        // Puts the caret at the start so a long value shows its beginning.
        locationField.setCaretPosition( 0 );
        Utils.setToolTip( locationField,
                "Angabe von einem oder mehreren " + Settings.fieldLabels.get( "ort" ) );
        // Requires Boolean entries for "ort" in the required-fields map and a non-null "ort" value
        // in movieData; unboxing a missing entry throws NullPointerException.
        if ( Settings.requiredFields().get( "ort" )
                && movieData.get( "ort" ).equals( "" ) ) {
            locationField.setBackground( Settings.requiredColor );
        }
        // Components are registered under the same key as their name and their movieData entry.
        components.put( "ort", locationField );
        locationField.addMouseListener( new PopupMouseAdapter() );
        // The required-field colour is rechecked after every key release, so it follows the
        // current text rather than the stored value.
        locationField.addKeyListener(
                new KeyAdapter() {
                    @Override
                    public final void keyReleased( final KeyEvent e ) {
                        if ( Settings.requiredFields().get( "ort" )
                                && locationField.getText().equals(
                                "" ) ) {
                            locationField.setBackground( Settings.requiredColor );
                        } else {
                            locationField.setBackground( Settings.backgroundColor );
                        }
                    }
                } );
        // The location list and the separator box are only built when there are locations and the
        // first one is not empty; the array must not have length zero. The panel is 91 pixels high
        // with the extra row and 68 without it.
        if ( null != orteArray && !orteArray[0].equals( "" ) ) {
            final JComboBox listCombo = ErrorReporter.createComboBox( 225, 20 );
            orteBox.setPreferredSize( new Dimension( 442, 91 ) );
            Utils.setToolTip( listCombo,
                    "<html>Die " + Settings.fieldLabels.get( "ort" ) + "-Auswahlliste kann mittels Rechts-Klick oder in den"
                            + "<br>Einstellungen unter \""
                            + "Text-Listen bearbeiten\" verändert werden.</html>" );

            // The empty first entry lets the list rest on "nothing picked" after each append.
            listCombo.addItem( "" );
            for ( int i = 0; i < orteArray.length; i++ ) {
                listCombo.addItem( orteArray[i] );
            }
            listCombo
                    .addItemListener( new ItemListener() {

                        @Override
                        public final void itemStateChanged(
                                final ItemEvent e ) {
                            // The empty entry at index 0 is only taken over when no separator is
                            // set; otherwise it is ignored, which also swallows the second
                            // SELECTED event caused by the reset to index 0 below. With no
                            // separator, picking the empty entry clears the field.
                            if ( e.getStateChange() == ItemEvent.SELECTED
                                    && ( !e.getItem().toString()
                                    .equals( "" ) || Settings.locationSeparator
                                    .equals( "" ) ) ) {
                                // Derives the text put between existing locations and a new one.
                                // "," gives ", ", ";" gives "; ", and " " gives " " because the
                                // doubled blank is collapsed. Any other separator, e.g. "/", gives
                                // " / ".
                                String trenner = " ";
                                if ( Settings.locationSeparator
                                        .equals( "," )
                                        || Settings.locationSeparator
                                        .equals( ";" )
                                        || Settings.locationSeparator
                                        .equals( " " ) ) {
                                    /*
                                     * bei Komma, Semikolon oder Leerzeichen sorgt
                                     * das einfach 'anhängen' für korrekte
                                     * Trennzeichen
                                     */
                                    trenner = ( Settings.locationSeparator + " " )
                                            .replace( "  ", " " );
                                } else if ( !Settings.locationSeparator.equals( " " ) ) {
                                    /*
                                     * sonst: Trennzeichen beidseitig mit
                                     * Leerzeichen umgeben
                                     */
                                    trenner = ( " " + Settings.locationSeparator + " " );
                                }
                                // When the field is empty, or no separator is set, the picked
                                // entry replaces the text. Otherwise it is appended, e.g. "Berlin"
                                // plus "Hamburg" with "," gives "Berlin, Hamburg".
                                locationField
                                        .setText( locationField
                                                .getText().length() == 0
                                                || Settings.locationSeparator
                                                .equals( "" ) ? e
                                                .getItem()
                                                .toString()
                                                : locationField
                                                .getText()
                                                + trenner
                                                + e.getItem()
                                                .toString() );
                                // With a separator set, the list jumps back to the empty entry so
                                // the same location can be picked again and appended once more.
                                if ( !Settings.locationSeparator
                                        .equals( "" ) ) {
                                    /*
                                     * bei gesetztem Trenner die Auswahlliste
                                     * wieder auf den leeren Eintrag stellen
                                     */
                                    listCombo
                                            .setSelectedIndex( 0 );
                                }
                                // The field now holds text from the list, so the required-field
                                // colour is cleared.
                                locationField
                                        .setBackground( Settings.backgroundColor );
                            }
                        }
                    } );
            listCombo.addMouseListener(
                    new ComboBoxItemEditor( mainWindow, "ort" ) );

            final JComboBox separatorCombo = ErrorReporter.createComboBox( 98, 20 );
            separatorCombo.addItem( "kein Trenner" );
            final String[] trenner = Settings.separators;
            // Entry i of the box shows separators[i], so the selected index maps straight back to
            // separators[index] in the listener. Index 0 ("kein Trenner") stands for
            // separators[0], and the array needs at least six entries.
            for ( int i = 1; i < 6; i++ ) {
                separatorCombo.addItem(
                        "Trenner: \"" + trenner[i] + "\"" );
                if ( trenner[i].equals( Settings.locationSeparator ) ) {
                    separatorCombo
                            .setSelectedItem( "Trenner: \""
                                    + trenner[i] + "\"" );
                }
            }
            Utils.setToolTip( separatorCombo, "<html>Auswahl Trennzeichen bei mehreren " + Settings.fieldLabels.get( "ort" ) + "" +
                    "<br>(wird bei leerer " + Settings.fieldLabels.get( "ort" ) + "-Auswahlliste entfernt)</html>" );
            // The listener is attached only after the box is filled. Otherwise the first addItem,
            // which auto-selects "kein Trenner", and the preselection in the loop would already
            // write to Settings.locationSeparator.
            separatorCombo.addItemListener( new ItemListener() {

                @Override
                public final void itemStateChanged( final ItemEvent e ) {
                    if ( e.getStateChange() == ItemEvent.SELECTED ) {
                        // This writes the shared Settings.locationSeparator, so the choice also
                        // applies to every later pick from the location list.
                        Settings.locationSeparator = trenner[( ( JComboBox ) e
                                .getSource() )
                                .getSelectedIndex()];
                    }
                }
            } );
            orteBox.add( separatorCombo );
            final JLabel separatorGapLabel = new JLabel();
            separatorGapLabel.setPreferredSize( new Dimension( 5, 20 ) );
            orteBox.add( separatorGapLabel );
            orteBox.add( listCombo );
            final JLabel countGapLabel = new JLabel();
            countGapLabel.setPreferredSize( new Dimension( 4, 20 ) );
            orteBox.add( countGapLabel );
            orteBox.add( buildCountPanel() );
            // The 349-pixel filler cannot fit behind the 332 pixels of combo boxes and gaps in a
            // 442-pixel panel, so it forms a thin row of its own and leaves a 3-pixel gap before
            // the location field.
            final JLabel rowFillerLabel = new JLabel();
            rowFillerLabel.setPreferredSize( new Dimension( 349, 3 ) );
            orteBox.add( rowFillerLabel );
        } else {
            orteBox.setPreferredSize( new Dimension( 442, 68 ) );
        }
        // At 329 pixels the location field shares a row with the 101-pixel "gesehen" panel, 430 in
        // all. The number field and the update-protection panel below follow the same pattern.
        orteBox.add( locationField );

        seenCheckBox = new JCheckBox();
        seenCheckBox.setPreferredSize( new Dimension( 21, 17 ) );
        seenCheckBox.setFocusPainted( false );
        seenCheckBox.setBackground( Settings.backgroundColor );
        seenCheckBox.setName( "gesehen" );
        // The box is checked only for the exact value "1"; a missing or other value leaves it
        // unchecked.
        if ( movieData.get( "gesehen" ) != null && movieData
                .get( "gesehen" ).equals( "1" ) ) {
            seenCheckBox.setSelected( true );
        }
        components.put( "gesehen", seenCheckBox );
        // Every toggle, including one triggered by clicking the label, calls rebuildCover.
        seenCheckBox.addItemListener( new ItemListener() {

            @Override
            public final void itemStateChanged( final ItemEvent e ) {
                rebuildCover( "" );
            }
        } );

        final JLabel seenLabel = new JLabel( Settings.fieldLabels.get( "gesehen" ),
                SwingConstants.CENTER );
        seenLabel.setPreferredSize( new Dimension( 78, 18 ) );
        seenLabel.setFont( Settings.textFont );
        seenLabel.setForeground( Settings.textColor );
        Utils.setToolTip( seenLabel, "Film wurde gesehen" );
        seenLabel.setBorder( new EmptyBorder( 0, 0, 2, 0 ) );
        // Clicking the label with the left button toggles the check box, so the label works as
        // part of the control.
        seenLabel.addMouseListener( new MouseAdapter() {

            @Override
            public final void mouseClicked( final MouseEvent e ) {
                if ( e.getButton() == MouseEvent.BUTTON1 ) {
                    seenCheckBox.setSelected( !seenCheckBox
                            .isSelected() );
                }
            }
        } );

        final JPanel seenPanel = new JPanel( new FlowLayout( FlowLayout.LEFT,
                0, 0 ) );
        seenPanel.setPreferredSize( new Dimension( 101, 19 ) );
        seenPanel.setBackground( Settings.backgroundColor );
        seenPanel.setBorder( BorderFactory.createLineBorder( Settings.borderColor ) );
        Utils.setToolTip( seenCheckBox, "Film wurde gesehen" );
        seenPanel.add( seenLabel );
        seenPanel.add( seenCheckBox );
        orteBox.add( seenPanel );

        numberField = new JTextField( movieData.get( "nr" ) );
        numberField.setName( "nr" );
        numberField.setFont( Settings.textFont );
        numberField.setForeground( Settings.textColor );
        if ( Settings.requiredFields().get( "nr" )
                && movieData.get( "nr" ).equals( "" ) ) {
            numberField.setBackground( Settings.requiredColor );
        }
        numberField.setPreferredSize( new Dimension( 329, 20 ) );
        numberField.setCaretPosition( 0 );
        Utils.setToolTip( numberField,
                "<html>Eingabe einer eigenen Sortierungsnummer. Die Typ-Auswahl"
                        + "<br>(nummerisch oder alphanummerisch) erfolgt in den den"
                        + "<br>Einstellungen unter \"Ansicht bearbeiten: Tabellen-Sortierung\"</html>" );
        components.put( "nr", numberField );
        numberField.addMouseListener( new PopupMouseAdapter() );
        numberField.addKeyListener(
                new KeyAdapter() {
                    @Override
                    public final void keyReleased( final KeyEvent e ) {
                        if ( Settings.requiredFields().get( "nr" )
                                && numberField.getText()
                                .equals( "" ) ) {
                            numberField.setBackground( Settings.requiredColor );
                        } else {
                            numberField.setBackground( Settings.backgroundColor );
                        }
                    }
                } );
        orteBox.add( numberField );

        updateProtectionBox = new JCheckBox();
        updateProtectionBox.setPreferredSize( new Dimension( 21, 17 ) );
        // Unlike the other check boxes, this one cannot take focus at all and is skipped by Tab.
        updateProtectionBox.setFocusable( false );
        updateProtectionBox.setBackground( Settings.backgroundColor );
        updateProtectionBox.setName( "uschutz" );
        Utils.setToolTip( updateProtectionBox,
                "<html>Filme mit " + Settings.fieldLabels.get( "uschutz" ) + " bleiben"
                        + " beim Menüpunkt<br>\"OFDb-Einträge aktualisieren\" unberücksichtigt</html>" );
        if ( movieData.get( "uschutz" ) != null
                && movieData.get( "uschutz" ).equals( "1" ) ) {
            updateProtectionBox.setSelected( true );
        }
        components.put( "uschutz", updateProtectionBox );
        updateProtectionBox.addItemListener( new ItemListener() {

            @Override
            public final void itemStateChanged( final ItemEvent e ) {
                rebuildCover( "" );
            }
        } );

        final JLabel updateProtectionLabel = new JLabel( Settings.fieldLabels.get( "uschutz" ),
                SwingConstants.CENTER );
        updateProtectionLabel.setPreferredSize( new Dimension( 78, 18 ) );
        updateProtectionLabel.setFont( Settings.textFont );
        updateProtectionLabel.setForeground( Settings.textColor );
        updateProtectionLabel.setBorder( new EmptyBorder( 0, 0, 2, 0 ) );
        Utils.setToolTip( updateProtectionLabel,
                "<html>Filme mit " + Settings.fieldLabels.get( "uschutz" ) + " bleiben"
                        + " beim Menüpunkt<br>\"OFDb-Einträge aktualisieren\" unberücksichtigt</html>" );
        updateProtectionLabel.addMouseListener( new MouseAdapter() {

            @Override
            public final void mouseClicked( final MouseEvent e ) {
                if ( e.getButton() == MouseEvent.BUTTON1 ) {
                    updateProtectionBox.setSelected( !updateProtectionBox
                            .isSelected() );
                }
            }
        } );

        final JPanel updateProtectionPanel = new JPanel( new FlowLayout( FlowLayout.LEFT,
                0, 0 ) );
        updateProtectionPanel.setPreferredSize( new Dimension( 101, 19 ) );
        updateProtectionPanel.setBackground( Settings.backgroundColor );
        updateProtectionPanel.setBorder( BorderFactory.createLineBorder( Settings.borderColor ) );
        updateProtectionPanel.add( updateProtectionLabel );
        updateProtectionPanel.add( updateProtectionBox );
        orteBox.add( updateProtectionPanel );

        return orteBox;
    }

    /**
     * Builds a scrolling, word-wrapping text area for the movieData entry under key. The key needs
     * entries in both movieData and the required-fields map.
     */
    private JPanel createTextAreaPanel( final String key ) {
        JTextArea textArea = new JTextArea( movieData.get( key ) );
        textArea.setName( key );
        textArea.setFont( Settings.textFont );
        textArea.setForeground( Settings.textColor );
        textArea.setRows( 5 );
        textArea.setColumns( 50 );
        textArea.setLineWrap( true );
        textArea.setWrapStyleWord( true );
        textArea.addKeyListener( new KeyAdapter() {
            @Override
            public final void keyReleased( final KeyEvent e ) {
                if ( Settings.requiredFields().get( key )
                        && textArea.getText().equals( "" ) ) {
                    textArea.setBackground( Settings.requiredColor );
                } else {
                    textArea.setBackground( Settings.backgroundColor );
                }
            }
        } );
        if ( Settings.requiredFields().get( key )
                && movieData.get( key ).equals( "" ) ) {
            textArea.setBackground( Settings.requiredColor );
        }
        Utils.setToolTip( textArea, Settings.fieldLabels.get( key ) + "-Informationen des Films" );
        textArea.setBorder( BorderFactory.createLineBorder( Color.gray ) );

        JScrollPane areaScroll = new JScrollPane();
        areaScroll.setPreferredSize( new Dimension( 442, 134 ) );

        areaScroll.setViewportView( textArea );
        areaScroll.setBorder( BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder( null, Settings.borderColor ),
                Settings.fieldLabels.get( key ) + ":" ) );
        // Line wrapping makes a horizontal scroll bar unnecessary; long lines break at word
        // boundaries instead.
        areaScroll.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
        components.put( key, textArea );
        textArea.addMouseListener( new PopupMouseAdapter() );
        // Only "textarea1" goes to textArea1; any other key is stored as textArea2.
        if ( key.equals( "textarea1" ) ) {
            textArea1 = textArea;
        } else {
            textArea2 = textArea;
        }

        JPanel areaPanel = new JPanel( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
        areaPanel.add( areaScroll );
        return areaPanel;
    }

    /**
     * Builds one date block from a number given as text. Number n owns check boxes 2n-1 and 2n,
     * e.g. "3" gives checkbox5 and checkbox6. A non-numeric number throws NumberFormatException.
     */
    private JPanel createDatePanel( final String number, final String[] comboArray ) {
        final String dateFieldName = "datefield" + number;
        final int number2Int = Integer.valueOf( number );
        final String checkBox1Name = "checkbox" + String.valueOf( ( number2Int * 2 ) - 1 );
        final String checkBox2Name = "checkbox" + String.valueOf( number2Int * 2 );
        final String comboBoxName = "combobox" + number;
        final String textFieldName = "textfield" + number;

        final JSpinner dateField = createDateSpinner( dateFieldName, Settings.fieldLabels.get( dateFieldName ) );
        final JLabel datumLabel = createDateLabel( dateFieldName, dateField );

        final JCheckBox checkBox1 = new JCheckBox();
        checkBox1.setPreferredSize( new Dimension( 17, 17 ) );
        checkBox1.setFocusPainted( false );
        checkBox1.setBackground( Settings.backgroundColor );
        checkBox1.setName( checkBox1Name );
        if ( movieData.get( checkBox1Name ) != null && movieData
                .get( checkBox1Name ).equals( "1" ) ) {
            checkBox1.setSelected( true );
        }
        components.put( checkBox1Name, checkBox1 );

        final JLabel checkbox1Label = new JLabel( Settings.fieldLabels.get( checkBox1Name )
                + ":", SwingConstants.CENTER );
        checkbox1Label.setPreferredSize( new Dimension( 99, 18 ) );
        checkbox1Label.setFont( Settings.textFont );
        checkbox1Label.setForeground( Settings.textColor );
        Utils.setToolTip( checkbox1Label, Settings.fieldLabels.get( checkBox1Name ) );
        checkbox1Label.setBorder( new EmptyBorder( 0, 0, 2, 0 ) );
        checkbox1Label.addMouseListener( new MouseAdapter() {

            @Override
            public final void mouseClicked( final MouseEvent e ) {
                if ( e.getButton() == MouseEvent.BUTTON1 ) {
                    checkBox1.setSelected( !checkBox1.isSelected() );
                }
            }
        } );

        final JPanel c1Panel = new JPanel( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
        c1Panel.setPreferredSize( new Dimension( 119, 19 ) );
        c1Panel.setBackground( Settings.backgroundColor );
        c1Panel.setBorder( BorderFactory.createLineBorder( Settings.borderColor ) );
        Utils.setToolTip( checkBox1, Settings.fieldLabels.get( checkBox1Name ) );
        c1Panel.add( checkbox1Label );
        c1Panel.add( checkBox1 );

        final JCheckBox checkBox2 = new JCheckBox();
        checkBox2.setPreferredSize( new Dimension( 17, 17 ) );
        checkBox2.setFocusPainted( false );
        checkBox2.setBackground( Settings.backgroundColor );
        checkBox2.setName( checkBox2Name );
        if ( movieData.get( checkBox2Name ) != null && movieData
                .get( checkBox2Name ).equals( "1" ) ) {
            checkBox2.setSelected( true );
        }
        components.put( checkBox2Name, checkBox2 );

        final JLabel checkbox2Label = new JLabel( Settings.fieldLabels.get( checkBox2Name )
                + ":", SwingConstants.CENTER );
        checkbox2Label.setPreferredSize( new Dimension( 99, 18 ) );
        checkbox2Label.setFont( Settings.textFont );
        checkbox2Label.setForeground( Settings.textColor );
        Utils.setToolTip( checkbox2Label, Settings.fieldLabels.get( checkBox2Name ) );
        checkbox2Label.setBorder( new EmptyBorder( 0, 0, 2, 0 ) );
        checkbox2Label.addMouseListener( new MouseAdapter() {

            @Override
            public final void mouseClicked( final MouseEvent e ) {
                if ( e.getButton() == MouseEvent.BUTTON1 ) {
                    checkBox2.setSelected( !checkBox2.isSelected() );
                }
            }
        } );

        final JPanel c2Panel = new JPanel( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
        c2Panel.setPreferredSize( new Dimension( 119, 19 ) );
        c2Panel.setBackground( Settings.backgroundColor );
        c2Panel.setBorder( BorderFactory.createLineBorder( Settings.borderColor ) );
        Utils.setToolTip( checkBox2, Settings.fieldLabels.get( checkBox2Name ) );
        c2Panel.add( checkbox2Label );
        c2Panel.add( checkBox2 );

        final JLabel comboBoxLabel = new JLabel( Settings.fieldLabels.get( comboBoxName ) + ":",
                SwingConstants.LEFT );
        comboBoxLabel.setPreferredSize( new Dimension( 103, 18 ) );
        comboBoxLabel.setFont( Settings.textFont );
        comboBoxLabel.setForeground( Settings.textColor );
        comboBoxLabel.setBorder( new EmptyBorder( 0, 0, 2, 0 ) );

        final JComboBox comboBox = createComboBox( comboBoxName, comboArray, "", 326, 20 );

        final JLabel textFieldLabel = new JLabel( Settings.fieldLabels.get( textFieldName )
                + ":", SwingConstants.LEFT );
        textFieldLabel.setPreferredSize( new Dimension( 103, 18 ) );
        textFieldLabel.setFont( Settings.textFont );
        textFieldLabel.setForeground( Settings.textColor );
        textFieldLabel.setBorder( new EmptyBorder( 0, 0, 2, 0 ) );

        final JTextField textField = new JTextField( movieData.get( textFieldName ) );
        textField.setName( textFieldName );
        textField.setFont( Settings.textFont );
        textField.setForeground( Settings.textColor );
        textField.setPreferredSize( new Dimension( 327, 20 ) );
        textField.setCaretPosition( 0 );
        Utils.setToolTip( textField, Settings.fieldLabels.get( textFieldName ) );
        textField.addKeyListener( new KeyAdapter() {
            @Override
            public final void keyReleased( final KeyEvent e ) {
                if ( Settings.requiredFields().get( textFieldName )
                        && textField.getText().equals( "" ) ) {
                    textField.setBackground( Settings.requiredColor );
                } else {
                    textField.setBackground( Settings.backgroundColor );
                }
            }
        } );
        // As with the location field, the text field key needs a Boolean required-fields entry and
        // a non-null movieData value.
        if ( Settings.requiredFields().get( textFieldName )
                && movieData.get( textFieldName ).equals( "" ) ) {
            textField.setBackground( Settings.requiredColor );
        }
        components.put( textFieldName, textField );
        textField.addMouseListener( new PopupMouseAdapter() );

        // With no horizontal gap, the 430-pixel panel fits the 103-pixel label and the 326-pixel
        // combo box (429) on one row, and the 103-pixel label and the 327-pixel text field (430)
        // exactly. Widening either pushes it onto a new row.
        JPanel datePanel = new JPanel( new FlowLayout( FlowLayout.LEFT, 0, 5 ) );
        datePanel.setPreferredSize( new Dimension( 430, 75 ) );
        datePanel.add( datumLabel );
        datePanel.add( dateField );
        datePanel.add( ErrorReporter.createSpacer( 2, 19 ) );
        datePanel.add( c1Panel );
        datePanel.add( ErrorReporter.createSpacer( 2, 19 ) );
        datePanel.add( c2Panel );
        datePanel.add( comboBoxLabel );
        datePanel.add( comboBox );
        datePanel.add( textFieldLabel );
        datePanel.add( textField );

        // The 4-pixel gap plus the 430-pixel date panel fit inside the 437-pixel bordered frame.
        JPanel dividerPanel = new JPanel( new FlowLayout( FlowLayout.LEFT, 4, 0 ) );
        dividerPanel.setBorder( BorderFactory.createLineBorder( Settings.borderColor ) );
        dividerPanel.setPreferredSize( new Dimension( 437, 81 ) );
        dividerPanel.add( datePanel );

        // Numbers other than "1" to "4" still return a panel, but store none of its parts in the
        // fields.
        switch ( number ) {
            case "1":
                dateField1Label = datumLabel;
                dateField1Spinner = dateField;
                comboBox1 = comboBox;
                textField1 = textField;
                break;
            case "2":
                dateField2Label = datumLabel;
                dateField2Spinner = dateField;
                comboBox2 = comboBox;
                textField2 = textField;
                break;
            case "3":
                dateField3Label = datumLabel;
                dateField3Spinner = dateField;
                comboBox3 = comboBox;
                textField3 = textField;
                break;
            case "4":
                dateField4Label = datumLabel;
                dateField4Spinner = dateField;
                comboBox4 = comboBox;
                textField4 = textField;
                break;
        }

        return dividerPanel;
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
        if (Settings.requiredFields().get("ean") && this.movieData.get("ean").equals(""))
            this.eanField.setBackground(Settings.requiredColor);
        this.eanField.setPreferredSize(new Dimension(99, 20));
        // Putting the caret at 0 shows the start of a long prefilled value.
        this.eanField.setCaretPosition(0);
        Utils.setToolTip(this.eanField, Settings.fieldLabels.get("ean") + "-Code (Zahl)");
        this.components.put("ean", this.eanField);
        this.eanField.addMouseListener(new PopupMouseAdapter());
        this.eanField.addKeyListener(new KeyAdapter() {
            public final void keyReleased(KeyEvent keyEvent) {
                // The highlight is recomputed on every key release, so clearing a required field
                // marks it again and typing into it removes the mark.
                if (Settings.requiredFields().get("ean") && MediaEditor.this.eanField.getText().equals("")) {
                    MediaEditor.this.eanField.setBackground(Settings.requiredColor);
                    return;
                }
                MediaEditor.this.eanField.setBackground(Settings.fieldBackground);
            }

            // accept digits only, at most 13 of them
            public final void keyTyped(KeyEvent keyEvent) {
                if (MediaEditor.this.eanField.getText().length() >= 13 || "0123456789"
                .indexOf(keyEvent.getKeyChar()) == -1)
                    keyEvent.consume();
            }
        });
        this.labelField = new JTextField(this.movieData.get("label"));
        this.labelField.setName("label");
        this.labelField.setFont(Settings.textFont);
        this.labelField.setForeground(Settings.textColor);
        if (Settings.requiredFields().get("label") && this.movieData.get("label").equals(""))
            this.labelField.setBackground(Settings.requiredColor);
        this.labelField.setPreferredSize(new Dimension(327, 20));
        this.labelField.setCaretPosition(0);
        // The longer German tooltip is only used while the field keeps its default name "Label"; a
        // renamed field shows its own name instead.
        if (Settings.fieldLabels.get("label").equals("Label")) {
            Utils.setToolTip(this.labelField, "Vertrieb unter dem der Film ver\u00f6ffentlicht wurde");
        } else {
            Utils.setToolTip(this.labelField, Settings.fieldLabels.get("label"));
        }
        this.components.put("label", this.labelField);
        this.labelField.addMouseListener(new PopupMouseAdapter());
        this.labelField.addKeyListener(new KeyAdapter() {
            public final void keyReleased(KeyEvent keyEvent) {
                if (Settings.requiredFields().get("label") && MediaEditor.this.labelField.getText()
                .equals("")) {
                    MediaEditor.this.labelField.setBackground(Settings.requiredColor);
                    return;
                }
                MediaEditor.this.labelField.setBackground(Settings.fieldBackground);
            }
        });
        JPanel panel;
        (panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0)))
        .setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor),
          Settings.fieldLabels.get("ean") + " und " + Settings.fieldLabels.get("label") + ":"));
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
        Utils.setToolTip(titleField = new JTextField(), Settings.fieldLabels.get("alternativtitel") +
        " f\u00fcr den Film");
        titleField.setName("alternativtitel");
        titleField.setFont(Settings.textFont);
        titleField.setForeground(Settings.textColor);
        titleField.setPreferredSize(new Dimension(430, 20));
        titleField.addMouseListener(new PopupMouseAdapter());
        final JButton upButton = ButtonFactory.createIconButton("up_arrow", Settings.buttonIconColor);
        final JButton downButton = ButtonFactory.createIconButton("down_arrow", Settings.buttonIconColor);
        this.aliasList = new JList<>(this.aliasModel);
        // Every button handler works on getSelectedIndex and assumes exactly one selected title.
        this.aliasList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.aliasList.setName("alternativtitel");
        this.aliasList.setFont(Settings.textFont);
        this.aliasList.setForeground(Settings.textColor);
        Utils.setToolTip(this.aliasList, "Liste von " + Settings.fieldLabels.get("alternativtitel"));
        this.aliasList.addListSelectionListener(new ListSelectionListener() {
            public final void valueChanged(ListSelectionEvent listSelectionEvent) {
                // Intermediate events fired while the selection is still adjusting are skipped. An
                // empty selection leaves the arrows and the title field unchanged.
                if (!listSelectionEvent.getValueIsAdjusting())
                    if (!MediaEditor.this.aliasList.isSelectionEmpty()) {
                        // Copying the selection into the edit field lets rename and insert start
                        // from the current title.
                        titleField.setText(MediaEditor.this.aliasList.getSelectedValue()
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
        this.aliasScroll = new JScrollPane(this.aliasList, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        upButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent actionEvent) {
                if (!MediaEditor.this.aliasList.isSelectionEmpty()) {
                    int selectedIndex;
                    if ((selectedIndex = MediaEditor.this.aliasList.getSelectedIndex()) > 0) {
                        String title = MediaEditor.this.aliasList.getSelectedValue().toString();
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
                        String title = MediaEditor.this.aliasList.getSelectedValue().toString();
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
                        titleField.setText(MediaEditor.this.aliasList.getSelectedValue()
                        .toString());
                    } else {
                        titleField.setText("");
                    }
                }
            }
        });
        this.aliasScroll.setPreferredSize(new Dimension(407, 54));
        JPanel arrowPanel;
        (arrowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0))).setPreferredSize(new Dimension(20, 54));
        arrowPanel.add(upButton);
        arrowPanel.add(ErrorReporter.createSpacer(20, 13));
        arrowPanel.add(downButton);
        JPanel panel;
        (panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0)))
        .setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor),
        Settings.fieldLabels.get("alternativtitel") + " des Films:"));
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

    /** Panel for the list of links. */
    private JPanel createLinkPanel() {
        final DefaultListModel listModel = new DefaultListModel();
        ArrayList<String> linktypes = new ArrayList<>(Arrays.asList(Settings.getLinkTypes()));

        if (this.movieData.get("symlink2") != null
                && !this.movieData.get("symlink2").equals("")) {
            // The stored value holds entries separated by "|", each optionally prefixed with
            // "type: ". Types found here that aren't in the settings are added to the combo
            // choices.
            String[] linkstrings = this.movieData.get("symlink2").split("\\|");

            for (int i = 0; i < linkstrings.length; i++) {
                String[] linksWithType = linkstrings[i].split(": ");

                if (linksWithType.length > 1 && !linktypes.contains(linksWithType[0]))
                    linktypes.add(linksWithType[0]);

                // On Windows, typed entries whose value doesn't start with www or http get "/"
                // turned into "\" across the whole entry. Untyped entries are kept as they are.
                if (Settings.isWindows && linksWithType.length > 1 && !linksWithType[1].toLowerCase().matches("^(www|http).*"))
                    listModel.addElement(linkstrings[i].replace("/", "\\"));
                else
                    listModel.addElement(linkstrings[i]);
            }
        }

        final JTextField linkField = new JTextField();
        Utils.setToolTip(linkField, "Link zu einem Ordner / Datei oder Internet-Url");
        linkField.setName("symlink");
        linkField.setFont(Settings.fieldFont);
        linkField.setForeground(Settings.fieldColor);
        linkField.setPreferredSize(new Dimension(327, 20));
        linkField.addMouseListener(new PopupMouseAdapter());

        final JComboBox typeCombo = ErrorReporter.createComboBox(101, 20);

        final JButton upButton = ButtonFactory.createIconButton("up_arrow", Settings.buttonIconColor);
        final JButton downButton = ButtonFactory.createIconButton("down_arrow", Settings.buttonIconColor);

        this.linkList = new JList(listModel);
        this.linkList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.linkList.setName("symlink2");
        this.linkList.setFont(Settings.fieldFont);
        this.linkList.setForeground(Settings.fieldColor);
        Utils.setToolTip(this.linkList, "Liste von weiteren Links");
        this.linkList.addListSelectionListener(new ListSelectionListener() {
            @Override
            public final void valueChanged(ListSelectionEvent e) {
                // Adjusting events and empty selections are ignored, for example the moment after
                // an entry is removed.
                if (e.getValueIsAdjusting() || MediaEditor.this.linkList.isSelectionEmpty())
                    return;

                String value = MediaEditor.this.linkList.getSelectedValue().toString();
                String type = "";

                String[] linksWithType = value.split(": ");
                if (linksWithType.length > 1) {
                    type = linksWithType[0];
                    value = linksWithType[1];
                }

                // The type is set before the field text, so the typeCombo item listener still
                // compares against the previous field text while the selection is changing.
                typeCombo.setSelectedItem(type);
                linkField.setText(value);

                boolean enableUp = true;
                boolean enableDown = true;

                final int pos = MediaEditor.this.linkList.getSelectedIndex();
                // This is the last index, not the count, so 0 means the list holds a single entry.
                final int size = listModel.getSize() - 1;

                if (pos == 0) { // First entry, disable moving up
                    enableUp = false;
                }

                if (size == 0 || pos == size) { // Only one entry or last entry is selected
                    enableDown = false;
                }

                upButton.setEnabled(enableUp);
                upButton.setBorderPainted(enableUp);
                upButton.setContentAreaFilled(enableUp);
                downButton.setEnabled(enableDown);
                downButton.setBorderPainted(enableDown);
                downButton.setContentAreaFilled(enableDown);

                // Tooltips are updated only when the first tooltip option is 1.
                if (Settings.tooltipOptions()[0] == 1) {
                    upButton.setToolTipText(enableUp ? "eine Position nach oben" : null);
                    downButton.setToolTipText(enableDown ? "eine Position nach unten" : null);
                }
            }
        });

        this.linkList.addMouseListener(new MouseAdapter() {
            @Override
            public final void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) { // Double click
                    String type = "Link";
                    String value = MediaEditor.this.linkList.getSelectedValue().toString();
                    String[] linksWithType = value.split(": ");
                    if (linksWithType.length > 1) {
                        type = linksWithType[0];
                        value = linksWithType[1];
                    }
                    try {
                        // Values starting with www or http, in any case, open as URLs. Everything
                        // else is opened as a file or folder. Either failure shows an error
                        // dialog.
                        if (value.toLowerCase().matches("^(www|http).*"))
                            Utils.openUrl(value);
                        else {
                            Utils.openFile(value);
                        }
                    } catch (Exception ex) {
                        ErrorReporter.showError(type + " '" + value + "' existiert nicht!",
                                type + " fehlgeschlagen");
                    }
                }
            }
        });

        this.components.put("symlink2", this.linkList);
        final JScrollPane pane = new JScrollPane(this.linkList,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        upButton.addActionListener(new ActionListener() {
            @Override
            public final void actionPerformed(ActionEvent e) {
                if (MediaEditor.this.linkList.isSelectionEmpty())
                    return;

                final int index = MediaEditor.this.linkList.getSelectedIndex();

                if (index <= 0) {
                    return;
                }

                final Object value = MediaEditor.this.linkList.getSelectedValue();

                // Removing and re-adding at index - 1 swaps the entry with its upper neighbour.
                // Reselecting below fires the selection listener, which recomputes the arrow
                // button states.
                listModel.remove(index);
                listModel.add(index - 1, value);

                // Repaint the listbox showing the moved element in its new position
                MediaEditor.this.linkList.repaint();

                // Make sure the moved element is reselected as it was
                MediaEditor.this.linkList.setSelectedIndex(index - 1);

                // Make sure the moved element is visible by scrolling to it if needed
                MediaEditor.this.linkList.ensureIndexIsVisible(index - 1);
            }
        });

        downButton.addActionListener(new ActionListener() {
            @Override
            public final void actionPerformed(ActionEvent e) {
                if (MediaEditor.this.linkList.isSelectionEmpty()) {
                    return;
                }

                final int index = MediaEditor.this.linkList.getSelectedIndex();
                final int size = listModel.getSize();

                if (index >= size - 1)
                    return;

                final Object value = MediaEditor.this.linkList.getSelectedValue();

                listModel.remove(index);
                listModel.add(index + 1, value);

                // Repaint the listbox showing the moved element in its new position
                MediaEditor.this.linkList.repaint();

                // Make sure the moved element is reselected as it was
                MediaEditor.this.linkList.setSelectedIndex(index + 1);

                // Make sure the moved element is visible by scrolling to it if needed
                MediaEditor.this.linkList.ensureIndexIsVisible(index + 1);
            }
        });

        // The arrow buttons stay disabled until a list entry is selected.
        upButton.setEnabled(false);
        upButton.setBorderPainted(false);
        upButton.setContentAreaFilled(false);
        downButton.setEnabled(false);
        downButton.setBorderPainted(false);
        downButton.setContentAreaFilled(false);

        // Add new link button:
        final JButton addButton = this.buttonFactory.createButton("hinzuf\u00fcgen", 101, 20, null, true);
        Utils.setToolTip(addButton, "Link hinzuf\u00fcgen");
        addButton.addMouseListener(new MouseAdapter() {
            @Override
            public final void mouseReleased(MouseEvent e) {
                // Entries are stored as "type: value" and joined with "|", so ": " in the typed
                // text becomes "- " and "|" becomes "-" to keep it from splitting on reload. For
                // example, type "Web" with "a: b|c" gives "Web: a- b-c". An empty type gives no
                // prefix.
                final String symlink = (typeCombo.getSelectedItem().equals("") ? ""
                        : typeCombo.getSelectedItem() + ": ")
                        + linkField.getText().replace(": ", "- ").replace("|", "-");
                // Empty input and exact duplicates of an existing entry are ignored.
                if (!linkField.getText().equals("") && !listModel.contains(symlink)) {
                    listModel.addElement(symlink);
                    pane.setViewportView(MediaEditor.this.linkList);
                    MediaEditor.this.linkList.repaint();
                    MediaEditor.this.linkList.setSelectedIndex(listModel.getSize() - 1);
                    final JScrollBar vertical = pane.getVerticalScrollBar();
                    // Scrolling to the maximum brings the appended entry into view.
                    vertical.setValue(vertical.getMaximum());
                }
            }
        });

        // Insert link button:
        final JButton insertButton = this.buttonFactory.createButton("einf\u00fcgen", 84, 20, null, true);
        Utils.setToolTip(insertButton, "Link einf\u00fcgen");
        insertButton.addMouseListener(new MouseAdapter() {
            @Override
            public final void mouseReleased(MouseEvent e) {
                final String symlink = (typeCombo.getSelectedItem().equals("") ? ""
                        : typeCombo.getSelectedItem() + ": ")
                        + linkField.getText().replace(": ", "- ").replace("|", "-");

                // With a selection, the new entry goes before the selected one. Without one, it is
                // appended like the add button does.
                if (!MediaEditor.this.linkList.isSelectionEmpty()) {
                    if (!linkField.getText().equals("") && !listModel.contains(symlink)) {
                        final int index = MediaEditor.this.linkList.getSelectedIndex();
                        listModel.add(index, symlink);
                        MediaEditor.this.linkList.repaint();
                        MediaEditor.this.linkList.setSelectedIndex(index);
                    }
                } else if (!linkField.getText().equals("") && !listModel.contains(symlink)) {
                    listModel.addElement(symlink);
                    pane.setViewportView(MediaEditor.this.linkList);
                    MediaEditor.this.linkList.repaint();
                    MediaEditor.this.linkList.setSelectedIndex(listModel.getSize() - 1);
                    final JScrollBar vertical = pane.getVerticalScrollBar();
                    vertical.setValue(vertical.getMaximum());
                }
            }
        });

        // Rename link button:
        final JButton renameButton = this.buttonFactory.createButton("umbenennen", 103, 20, null, true);
        Utils.setToolTip(renameButton, "Link umbenennen");
        renameButton.addMouseListener(new MouseAdapter() {
            @Override
            public final void mouseReleased(MouseEvent e) {
                if (!MediaEditor.this.linkList.isSelectionEmpty()) {
                    final String symlink = (typeCombo.getSelectedItem().equals("") ? "" : typeCombo.getSelectedItem() + ": ")
                            + linkField.getText().replace(": ", "- ").replace("|", "-");
                    // The rename is refused when the new text equals any existing entry, including
                    // the unchanged entry itself.
                    if (!linkField.getText().equals("") && !listModel.contains(symlink)) {
                        final int index = MediaEditor.this.linkList.getSelectedIndex();
                        listModel.remove(index);
                        listModel.add(index, symlink);
                        MediaEditor.this.linkList.repaint();
                        MediaEditor.this.linkList.setSelectedIndex(index);
                    }
                }
            }
        });

        // Delete link button:
        final JButton deleteButton = this.buttonFactory.createButton("löschen", 112, 20, null, true);
        Utils.setToolTip(deleteButton, "Link l\u00f6schen");
        deleteButton.addMouseListener(new MouseAdapter() {
            @Override
            public final void mouseReleased(MouseEvent e) {
                if (!MediaEditor.this.linkList.isSelectionEmpty()) {
                    final int index = MediaEditor.this.linkList.getSelectedIndex();
                    listModel.remove(index);
                    MediaEditor.this.linkList.repaint();
                    if (listModel.getSize() > 0) {
                        // After the last entry is deleted, the selection moves to the new last
                        // entry. Otherwise it stays on the same index.
                        if (index > listModel.getSize() - 1)
                            MediaEditor.this.linkList.setSelectedIndex(index - 1);
                        else
                            MediaEditor.this.linkList.setSelectedIndex(index);

                        // The field shows the value without its "type: " prefix, as on selection.
                        linkField.setText(MediaEditor.this.linkList.getSelectedValue().toString().replaceFirst("^.*?: ", ""));
                    } else {
                        linkField.setText("");
                    }
                }
            }
        });

        // Filling typeCombo:
        if (linktypes.size() > 0 && !linktypes.get(0).equals("")) {
            Utils.setToolTip(typeCombo,
                    "<html>Die " + Settings.fieldLabels.get("symlink2") +
                            "-Auswahlliste kann mittels Rechts-Klick oder in den<br>"
                            + "Einstellungen unter \"Text-Listen bearbeiten\" ver\u00e4ndert werden.</html>");

            for (int i = 0; i < linktypes.size(); i++) {
                typeCombo.addItem(linktypes.get(i));
            }
        }

        typeCombo.addItemListener(new ItemListener() {
            @Override
            public final void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED && !MediaEditor.this.linkList.isSelectionEmpty()) {
                    String value = MediaEditor.this.linkList.getSelectedValue().toString();
                    String[] linksWithType = value.split(": ");
                    if (linksWithType.length > 1)
                        value = linksWithType[1];

                    if (linkField.getText().equals(value)) {
                        final int index = MediaEditor.this.linkList.getSelectedIndex();
                        listModel.remove(index);
                        // This swaps only the type prefix of the selected entry, and only while
                        // the field still shows that entry's value, so unsaved edits in the field
                        // aren't written into the list.
                        listModel.add(index, (typeCombo.getSelectedItem().equals("") ? ""
                                : typeCombo.getSelectedItem() + ": ") + linkField.getText());
                        MediaEditor.this.linkList.repaint();
                        MediaEditor.this.linkList.setSelectedIndex(index);
                    }
                }
            }
        });

        typeCombo.addMouseListener(new ComboBoxItemEditor(this.mainWindow, "symlink2"));

        final JButton manualButton = this.buttonFactory.createButton("...", 21, 20, null, true);
        Utils.setToolTip(manualButton, "Einen Ordner oder Datei auf der Festplatte ausw\u00e4hlen");
        manualButton.addActionListener(new ActionListener() {
            @Override
            public final void actionPerformed(ActionEvent e) {
                File selectedFile;
                if ((selectedFile = ErrorReporter.chooseFile(
                        MediaEditor.this.dialog,
                        Settings.getLastDirectory(),
                        "Ordner oder Datei ausw\u00e4hlen",
                        "",
                        true,
                        JFileChooser.FILES_AND_DIRECTORIES)) != null) {
                    // The file name is cut from the absolute path to get the directory the chooser
                    // will start in next time.
                    final String newPath = selectedFile.getAbsolutePath()
                            .replace(selectedFile.getName(), "");
                    if (!newPath.equals(Settings.getLastDirectory())) {
                        Settings.setLastDirectory(newPath);
                    }

                    linkField.setText(selectedFile.getAbsolutePath());
                    linkField.setCaretPosition(0);
                }
            }
        });

        pane.setPreferredSize(new Dimension(407, 54));

        final JPanel buttonsPanel = new JPanel(new FlowLayout(
                FlowLayout.LEFT, 0, 0));
        // This is the same height as the 54-high list pane, and the 13-high spacer sits between
        // the two arrows.
        buttonsPanel.setPreferredSize(new Dimension(20, 54));
        buttonsPanel.add(upButton);
        buttonsPanel.add(ErrorReporter.createSpacer(20, 13));
        buttonsPanel.add(downButton);

        final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(null, Settings.borderColor),
                Settings.fieldLabels.get("symlink2") + " (mit Maus-Doppelklick starten):"));
        panel.setPreferredSize(new Dimension(442, 125));
        panel.add(pane);
        panel.add(ErrorReporter.createSpacer(2, 54));
        panel.add(buttonsPanel);
        // A 430-wide spacer fills a row of the 442-wide panel, so FlowLayout wraps the next
        // components onto a new row.
        panel.add(ErrorReporter.createSpacer(430, 2));
        panel.add(typeCombo);
        panel.add(ErrorReporter.createSpacer(2, 21));
        panel.add(linkField);
        panel.add(ErrorReporter.createSpacer(430, 2));
        panel.add(addButton);
        panel.add(ErrorReporter.createSpacer(2, 21));
        panel.add(insertButton);
        panel.add(ErrorReporter.createSpacer(2, 21));
        panel.add(renameButton);
        panel.add(ErrorReporter.createSpacer(2, 21));
        panel.add(deleteButton);
        panel.add(ErrorReporter.createSpacer(2, 21));
        panel.add(manualButton);

        return panel;
    }

    /** Panel for movie awards. */
    private JPanel createAwardPanel() {
        final JPanel awardsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        awardsPanel.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(null, Settings.borderColor),
                Settings.fieldLabels.get("awards") + " Auswahl (mehrere mit STRG + Mausklick):"));
        final JScrollPane pane = new JScrollPane();

        this.awardList = new JList(Settings.awardNames);
        this.awardList.setName("award");
        this.awardList.setFont(Settings.fieldFont);
        this.awardList.setForeground(Settings.fieldColor);
        Utils.setToolTip(this.awardList, "Auswahl von Nominierungen und Filmpreisen");
        pane.setPreferredSize(new Dimension(430, 108));

        int firstSelectedIndex = 0;
        if (this.movieData.get("awards") != null && !this.movieData.get("awards").equals("")) {
            final List<String> awards = Arrays.asList(Settings.awardNames);
            // The stored format is "name" or "name:n", joined with ";". The n is kept in
            // awardCounts under the name. For example, "A:2;B" selects A and B and maps A to 2. A
            // non-numeric n throws NumberFormatException.
            final String[] selected = this.movieData.get("awards").split(";");
            final int[] selectedInts = new int[selected.length];

            for (int i = 0; i < selected.length; i++) {
                final String[] split = selected[i].split(":");
                if (awards.contains(split[0])) {
                    selectedInts[i] = awards.indexOf(split[0]);

                    if (split.length == 2) {
                        AppState.awardCounts.put(split[0], Integer.parseInt(split[1]));
                    }

                    // This keeps the first non-zero matched index so the list scrolls to it below.
                    if (firstSelectedIndex == 0) {
                        firstSelectedIndex = selectedInts[i];
                    }
                }
            }

            this.awardList.setSelectedIndices(selectedInts);
        }

        this.awardList.addListSelectionListener(new ListSelectionListener() {
            @Override
            public final void valueChanged(ListSelectionEvent e) {
                if (!e.getValueIsAdjusting()) {
                    final Object[] values = MediaEditor.this.awardList.getSelectedValues();
                    String awards = "";
                    for (int i = 0; i < values.length; i++) {
                        // "kein Preis" is left out of the rebuilt string. Stored counts are
                        // re-appended as ":n". A trailing ";" left when the last value is skipped
                        // adds no empty item, because String.split drops trailing empty strings.
                        if (!values[i].equals("kein Preis")) {
                            awards += values[i]
                                    + (AppState.awardCounts.containsKey(values[i]) ? ":"
                                            + AppState.awardCounts.get(values[i]) : "");

                            if (values.length > 1 && i != values.length - 1)
                                awards += ";";
                        }
                    }
                    // The award summary view is replaced on every completed selection change.
                    MediaEditor.this.awardsViewPane.setViewportView(Utils.createAwardsList(
                            awards.split(";"), true));
                }
            }
        });

        pane.setViewportView(this.awardList);
        this.awardList.ensureIndexIsVisible(firstSelectedIndex);

        this.components.put("awards", this.awardList);

        awardsPanel.add(pane);

        return awardsPanel;
    }

    // Builds the panel with the OFDb and IMDb links, ratings, votes and ranks.
    private JPanel buildOnlineDataPanel() {
        // movieData and components must be set before this method runs. The "note" and "imdbnote"
        // entries must be non-null, since they are compared without a required-field check.
        this.ofdbUrlField = new JTextField(this.movieData.get("ofdb"));
        final JLabel ofdbLinkLabel;
        (ofdbLinkLabel = new JLabel(new ImageIcon(Settings.getImages().get("links/ofdbwort.png")))).addMouseListener(new MouseAdapter() {
            @Override
            public final void mouseClicked(final MouseEvent event) {
                // matches needs the whole text to match, and ".*" admits any rest. Only text starting with
                // "www" or "http", in any case, opens a browser or shows the hand cursor.
                if (MediaEditor.this.ofdbUrlField.getText().toLowerCase().matches("^(www|http).*")) {
                    Utils.openUrl(MediaEditor.this.ofdbUrlField.getText());
                }
            }

            @Override
            public final void mouseEntered(final MouseEvent event) {
                if (MediaEditor.this.ofdbUrlField.getText().toLowerCase().matches("^(www|http).*")) {
                    ofdbLinkLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
                    ofdbLinkLabel.setToolTipText(MediaEditor.this.ofdbUrlField.getText());
                } else {
                    ofdbLinkLabel.setCursor(null);
                    ofdbLinkLabel.setToolTipText(null);
                }
            }
        });
        ofdbLinkLabel.setFont(Settings.linkFont);
        ofdbLinkLabel.setForeground(Settings.linkColor);
        this.ofdbUrlField.setName("ofdb");
        this.ofdbUrlField.setFont(Settings.labelFont);
        this.ofdbUrlField.setForeground(Settings.labelColor);
        this.ofdbUrlField.setPreferredSize(new Dimension(328, FLOWPANELHEIGHT));
        this.ofdbUrlField.setCaretPosition(0);
        Utils.setToolTip(this.ofdbUrlField, "<html>Link der OFDb-Film-Url<br>benötigt für OFDb-Update</html>");
        // requiredFields() must hold a Boolean for this key, or the unboxing throws. When the flag is
        // true, the "ofdb" entry of movieData must be non-null as well.
        if (Settings.requiredFields().get("ofdb") && this.movieData.get("ofdb").equals("")) {
            this.ofdbUrlField.setBackground(Settings.highlightBackground);
        }

        // The map key equals the name given by setName, so lookups by field key find this text field.
        this.components.put("ofdb", this.ofdbUrlField);
        this.ofdbUrlField.addMouseListener(new PopupMouseAdapter());
        this.ofdbUrlField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(final KeyEvent event) {
                if (Settings.requiredFields().get("ofdb") && MediaEditor.this.ofdbUrlField.getText().equals("")) {
                    MediaEditor.this.ofdbUrlField.setBackground(Settings.highlightBackground);
                } else {
                    MediaEditor.this.ofdbUrlField.setBackground(Settings.fieldBackground);
                }
            }
        });
        final JButton ofdbButton;
        (ofdbButton = this.buttonFactory.createButton(Messages.translate("EDIT_MOVIE.UPDATE_OFDB_BUTTON"), BUTTONWIDTH, 19, null, true)).setSelected(true);
        Utils.setToolTip(ofdbButton, "Aktualisierung mit den in der OFDb und IMDb verfügbaren Daten");
        ofdbButton.addActionListener(new ActionListener() {
            /**
             * Verarbeitet Benutzeraktionen der Elemente dieses
             * Frames
             */
            @Override
            public final void actionPerformed(final ActionEvent event) {
                // This handler runs on the event dispatch thread. The wait cursor covers the button only,
                // and it is restored at the end even after an exception, because the catch below takes
                // every Exception.
                ofdbButton.setCursor(new Cursor(Cursor.WAIT_CURSOR));

                try {
                    OfdbSearch search;
                    String url;
                    // Without an OFDb film URL, search by EAN first and fall back to the title.
                    if (!(url = Utils.normalizeUrl(MediaEditor.this.ofdbUrlField.getText().toLowerCase().trim())).startsWith("http://www.ofdb.de/view.php?page=film&fid=")) {
                        search = null;
                        String title = Settings.useOfdbTitle ? MediaEditor.this.ofdbTitleArea.getText().trim() : MediaEditor.this.titleArea.getText().trim();
                        // An EAN takes priority over the title. The title search runs only when the EAN is
                        // blank or its search returns an empty resultUrl, and it never runs with an empty
                        // title.
                        if (MediaEditor.this.eanField.getText().trim().equals("")) {
                            if (!title.isEmpty()) {
                                (search = new OfdbSearch(title, "Titel", title, MediaEditor.this.mainWindow, null, null)).search();
                            }
                        } else {
                            (search = new OfdbSearch(MediaEditor.this.eanField.getText(), "EAN", MediaEditor.this.eanField.getText(), MediaEditor.this.mainWindow, null, null)).search();
                            if (search.resultUrl.equals("") && !title.isEmpty()) {
                                (search = new OfdbSearch(title, "Titel", title, MediaEditor.this.mainWindow, null, null)).search();
                            }
                        }

                        // If a search ran and found nothing, url falls back to the raw field text rather than
                        // its lowercased, normalized form. If no search ran because EAN and title are both
                        // empty, url keeps the normalized value. Either way only the prefix checks below
                        // decide what follows.
                        if (search != null && (url = search.resultUrl).equals("")) {
                            url = MediaEditor.this.ofdbUrlField.getText();
                        }
                    }

                    if (url.startsWith("http://www.ofdb.de/view.php?page=film&fid=")) {
                        String[] resolved;
                        // resolveOfdbUrl yields the URL at index 0 and an EAN at index 1. An empty entry
                        // leaves the current URL or the EAN field untouched.
                        if (!(resolved = Utils.resolveOfdbUrl(url, MediaEditor.this.eanField.getText()))[0].equals("")) {
                            url = resolved[0];
                        }
                        if (!resolved[1].equals("")) {
                            MediaEditor.this.eanField.setText(resolved[1]);
                        }

                        final MovieDataSource srcAktuell;
                        (srcAktuell = new MovieDataSource(url)).interactive = false;
                        srcAktuell.load(url, MediaEditor.this.eanField.getText(), null);
                        HashMap daten = srcAktuell.getResult();
                        // The plot is filled by OfdbParser only when the OFDb source setting "inhalt" is 1.
                        // That setting must exist as an Integer, or the unboxing throws.
                        if (Settings.getSourceSettings().get("ofdb").get("inhalt").intValue() == 1) {
                            daten = OfdbParser.fillMovieContent(daten);
                        }

                        HashMap dataAktuell;
                        // The merged map must hold a non-null String under every key read below. A missing key
                        // throws, the catch at the end swallows it, and the fields written before that point
                        // keep their new values while the rest stay as they were.
                        if (!((String) (dataAktuell = MovieDataMerger.merge(
                                        daten, Settings.getMergeSettings(), false, false))
                                        .get("titel")).equals("")) {
                            // From here on, each field is overwritten only when the merged value is non-empty,
                            // so data already in the editor survives a source that lacks it. Setting the normal
                            // background clears a required-field highlight.
                            MediaEditor.this.titleArea.setText(Utils.cleanText((String) dataAktuell.get("titel")));
                            MediaEditor.this.titleArea.setBackground(Settings.fieldBackground);
                            MediaEditor.this.titleArea.setCaretPosition(0);
                        }

                        if (!((String) dataAktuell.get("titel_ofdb")).equals("")) {
                            MediaEditor.this.ofdbTitleArea.setText(Utils.cleanText((String) dataAktuell.get("titel_ofdb")));
                            MediaEditor.this.ofdbTitleArea.setBackground(Settings.highlightBackground);
                            MediaEditor.this.ofdbTitleArea.setCaretPosition(0);
                        }

                        if (!((String) dataAktuell.get("originaltitel")).equals("")) {
                            MediaEditor.this.originalTitleField.setText(Utils.cleanText((String) dataAktuell.get("originaltitel")));
                            MediaEditor.this.originalTitleField.setBackground(Settings.fieldBackground);
                            MediaEditor.this.originalTitleField.setCaretPosition(0);
                        }

                        if (!((String) dataAktuell.get("originaltitel_ofdb")).equals("")) {
                            MediaEditor.this.ofdbOriginalTitleField.setText(Utils.cleanText((String) dataAktuell.get("originaltitel_ofdb")));
                            MediaEditor.this.ofdbOriginalTitleField.setBackground(Settings.highlightBackground);
                            MediaEditor.this.ofdbOriginalTitleField.setCaretPosition(0);
                        }

                        if (!((String) dataAktuell.get("alternativtitel")).equals("")) {
                            String[] alternativeTitles = Utils.cleanText((String) dataAktuell.get("alternativtitel")).split("\\|");
                            for (int i = 0; i < alternativeTitles.length; i++) {
                                // Alternative titles arrive separated by "|", and each is added only if the model
                                // lacks it. This also drops repeats within the new list: "A|B|A" into a model
                                // holding "B" adds just "A".
                                if (!MediaEditor.this.aliasModel.contains(alternativeTitles[i])) {
                                    MediaEditor.this.aliasModel.addElement(alternativeTitles[i]);
                                }
                            }
                            MediaEditor.this.aliasList.setModel(MediaEditor.this.aliasModel);
                            MediaEditor.this.aliasScroll.setViewportView(MediaEditor.this.aliasList);
                        }

                        if (!((String) dataAktuell.get("regie")).equals("")) {
                            MediaEditor.this.directorField.setText((String) dataAktuell.get("regie"));
                            MediaEditor.this.directorField.setBackground(Settings.fieldBackground);
                            MediaEditor.this.directorField.setCaretPosition(0);
                        }

                        if (!((String) dataAktuell.get("genre")).equals("")) {
                            MediaEditor.this.genreArea.setText((String) dataAktuell.get("genre"));
                            MediaEditor.this.genreArea.setBackground(Settings.fieldBackground);
                            MediaEditor.this.genreArea.setCaretPosition(0);
                        }

                        if (!((String) dataAktuell.get("erscheinungsjahr")).equals("")) {
                            MediaEditor.this.yearField.setText((String) dataAktuell.get("erscheinungsjahr"));
                            MediaEditor.this.yearField.setBackground(Settings.fieldBackground);
                            MediaEditor.this.yearField.setCaretPosition(0);
                        }

                        if (!((String) dataAktuell.get("herstellungsland")).equals("")) {
                            MediaEditor.this.countryField.setText((String) dataAktuell.get("herstellungsland"));
                            MediaEditor.this.countryField.setBackground(Settings.fieldBackground);
                            MediaEditor.this.countryField.setCaretPosition(0);
                        }

                        if (!((String) dataAktuell.get("note")).equals("")) {
                            MediaEditor.this.ofdbNotePanel.setToolTipText(Settings.fieldLabels.get("note") + ": " + (((String) dataAktuell.get("note")).equals("") ? "keine" : (String) dataAktuell.get("note")));
                            MediaEditor.this.ofdbNotePanel.removeAll();
                            MediaEditor.this.ofdbNotePanel.add(MediaEditor.this.ratingFactory.createPanel((String) dataAktuell.get("note"), Settings.ofdbNoteColor, Settings.noteBackground, 145, 10, 10));
                            MediaEditor.this.ofdbNotePanel.revalidate();
                            MediaEditor.this.ofdbNoteField.setText((String) dataAktuell.get("note"));
                            MediaEditor.this.ofdbNoteField.setBackground(Settings.fieldBackground);
                            MediaEditor.this.ofdbNoteField.setCaretPosition(0);
                        }

                        if (!((String) dataAktuell.get("platz")).equals("")) {
                            MediaEditor.this.ofdbRankField.setText((String) dataAktuell.get("platz"));
                            MediaEditor.this.ofdbRankField.setBackground(Settings.fieldBackground);
                            MediaEditor.this.ofdbRankField.setCaretPosition(0);
                        }

                        if (!((String) dataAktuell.get("stimmen")).equals("")) {
                            MediaEditor.this.votesField.setText((String) dataAktuell.get("stimmen"));
                            MediaEditor.this.votesField.setBackground(Settings.fieldBackground);
                            MediaEditor.this.votesField.setCaretPosition(0);
                        }

                        if (!((String) dataAktuell.get("inhalt")).equals("")) {
                            MediaEditor.this.plotArea.setText((String) dataAktuell.get("inhalt"));
                            MediaEditor.this.plotArea.setBackground(Settings.fieldBackground);
                            MediaEditor.this.plotArea.setCaretPosition(0);
                        } else {
                            // Without a new plot, the existing plot text is still passed through cleanText.
                            MediaEditor.this.plotArea.setText(Utils.cleanText(MediaEditor.this.plotArea.getText()));
                        }

                        // castArea can be null here, in which case the cast value is skipped.
                        if (MediaEditor.this.castArea != null)
                        {
                            if (!((String) dataAktuell.get("darsteller")).equals(""))
                            {
                                MediaEditor.this.castArea.setText((String) dataAktuell.get("darsteller"));
                                MediaEditor.this.castArea.setBackground(Settings.fieldBackground);
                                MediaEditor.this.castArea.setCaretPosition(0);
                            }
                        }

                        if (!((String) dataAktuell.get("laenge")).equals("")) {
                            MediaEditor.this.lengthField.setText((String) dataAktuell.get("laenge"));
                            MediaEditor.this.lengthField.setBackground(Settings.fieldBackground);
                            MediaEditor.this.lengthField.setCaretPosition(0);

                        }

                        if (!((String) dataAktuell.get("imdbnote")).equals("")) {
                            MediaEditor.this.imdbNotePanel.setToolTipText(Settings.fieldLabels.get("imdbnote") + ": " + (((String) dataAktuell.get("imdbnote")).equals("") ? "keine" : (String) dataAktuell.get("imdbnote")));
                            MediaEditor.this.imdbNotePanel.removeAll();
                            MediaEditor.this.imdbNotePanel.add(MediaEditor.this.ratingFactory.createPanel((String) dataAktuell.get("imdbnote"), Settings.imdbNoteColor, Settings.noteBackground, 145, 10, 10));
                            MediaEditor.this.imdbNotePanel.revalidate();
                            MediaEditor.this.imdbNoteField.setText((String) dataAktuell.get("imdbnote"));
                            MediaEditor.this.imdbNoteField.setBackground(Settings.fieldBackground);
                            MediaEditor.this.imdbNoteField.setCaretPosition(0);
                        }

                        if (!((String) dataAktuell.get("imdbstimmen")).equals("")) {
                            MediaEditor.this.imdbVotesField.setText((String) dataAktuell.get("imdbstimmen"));
                            MediaEditor.this.imdbVotesField.setBackground(Settings.fieldBackground);
                            MediaEditor.this.imdbVotesField.setCaretPosition(0);
                        }

                        if (!((String) dataAktuell.get("imdbplatz")).equals("")) {
                            MediaEditor.this.imdbRankField.setText((String) dataAktuell.get("imdbplatz"));
                            MediaEditor.this.imdbRankField.setBackground(Settings.fieldBackground);
                            MediaEditor.this.imdbRankField.setCaretPosition(0);
                        }

                        if (!((String) dataAktuell.get("staffelanzahl")).equals("")) {
                            MediaEditor.this.seasonCountField.setText((String) dataAktuell.get("staffelanzahl"));
                            MediaEditor.this.seasonCountField.setBackground(Settings.fieldBackground);
                            MediaEditor.this.seasonCountField.setCaretPosition(0);
                        }

                        if (!((String) dataAktuell.get("episodenanzahl")).equals("")) {
                            MediaEditor.this.episodeCountField.setText((String) dataAktuell.get("episodenanzahl"));
                            MediaEditor.this.episodeCountField.setBackground(Settings.fieldBackground);
                            MediaEditor.this.episodeCountField.setCaretPosition(0);
                        }

                        if (!((String) dataAktuell.get("fsk")).equals("")) {
                            MediaEditor.this.fskBox.setSelectedItem(dataAktuell.get("fsk"));
                            // The tooltip is looked up in fskTooltips by the rating value just selected.
                            MediaEditor.this.fskBox.setToolTipText(Settings.fskTooltips.get(dataAktuell.get("fsk")));
                            MediaEditor.this.fskBox.setBackground(Settings.fieldBackground);
                        }

                        // A cover name is stored in AppState.coverName before the cover is rebuilt from
                        // coverDir plus that name. Without a name, the "<KeinCover>" marker is set only while
                        // AppState.coverPath is empty; otherwise the current cover stays.
                        if (!((String) dataAktuell.get("bild")).equals("")) {
                            AppState.coverName = ((String) dataAktuell.get("bild"));
                            MediaEditor.this.rebuildCover(Settings.coverDir + ((String) dataAktuell.get("bild")));
                        } else if (AppState.coverPath.isEmpty()) {
                            AppState.coverName = "<KeinCover>";
                            MediaEditor.this.rebuildCover(Settings.coverDir + ((String) dataAktuell.get("bild")));
                        }

                        if (!((String) dataAktuell.get("ean")).equals("")) {
                            MediaEditor.this.eanField.setText((String) dataAktuell.get("ean"));
                            MediaEditor.this.eanField.setCaretPosition(0);
                        }

                        if (!((String) dataAktuell.get("label")).equals("")) {
                            MediaEditor.this.labelField.setText((String) dataAktuell.get("label"));
                            MediaEditor.this.labelField.setCaretPosition(0);
                        }

                        if (!((String) dataAktuell.get("bildformat")).equals("")) {
                            String format = (String) dataAktuell.get("bildformat");
                            MediaEditor.this.imageFormatCombo.setSelectedItem(format);
                            // A non-editable JComboBox ignores setSelectedItem for a value not in its list. So
                            // the selection is compared afterwards, and an unknown format is added and then
                            // selected; it stays in the list for later picks.
                            if (!MediaEditor.this.imageFormatCombo.getSelectedItem().toString().equals(format)) {
                                MediaEditor.this.imageFormatCombo.addItem(format);
                                MediaEditor.this.imageFormatCombo.setSelectedItem(format);
                            }
                        }

                        if (!((String) dataAktuell.get("medientyp")).equals("")) {
                            MediaEditor.this.selectMediaType((String) dataAktuell.get("medientyp"));
                        }

                        if (!((String) dataAktuell.get("untertitel")).equals("")) {
                            MediaEditor.this.subtitleArea.setText((String) dataAktuell.get("untertitel"));
                            MediaEditor.this.subtitleArea.setCaretPosition(0);
                        }

                        if (!((String) dataAktuell.get("sprache")).equals("")) {
                            // buildLanguageList returns the index to scroll to once the list is placed back into
                            // its scroll pane.
                            int languageIndex = MediaEditor.this.buildLanguageList((String) dataAktuell.get("sprache"));
                            MediaEditor.this.languageScroll.setViewportView(MediaEditor.this.languageList);
                            MediaEditor.this.languageList.ensureIndexIsVisible(languageIndex);
                        }

                        // A differing IMDb URL replaces an empty field without asking. A non-empty field is
                        // replaced only when the confirmation answers "Ja", the value answer starts with.
                        if (!((String) dataAktuell.get("imdb")).equals("") && !MediaEditor.this.imdbUrlField.getText().equals(dataAktuell.get("imdb"))) {
                            int answer = JOptionPane.YES_OPTION;
                            if (!MediaEditor.this.imdbUrlField.getText().equals("")) {
                                answer = ErrorReporter.showConfirm("Die in der OFDb gespeicherte IMDb-Url, ist NICHT identisch mit\ndem aktuellen IMDb-Link. Soll dieser dennoch ersetzt werden?",
                                                MediaEditor.this.dialog, "Warnung wegen ungleicher IMDb-Url", new ImageIcon(Settings.getImages().get(Settings.iconDir + "info.gif")));
                            }

                            if (answer == JOptionPane.YES_OPTION) {
                                MediaEditor.this.imdbUrlField.setText((String) dataAktuell.get("imdb"));
                                MediaEditor.this.imdbUrlField.setBackground(Settings.fieldBackground);
                                MediaEditor.this.imdbUrlField.setCaretPosition(0);
                            }

                        }

                    } else if (url.startsWith("https://www.imdb.com/title/tt")) {
                        MediaEditor.this.imdbUrlField.setText(url);
                        MediaEditor.this.updateTabColors();
                    }
                    // The OFDb field takes url only when it is an OFDb film link that differs from the field
                    // text. A failed search therefore leaves what the user typed.
                    if (!MediaEditor.this.ofdbUrlField.getText().equals(url) && url.startsWith("http://www.ofdb.de/view.php?page=film&fid=")) {
                        MediaEditor.this.ofdbUrlField.setText(url);
                        MediaEditor.this.ofdbUrlField.setBackground(Settings.fieldBackground);
                        MediaEditor.this.ofdbUrlField.setCaretPosition(0);
                    }
                } catch (Exception ex) {
                    // Any failure during lookup or filling is only printed. Execution continues to the
                    // cursor reset, and fields updated before the failure keep their new values.
                    ex.printStackTrace();
                }

                ofdbButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
            }
        });
        // Zero gaps keep the rendered note graphic flush with the panel edge.
        this.ofdbNotePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        this.ofdbNotePanel.add(this.ratingFactory.createPanel(this.movieData.get("note"), Settings.ofdbNoteColor, Settings.noteBackground, 145, 10, 10));
        this.ofdbNotePanel.setToolTipText(Settings.fieldLabels.get("note") + ": " + (this.movieData.get("note").equals("") ? "keine" : this.movieData.get("note")));
        final JLabel ofdbNoteLabel;
        (ofdbNoteLabel = new JLabel("Note:")).setFont(Settings.labelFont);
        ofdbNoteLabel.setForeground(Settings.labelColor);
        ofdbNoteLabel.setPreferredSize(new Dimension(KOLUMNE1, FLOWPANELHEIGHT));
        this.ofdbNoteField = new JTextField(this.movieData.get("note"));
        this.ofdbNoteField.setName("note");
        this.ofdbNoteField.setFont(Settings.noteFont);
        this.ofdbNoteField.setForeground(Settings.noteColor);
        this.ofdbNoteField.setPreferredSize(new Dimension(KOLUMNE2, FLOWPANELHEIGHT));
        this.ofdbNoteField.setCaretPosition(0);
        Utils.setToolTip(this.ofdbNoteField, "OFDb-Bewertung (mit maximal zwei Nachkommastellen)");
        if (Settings.requiredFields().get("note") && this.movieData.get("note").equals("")) {
            this.ofdbNoteField.setBackground(Settings.highlightBackground);
        }
        this.components.put("note", this.ofdbNoteField);
        this.ofdbNoteField.addMouseListener(new PopupMouseAdapter());
        // Every key release redraws the note graphic and the tooltip from the current text, showing
        // "keine" when it is empty. It also re-applies the required-field highlight.
        this.ofdbNoteField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(final KeyEvent event) {
                MediaEditor.this.ofdbNotePanel.setToolTipText(Settings.fieldLabels.get("note") + ": " + (MediaEditor.this.ofdbNoteField.getText().equals("") ? "keine" : MediaEditor.this.ofdbNoteField.getText()));
                MediaEditor.this.ofdbNotePanel.removeAll();
                MediaEditor.this.ofdbNotePanel.add(MediaEditor.this.ratingFactory.createPanel(MediaEditor.this.ofdbNoteField.getText(), Settings.ofdbNoteColor, Settings.noteBackground, 145, 10, 10));
                MediaEditor.this.ofdbNotePanel.revalidate();
                if (Settings.requiredFields().get("note") && MediaEditor.this.ofdbNoteField.getText().equals("")) {
                    MediaEditor.this.ofdbNoteField.setBackground(Settings.highlightBackground);
                } else {
                    MediaEditor.this.ofdbNoteField.setBackground(Settings.fieldBackground);
                }
            }
        });
        this.ofdbNoteField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyTyped(final KeyEvent event) {
                // Only digits, '.' and ',' are accepted, and nothing once the text has 4 characters, such
                // as "7,25". The length check ignores any selection, so typing over selected text in a
                // full field is blocked too. Only typed keys are checked; text set by code, such as the
                // OFDb update, is not limited.
                if (MediaEditor.this.ofdbNoteField.getText().length() >= 4 || ".,0123456789"
                                .indexOf(event.getKeyChar()) == -1) {
                    event.consume();
                }
            }
        });
        final JLabel ofdbVotesLabel;
        (ofdbVotesLabel = new JLabel("Stimmen:", SwingConstants.CENTER)).setFont(Settings.labelFont);
        ofdbVotesLabel.setForeground(Settings.labelColor);
        ofdbVotesLabel.setPreferredSize(new Dimension(KOLUMNE3, FLOWPANELHEIGHT));
        this.votesField = new JTextField(Utils.formatNumber(this.movieData.get("stimmen")));
        this.votesField.setName("stimmen");
        this.votesField.setFont(Settings.labelFont);
        this.votesField.setForeground(Settings.labelColor);
        this.votesField.setPreferredSize(new Dimension(KOLUMNE2, FLOWPANELHEIGHT));
        this.votesField.setCaretPosition(0);
        Utils.setToolTip(this.votesField, "Anzahl der abgegebenen " + Settings.fieldLabels.get("stimmen"));
        if (Settings.requiredFields().get("stimmen") && this.movieData.get("stimmen").equals("")) {
            this.votesField.setBackground(Settings.highlightBackground);
        }
        this.components.put("stimmen", this.votesField);
        this.votesField.addMouseListener(new PopupMouseAdapter());
        this.votesField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(final KeyEvent event) {
                if (Settings.requiredFields().get("stimmen") && MediaEditor.this.votesField.getText().equals("")) {
                    MediaEditor.this.votesField.setBackground(Settings.highlightBackground);
                } else {
                    MediaEditor.this.votesField.setBackground(Settings.fieldBackground);
                }
            }
        });
        this.votesField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyTyped(final KeyEvent event) {
                // Up to 9 characters from digits and the separators '.', ',' and the apostrophe are
                // allowed; "1.234.567" fills the field exactly.
                if (MediaEditor.this.votesField.getText().length() >= 9 || "0123456789.,'"
                                .indexOf(event.getKeyChar()) == -1) {
                    event.consume();
                }
            }
        });
        final JLabel ofdbRankLabel = new JLabel(Settings.fieldLabels.get("platz") + ":", SwingConstants.CENTER);
        ofdbRankLabel.setFont(Settings.labelFont);
        ofdbRankLabel.setForeground(Settings.labelColor);
        ofdbRankLabel.setPreferredSize(new Dimension(KOLUMNE4, FLOWPANELHEIGHT));
        this.ofdbRankField = new JTextField(Utils.formatNumber(this.movieData.get("platz")));
        this.ofdbRankField.setName("platz");
        this.ofdbRankField.setFont(Settings.labelFont);
        this.ofdbRankField.setForeground(Settings.labelColor);
        this.ofdbRankField.setPreferredSize(new Dimension(KOLUMNE2, FLOWPANELHEIGHT));
        this.ofdbRankField.setCaretPosition(0);
        Utils.setToolTip(this.ofdbRankField, "Platzierung in der OFDb");
        if (Settings.requiredFields().get("platz") && this.movieData.get("platz").equals("")) {
            this.ofdbRankField.setBackground(Settings.highlightBackground);
        }
        this.components.put("platz", this.ofdbRankField);
        this.ofdbRankField.addMouseListener(new PopupMouseAdapter());
        this.ofdbRankField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(final KeyEvent event) {
                if (Settings.requiredFields().get("platz") && MediaEditor.this.ofdbRankField.getText().equals("")) {
                    MediaEditor.this.ofdbRankField.setBackground(Settings.highlightBackground);
                } else {
                    MediaEditor.this.ofdbRankField.setBackground(Settings.fieldBackground);
                }
            }
        });
        this.ofdbRankField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyTyped(final KeyEvent event) {
                // Same 9-character digit-and-separator rule as the OFDb votes field.
                if (MediaEditor.this.ofdbRankField.getText().length() >= 9 || "0123456789.,'"
                                .indexOf(event.getKeyChar()) == -1) {
                    event.consume();
                }
            }
        });
        this.imdbUrlField = new JTextField(this.movieData.get("imdb"));
        final JLabel imdbLinkLabel;
        (imdbLinkLabel = new JLabel(new ImageIcon(Settings.getImages().get("links/imdbwort.png")))).addMouseListener(new MouseAdapter() {
            @Override
            public final void mouseClicked(final MouseEvent event) {
                if (MediaEditor.this.imdbUrlField.getText().toLowerCase().matches("^(www|http).*")) {
                    Utils.openUrl(MediaEditor.this.imdbUrlField.getText());
                }
            }

            @Override
            public final void mouseEntered(final MouseEvent event) {
                if (MediaEditor.this.imdbUrlField.getText().toLowerCase().matches("^(www|http).*")) {
                    imdbLinkLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
                    imdbLinkLabel.setToolTipText(MediaEditor.this.imdbUrlField.getText());
                } else {
                    imdbLinkLabel.setCursor(null);
                    imdbLinkLabel.setToolTipText(null);
                }
            }
        });
        imdbLinkLabel.setFont(Settings.linkFont);
        imdbLinkLabel.setForeground(Settings.linkColor);
        this.imdbUrlField.setName("imdb");
        this.imdbUrlField.setFont(Settings.labelFont);
        this.imdbUrlField.setForeground(Settings.labelColor);
        this.imdbUrlField.setPreferredSize(new Dimension(328, FLOWPANELHEIGHT));
        this.imdbUrlField.setCaretPosition(0);
        Utils.setToolTip(this.imdbUrlField, "<html>Link der IMDb-Film-Url<br>benötigt für IMDb-Update</html>");
        if (Settings.requiredFields().get("imdb") && this.movieData.get("imdb").equals("")) {
            this.imdbUrlField.setBackground(Settings.highlightBackground);
        }
        this.components.put("imdb", this.imdbUrlField);
        this.imdbUrlField.addMouseListener(new PopupMouseAdapter());
        this.imdbUrlField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(final KeyEvent event) {
                if (Settings.requiredFields().get("imdb") && MediaEditor.this.imdbUrlField.getText().equals("")) {
                    MediaEditor.this.imdbUrlField.setBackground(Settings.highlightBackground);
                } else {
                    MediaEditor.this.imdbUrlField.setBackground(Settings.fieldBackground);
                }
            }
        });
        final JButton imdbButton;
        (imdbButton = this.buttonFactory.createButton(Messages.translate("EDIT_MOVIE.UPDATE_IMDB_BUTTON"), BUTTONWIDTH, 19, null, true)).setSelected(true);
        Utils.setToolTip(imdbButton, "IMDb-Update (nur leere Felder werden berücksichtig)");
        imdbButton.addActionListener(new ActionListener() {
            @Override
            public final void actionPerformed(final ActionEvent event) {
                imdbButton.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                fetchImdbData(MediaEditor.this);
                MediaEditor.this.updateTabColors();
                imdbButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
            }
        });
        this.imdbNotePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        this.imdbNotePanel.add(this.ratingFactory.createPanel(this.movieData.get("imdbnote"), Settings.imdbNoteColor, Settings.noteBackground, 145, 10, 10));
        this.imdbNotePanel.setToolTipText(Settings.fieldLabels.get("imdbnote") + ": " + (this.movieData.get("imdbnote").equals("") ? "keine" : this.movieData.get("imdbnote")));
        final JLabel imdbNoteLabel;
        (imdbNoteLabel = new JLabel("Note:")).setFont(Settings.labelFont);
        imdbNoteLabel.setForeground(Settings.labelColor);
        imdbNoteLabel.setPreferredSize(new Dimension( KOLUMNE1, FLOWPANELHEIGHT));
        this.imdbNoteField = new JTextField(this.movieData.get("imdbnote"));
        this.imdbNoteField.setName("imdbnote");
        this.imdbNoteField.setFont(Settings.noteFont);
        this.imdbNoteField.setForeground(Settings.noteColor);
        this.imdbNoteField.setPreferredSize(new Dimension(KOLUMNE2, FLOWPANELHEIGHT));
        this.imdbNoteField.setCaretPosition(0);
        Utils.setToolTip(this.imdbNoteField, "IMDb-Bewertung (mit maximal zwei Nachkommastellen)");
        if (Settings.requiredFields().get("imdbnote") && this.movieData.get("imdbnote").equals("")) {
            this.imdbNoteField.setBackground(Settings.highlightBackground);
        }
        this.imdbNoteField.addMouseListener(new PopupMouseAdapter());
        this.components.put("imdbnote", this.imdbNoteField);
        // Same redraw-and-highlight rule as the OFDb note field, applied to the IMDb note panel.
        this.imdbNoteField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(final KeyEvent event) {
                Utils.setToolTip(MediaEditor.this.imdbNotePanel, Settings.fieldLabels.get("imdbnote") + ": " + (MediaEditor.this.imdbNoteField.getText().equals("") ? "keine" : MediaEditor.this.imdbNoteField.getText()));
                MediaEditor.this.imdbNotePanel.removeAll();
                MediaEditor.this.imdbNotePanel.add(MediaEditor.this.ratingFactory.createPanel(MediaEditor.this.imdbNoteField.getText(), Settings.imdbNoteColor, Settings.noteBackground, 145, 10, 10));
                MediaEditor.this.imdbNotePanel.revalidate();
                if (Settings.requiredFields().get("imdbnote") && MediaEditor.this.imdbNoteField.getText().equals("")) {
                    MediaEditor.this.imdbNoteField.setBackground(Settings.highlightBackground);
                } else {
                    MediaEditor.this.imdbNoteField.setBackground(Settings.fieldBackground);
                }
            }
        });
        this.imdbNoteField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyTyped(final KeyEvent event) {
                // Same 4-character rule as the OFDb note field.
                if (MediaEditor.this.imdbNoteField.getText().length() >= 4 || ".,0123456789"
                                .indexOf(event.getKeyChar()) == -1) {
                    event.consume();
                }
            }
        });
        final JLabel imdbVotesLabel;
        (imdbVotesLabel = new JLabel("Stimmen:", SwingConstants.CENTER)).setFont(Settings.labelFont);
        imdbVotesLabel.setForeground(Settings.labelColor);
        imdbVotesLabel.setPreferredSize(new Dimension(KOLUMNE3, FLOWPANELHEIGHT));
        this.imdbVotesField = new JTextField(Utils.formatNumber(this.movieData.get("imdbstimmen")));
        this.imdbVotesField.setName("imdbstimmen");
        this.imdbVotesField.setFont(Settings.labelFont);
        this.imdbVotesField.setForeground(Settings.labelColor);
        this.imdbVotesField.setPreferredSize(new Dimension(KOLUMNE2, FLOWPANELHEIGHT));
        this.imdbVotesField.setCaretPosition(0);
        Utils.setToolTip(this.imdbVotesField, "Anzahl der abgegebenen " + Settings.fieldLabels.get("imdbstimmen"));
        if (Settings.requiredFields().get("imdbstimmen") && this.movieData.get("imdbstimmen").equals("")) {
            this.imdbVotesField.setBackground(Settings.highlightBackground);
        }
        this.imdbVotesField.addMouseListener(new PopupMouseAdapter());
        this.components.put("imdbstimmen", this.imdbVotesField);
        this.imdbVotesField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(final KeyEvent event) {
                if (Settings.requiredFields().get("imdbstimmen") && MediaEditor.this.imdbVotesField.getText().equals("")) {
                    MediaEditor.this.imdbVotesField.setBackground(Settings.highlightBackground);
                } else {
                    MediaEditor.this.imdbVotesField.setBackground(Settings.fieldBackground);
                }
            }
        });
        this.imdbVotesField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyTyped(final KeyEvent event) {
                // Same 9-character rule as the OFDb votes field.
                if (MediaEditor.this.imdbVotesField.getText().length() >= 9 || "0123456789.,'"
                                .indexOf(event.getKeyChar()) == -1) {
                    event.consume();
                }
            }
        });
        final JLabel imdbRankLabel = new JLabel(Settings.fieldLabels.get("imdbplatz") + ":", SwingConstants.CENTER);
        imdbRankLabel.setFont(Settings.labelFont);
        imdbRankLabel.setForeground(Settings.labelColor);
        imdbRankLabel.setPreferredSize(new Dimension(KOLUMNE4, FLOWPANELHEIGHT));
        this.imdbRankField = new JTextField(Utils.formatNumber(this.movieData.get("imdbplatz")));
        this.imdbRankField.setName("imdbplatz");
        this.imdbRankField.setFont(Settings.labelFont);
        this.imdbRankField.setForeground(Settings.labelColor);
        this.imdbRankField.setPreferredSize(new Dimension(KOLUMNE2, FLOWPANELHEIGHT));
        this.imdbRankField.setCaretPosition(0);
        Utils.setToolTip(this.imdbRankField, "Platz in der Top 250 der IMDb");
        if (Settings.requiredFields().get("imdbplatz") && this.movieData.get("imdbplatz").equals("")) {
            this.imdbRankField.setBackground(Settings.highlightBackground);
        }
        this.imdbRankField.addMouseListener(new PopupMouseAdapter());
        this.components.put("imdbplatz", this.imdbRankField);
        this.imdbRankField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyReleased(final KeyEvent event) {
                if (Settings.requiredFields().get("imdbplatz") && MediaEditor.this.imdbRankField.getText().equals("")) {
                    MediaEditor.this.imdbRankField.setBackground(Settings.highlightBackground);
                } else {
                    MediaEditor.this.imdbRankField.setBackground(Settings.fieldBackground);
                }
            }
        });
        this.imdbRankField.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyTyped(final KeyEvent event) {
                // Same 9-character rule as the OFDb votes field.
                if (MediaEditor.this.imdbRankField.getText().length() >= 9 || "0123456789.,'"
                                .indexOf(event.getKeyChar()) == -1) {
                    event.consume();
                }
            }
        });
        JPanel panel;
        (panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2))).setPreferredSize(new Dimension(440, TOP_PANEL_HEIGHT));
        panel.setBorder(BorderFactory.createEmptyBorder(0, BORDER_OFFSET, 0, 0));
        panel.add(ofdbLinkLabel);
        panel.add(this.ofdbUrlField);
        panel.add(ofdbButton);
        final JLabel spacer1;
        (spacer1 = new JLabel("")).setPreferredSize(new Dimension(440, 2));
        panel.add(spacer1);
        panel.add(this.ofdbNotePanel);
        final JLabel spacer2;
        (spacer2 = new JLabel("")).setPreferredSize(new Dimension(440, 2));
        panel.add(spacer2);
        panel.add(ofdbNoteLabel);
        panel.add(this.ofdbNoteField);
        panel.add(ofdbVotesLabel);
        panel.add(this.votesField);
        panel.add(ofdbRankLabel);
        panel.add(this.ofdbRankField);
        final JLabel spacer3;
        (spacer3 = new JLabel("")).setPreferredSize(new Dimension(440, 5));
        panel.add(spacer3);
        panel.add(imdbLinkLabel);
        panel.add(this.imdbUrlField);
        panel.add(imdbButton);
        final JLabel spacer4;
        (spacer4 = new JLabel("")).setPreferredSize(new Dimension(440, 2));
        panel.add(spacer4);
        panel.add(this.imdbNotePanel);
        final JLabel spacer5;
        (spacer5 = new JLabel("")).setPreferredSize(new Dimension(440, 2));
        panel.add(spacer5);
        panel.add(imdbNoteLabel);
        panel.add(this.imdbNoteField);
        panel.add(imdbVotesLabel);
        panel.add(this.imdbVotesField);
        panel.add(imdbRankLabel);
        panel.add(this.imdbRankField);

        return panel;
    }

    private JPanel createSaveButtons(int mode) {
        final JButton saveButton, saveNextButton, cancelNextButton;

        (saveButton = buttonFactory.createButton("speichern", 102, 21, null, true)).setSelected(true);
        Utils.setToolTip(saveButton, "Speichern und zurück zur Tabellen-Übersicht");
        saveButton.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    validateAndSave();
                }
            }
        });
        saveButton.addActionListener(new ActionListener() {
            @Override
            public final void actionPerformed(ActionEvent e) {
                validateAndSave();
            }
        });
        (saveNextButton = buttonFactory.createButton(Messages.translate("EDIT_MOVIE.SAVE_AND_NEXT"), 156, 21, null, true))
                .setSelected(true);
        Utils.setToolTip(saveNextButton, "Speichern und bearbeite nächsten Film");
        saveNextButton.addActionListener(new ActionListener() {
            @Override
            public final void actionPerformed(ActionEvent e) {
                if (validateAndSave()) {
                    if (hasNextMovie) {
                        openNextMovie(true);
                    }
                }
            }
        });
        (cancelNextButton = buttonFactory.createButton(
                Messages.translate("EDIT_MOVIE.CANCEL_AND_NEXT"), 169, 21, null, true)).setSelected(false);
        Utils.setToolTip(cancelNextButton, "Abbrechen und bearbeite nächsten Film");
        cancelNextButton.addActionListener(new ActionListener() {
            @Override
            public final void actionPerformed(ActionEvent e) {
                if (hasNextMovie) {
                    // The main window is re-enabled before the dialog is disposed, and the next movie is
                    // opened after that.
                    mainWindow.setEnabled(true);
                    dialog.dispose();
                    openNextMovie(true);
                }
            }
        });
        saveNextButton.setEnabled(hasNextMovie);
        cancelNextButton.setEnabled(hasNextMovie);

        // Stores the save-and-next button per mode so the id combo listener can enable or disable it
        // when hasNextMovie changes.
        switch (mode) {
        case 1:
            saveNextButtonOne = saveNextButton;
            break;
        case 2:
            saveNextButtonTwo = saveNextButton;
            break;
        case 3:
            saveNextButtonThree = saveNextButton;
            break;
        case 4:
            saveNextButtonFour = saveNextButton;
            break;
        default:
            break;
        }

        JPanel buttonPanel;
        JLabel spacer;
        (buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0))).setPreferredSize(new Dimension(440, 21));
        (spacer = new JLabel()).setPreferredSize(new Dimension(2, 21));
        buttonPanel.add(spacer);
        buttonPanel.add(saveButton);
        (spacer = new JLabel()).setPreferredSize(new Dimension(5, 21));
        buttonPanel.add(spacer);
        buttonPanel.add(saveNextButton);
        (spacer = new JLabel()).setPreferredSize(new Dimension(5, 21));
        buttonPanel.add(spacer);
        buttonPanel.add(cancelNextButton);

        return buttonPanel;
    }

    private JPanel createIdPanel(int mode) {
        HashMap<Integer, HashMap<String, String>> movies;
        List<String> tooltips = new ArrayList<String>();
        int maxRecNr, selectedRow, editRecNr = 1;

        movies = DatabaseFacade.getInstance().findAll(new String[] { "id", "titel", "erscheinungsjahr" });
        maxRecNr = movies.size();

        // Record numbers run from 1 to the count, and movies must hold each of them. Tooltips are stored
        // at index number-1, e.g. "3. Titel (1999)" at index 2.
        for (int i = 1; i <= maxRecNr; i++) {
            tooltips.add(i + ". " + movies.get(i).get("titel") + " (" + movies.get(i).get("erscheinungsjahr") + ")");
        }

        selectedRow = AppState.mainTable.getSelectedRow();

        // With no selected row, the last row is used.
        if (selectedRow == -1) {
            selectedRow = maxRecNr - 1;
        }

        if (maxRecNr > 0) {
            editRecNr = Integer.parseInt(AppState.mainTable.getValueAt(selectedRow, 0).toString());
        } else {
            maxRecNr = 1;
        }

        final JLabel idLabel;
        (idLabel = new JLabel(Settings.fieldLabels.get("id") + ":")).setFont(Settings.labelFont);
        idLabel.setForeground(Settings.labelColor);
        idLabel.setPreferredSize(new Dimension(34, 21));

        Integer[] ids = new Integer[maxRecNr];

        for (int i = 1; i <= maxRecNr; i++) {
            ids[i - 1] = i;
        }

        final JComboBox<Integer> idCombo;
        idCombo = new JComboBox<Integer>(ids);

        if (Settings.useCustomComboUI()) {
            idCombo.setUI(new CustomComboBoxUI());
        }

        idCombo.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public final void popupMenuCanceled(PopupMenuEvent e) {

            }

            @Override
            public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                ((BasicComboPopup) idCombo.getAccessibleContext().getAccessibleChild(0)).getList().setSelectionBackground(
                        Settings.fieldBackground);
            }

            @Override
            public final void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                ((BasicComboPopup) idCombo.getAccessibleContext().getAccessibleChild(0)).getList().setSelectionBackground(
                        Settings.selectionColor);
            }
        });
        idCombo.setPreferredSize(new Dimension(68, 21));

        TooltipListCellRenderer renderer = new TooltipListCellRenderer();
        renderer.tooltips = tooltips;
        idCombo.setRenderer(renderer);

        if (movieData.get("id") == null) {
            idCombo.setEnabled(false);
        } else {
            // Record number n sits at combo index n-1.
            idCombo.setSelectedIndex(editRecNr - 1);
            idCombo.setToolTipText(tooltips.get(editRecNr - 1));
        }

        components.put("newId", idCombo);
        final int totalCount = maxRecNr;
        idCombo.addItemListener(new ItemListener() {
            @Override
            public final void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    int index = Integer.valueOf(e.getItem().toString());

                    idCombo.setToolTipText(tooltips.get(index - 1));
                    // Choosing the last id clears hasNextMovie and disables every "next" button. With 5 records,
                    // choosing 5 sets hasNextMovie to false and choosing 3 sets it to true.
                    hasNextMovie = index != totalCount;
                    // Keeps the other id combos in step. Selecting an item that is already selected fires no
                    // SELECTED event in JComboBox, so these mutual updates stop after one round. All four
                    // combo and button fields must already be set by the mode 1-3 id panels and mode 1-4
                    // save panels, or this throws a NullPointerException.
                    idComboOne.setSelectedItem(index);
                    idComboTwo.setSelectedItem(index);
                    idComboThree.setSelectedItem(index);
                    saveNextButtonOne.setEnabled(hasNextMovie);
                    saveNextButtonTwo.setEnabled(hasNextMovie);
                    saveNextButtonThree.setEnabled(hasNextMovie);
                    saveNextButtonFour.setEnabled(hasNextMovie);
                }
            }
        });

        JButton prevButton, deleteButton;

        (prevButton = buttonFactory.createButton("abbrechen & voheriger", 173, 21, null, true)).setSelected(true);
        Utils.setToolTip(prevButton, "Abbrechen und bearbeite vorherigen Film");
        prevButton.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    mainWindow.setEnabled(true);
                    dialog.dispose();
                    openNextMovie(false);
                }
            }
        });
        prevButton.addActionListener(new ActionListener() {
            @Override
            public final void actionPerformed(ActionEvent e) {
                mainWindow.setEnabled(true);
                dialog.dispose();
                openNextMovie(false);
            }
        });
        // Going back needs a selected row above the first one.
        prevButton.setEnabled(AppState.mainTable.getSelectedRow() > 0);
        (deleteButton = buttonFactory.createButton(Messages.translate(hasNextMovie ? "EDIT_MOVIE.DELETE_AND_NEXT" : "EDIT_MOVIE.DELETE_AND_CLOSE"), 152, 21, null, true)).setSelected(true);
        Utils.setToolTip(deleteButton, "Lösche Film und bearbeite nächsten Film");
        deleteButton.addKeyListener(new KeyAdapter() {
            @Override
            public final void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    deleteMovie(MediaEditor.this);
                }
            }
        });
        deleteButton.addActionListener(new ActionListener() {
            @Override
            public final void actionPerformed(ActionEvent e) {
                deleteMovie(MediaEditor.this);
            }
        });

        switch (mode) {
        case 1:
            idComboOne =
                    idCombo;
            deleteAndNextButton =
                    deleteButton;
            break;
        case 2:
            idComboTwo =
                    idCombo;
            break;
        case 3:
            idComboThree =
                    idCombo;
            break;
        default:
            break;
        }

        JPanel panel;
        (panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0))).setPreferredSize(new Dimension(439, 21));
        panel.add(ErrorReporter.createSpacer(2, 21));
        panel.add(idLabel);
        panel.add(idCombo);
        panel.add(ErrorReporter.createSpacer(5, 21));
        panel.add(prevButton);
        panel.add(ErrorReporter.createSpacer(5, 21));
        panel.add(deleteButton);

        return panel;
    }

    /** Returns true when saving is to be aborted because of an invalid value. */
    private boolean checkValue(JComponent comp, String key, String value, String emptyValue, int index) {
        // Asks only when the value differs from emptyValue. "Nein" (1) or closing the dialog
        // aborts and focuses the field. "Ja für alle" (2) clears askOnInvalid. "Ja" (0) continues.
        // Either "Ja" replaces the field's text by emptyValue, as the question says.
        if (!value.equals(emptyValue)) {
            tabbedPane.setSelectedIndex(index);

            int save;

            if (((save = ErrorReporter.showOptionDialog("Das Feld \"" + Settings.fieldLabels.get(key) + "\" enthält keinen gültigen Wert. Dieser wird durch\n\"" + emptyValue
                    + "\" ersetzt. Soll das Speichern dennoch fortgesetzt werden?",
                    "Ungültiger Wert im " + Settings.fieldLabels.get(key) + "-Feld", new Object[] { "Ja", "Nein",
                            "Ja (für alle)" })) == 1)
                    || (save == JOptionPane.CLOSED_OPTION)) {
                comp.requestFocus();

                return true;
            } else if (save == 2) {
                askOnInvalid = false;
            }
            ((JTextComponent) comp).setText(emptyValue);

        }

        return false;
    }

    /** Returns true when saving is to be aborted because a required field is empty. */
    private boolean checkRequired(JComponent comp, String key, String value, int index) {
        // The key must be present in the required-fields map, because unboxing a null entry throws.
        if (Settings.requiredFields().get(key) && value.isEmpty()) {
            tabbedPane.setSelectedIndex(index);

            int save;

            if (((save = ErrorReporter.showOptionDialog(
                    "Das Muss-Feld \"" + Settings.fieldLabels.get(key) + "\" ist leer. Soll das Speichern fortgesetzt werden?",
                    "Leeres Muss-Feld", new Object[] { "Ja", "Nein",
                            "Ja (für alle)" })) == 1)
                    || (save == JOptionPane.CLOSED_OPTION)) {
                comp.requestFocus();

                return true;
            } else if (save == 2) {
                askOnInvalid = false;
            }

        }

        return false;
    }

    /** Returns true when saving is to be aborted because a required date field is unset. */
    private boolean checkRequiredSpinner(String key, JLabel label, JSpinner spinner, int index) {
        // A label starting with "<html><u>" marks the date as unset. Aborting re-enables the date
        // field instead of focusing it.
        if (Settings.requiredFields().get(key) && label.getText().startsWith("<html><u>")) {
            tabbedPane.setSelectedIndex(index);

            int save;

            if ((save = ErrorReporter.showOptionDialog(
                    "Das Muss-Feld \"" + Settings.fieldLabels.get(key) + "\" ist leer. Soll das Speichern fortgesetzt werden?",
                    "Leeres Muss-Feld", new Object[] { "Ja", "Nein",
                            "Ja (für alle)" })) == 1
                    || save == JOptionPane.CLOSED_OPTION) {
                enableDateField(key, label, spinner);

                return true;
            } else if (save == 2) {
                askOnInvalid = false;
            }

        }

        return false;
    }

    public final void saveBoundsAndClose() {
        Rectangle rect;

        // Stored as "x,y,width,height", e.g. "100,50,800,600". The bounds are read before dispose.
        Settings.setEditorBounds((rect = dialog.getBounds()).x + "," + rect.y + "," + rect.width + "," + rect.height);
        dialog.dispose();
    }

    /**
     * Selects the next or the previous movie of the main table and opens the editor on it, on the
     * same tab.
     */
    private void openNextMovie(boolean forward) {
        new MovieNavigator(mainWindow).navigate(forward);
        if (parentDialog == null) {
            new MediaEditor(mainWindow, DatabaseFacade.getInstance().findById(null, AppState.currentMovieId),
                    tabbedPane.getSelectedIndex());
            return;
        }
        new MediaEditor(mainWindow, DatabaseFacade.getInstance().findById(null, AppState.currentMovieId), parentDialog,
                tabbedPane.getSelectedIndex());
    }

    /**
     * Runs the format checks, then the required-field checks if the settings enable them, then
     * copies new cover images and stores the record. Returns false only when the user stops at a
     * prompt or the image path does not exist. Any exception while writing is shown to the user,
     * and the method still returns true.
     */
    private boolean validateAndSave() {
        // Format checks
        askOnInvalid = true;
        // checkValue returning true means stop saving. The last argument is passed through
        // unchanged for the field's location.
        if (askOnInvalid && this.checkValue(yearField, "erscheinungsjahr", yearField.getText(), Utils.isValidYear(yearField.getText()), 0)) {
            return false;
        }
        // Thousands separators are stripped from the text that is passed on, so "1.234'567"
        // becomes "1234567". The validity flag is computed from the raw text.
        if (askOnInvalid && this.checkValue(lengthField, "laenge", lengthField.getText().replace(",", "").replace(".", "").replace("'", ""), Utils.isValidInteger(lengthField.getText()), 0)) {
            return false;
        }
        if (askOnInvalid && this.checkValue(ofdbNoteField, "note", ofdbNoteField.getText(), Utils.isValidDecimal(ofdbNoteField.getText(), 2, 2), 0)) {
            return false;
        }
        if (askOnInvalid && this.checkValue(votesField, "stimmen", votesField.getText().replace(",", "").replace(".", "").replace("'", ""), Utils.isValidInteger(votesField.getText()), 0)) {
            return false;
        }
        if (askOnInvalid && this.checkValue(ofdbRankField, "platz", ofdbRankField.getText().replace(",", "").replace(".", "").replace("'", ""), Utils.isValidInteger(ofdbRankField.getText()), 0)) {
            return false;
        }
        if (askOnInvalid && this.checkValue(imdbNoteField, "imdbnote", imdbNoteField.getText(), Utils.isValidDecimal(imdbNoteField.getText(), 2, 2), 0)) {
            return false;
        }
        if (askOnInvalid && this.checkValue(imdbVotesField, "imdbstimmen", imdbVotesField.getText().replace(",", "").replace(".", "").replace("'", ""), Utils.isValidInteger(imdbVotesField.getText()), 0)) {
            return false;
        }
        if (askOnInvalid && this.checkValue(imdbRankField, "imdbplatz", imdbRankField.getText().replace(",", "").replace(".", "").replace("'", ""), Utils.isValidInteger(imdbRankField.getText()), 0)) {
            return false;
        }
        if (askOnInvalid && this.checkValue(ownRatingField, "selfnote", ownRatingField.getText(), Utils.isValidDecimal(ownRatingField.getText(), 2, 2), 1)) {
            return false;
        }
        if (askOnInvalid && this.checkValue(ownRankField, "selfplatz", ownRankField.getText().replace(",", "").replace(".", "").replace("'", ""), Utils.isValidInteger(ownRankField.getText()), 1)) {
            return false;
        }
        // Only a comma is rewritten here, so "12,99" becomes "12.99". Dots and apostrophes are
        // kept, unlike the integer fields.
        if (askOnInvalid && this.checkValue(priceField, "kaufpreis", priceField.getText().replace(",", "."), Utils.isValidDecimal(priceField.getText(), 3, 2), 1)) {
            return false;
        }
        if (askOnInvalid && this.checkValue(dvdYearField, "dvderscheinungsjahr", dvdYearField.getText(), Utils.isValidYear(dvdYearField.getText()), 1)) {
            return false;
        }
        if (askOnInvalid && this.checkValue(seasonCountField, "staffelanzahl", seasonCountField.getText().replace(",", "").replace(".", "").replace("'", ""), Utils.isValidInteger(seasonCountField.getText()), 1)) {
            return false;
        }
        if (askOnInvalid && this.checkValue(episodeCountField, "episodenanzahl", episodeCountField.getText().replace(",", "").replace(".", "").replace("'", ""), Utils.isValidInteger(episodeCountField.getText()), 1)) {
            return false;
        }
        if (askOnInvalid && this.checkValue(extraEpisodesField, "zusatzfolgen", extraEpisodesField.getText().replace(",", "").replace(".", "").replace("'", ""), Utils.isValidInteger(extraEpisodesField.getText()), 1)) {
            return false;
        }
        if (askOnInvalid && this.checkValue(episodeLengthField, "episodenlaenge", episodeLengthField.getText().replace(",", "").replace(".", "").replace("'", ""), Utils.isValidInteger(episodeLengthField.getText()), 1)) {
            return false;
        }
        if (askOnInvalid && this.checkValue(fileSizeField, "dateigroesse", fileSizeField.getText().replace(",", "").replace(".", "").replace("'", ""), Utils.isValidInteger(fileSizeField.getText()), 1)) {
            return false;
        }
        if (askOnInvalid && this.checkValue(videoWidthField, "videobreite", videoWidthField.getText().replace(",", "").replace(".", "").replace("'", ""), Utils.isValidInteger(videoWidthField.getText()), 1)) {
            return false;
        }
        if (askOnInvalid && this.checkValue(videoHeightField, "videohoehe", videoHeightField.getText().replace(",", "").replace(".", "").replace("'", ""), Utils.isValidInteger(videoHeightField.getText()), 1)) {
            return false;
        }
        if (askOnInvalid && this.checkValue(videoBitrateField, "videobitrate", videoBitrateField.getText().replace(",", "").replace(".", "").replace("'", ""), Utils.isValidInteger(videoBitrateField.getText()), 1)) {
            return false;
        }
        if (askOnInvalid && this.checkValue(audioBitrateField, "audiobitrate", audioBitrateField.getText().replace(",", "").replace(".", "").replace("'", ""), Utils.isValidInteger(audioBitrateField.getText()), 1)) {
            return false;
        }
        // Genres are validated only for OFDb film links, and only when the settings mark "genre"
        // as validated. That settings entry is unboxed, so it must hold a Boolean once the URL
        // check passes. The text is rewritten even when nothing is validated.
        if (askOnInvalid && !genreArea.getText().equals("")) {
            boolean prompt = this.ofdbUrlField.getText().startsWith("http://www.ofdb.de/view.php?page=film&fid=") && Settings.getValidatedFields().get("genre").booleanValue();
            // Removes "*" and any spaces around commas. For example, "Drama ,  Krimi*" becomes
            // ["Drama", "Krimi"].
            String[] values = genreArea.getText().replace("*", "").replaceAll(", +", ",").replaceAll(" +,", ",").split(",");
            StringBuilder newText = new StringBuilder();
            for (int i = 0; i < values.length; i++) {
                if (!prompt || Settings.validGenres.containsKey(values[i])) {
                    // no check needed or already a valid genre
                } else if (Settings.genreAliases.containsKey(values[i])) {
                    // A known alias is replaced by its canonical name, without "*".
                    values[i] = Settings.genreAliases.get(values[i]).replace("*", "");
                } else {
                    tabbedPane.setSelectedIndex(0);
                    int option = ErrorReporter.showOptionDialog("Das Genre \"" + values[i] + "\" entspricht keinem gültigen OFDb-/IMDb-Genre.\nSoll das Speichern dennoch fortgesetzt werden?", "Kein gültiges OFDb-/IMDb-Genre", new Object[]{"Ja", "Nein", "Ja (für alle)"});
                    // Index 1 is "Nein", and closing the dialog is treated the same way. Both leave the
                    // editor open with focus on the offending field.
                    if (option == 1 || option == JOptionPane.CLOSED_OPTION) {
                        genreArea.requestFocus();
                        return false;
                    } else if (option == 2) {
                        askOnInvalid = false;
                    }
                    // Once the user chose to continue, the rest of this list is only normalized,
                    // not checked.
                    prompt = false;
                }
                if (newText.length() > 0) {
                    newText.append(", ");
                }
                // The list is rejoined with ", ", so the saved form is always "A, B, C".
                newText.append(values[i]);
            }
            genreArea.setText(newText.toString());
        }
        if (askOnInvalid && !countryField.getText().equals("")) {
            // Mirrors the genre step for production countries, under the settings key
            // "herstellungsland".
            boolean prompt = this.ofdbUrlField.getText().startsWith("http://www.ofdb.de/view.php?page=film&fid=") && Settings.getValidatedFields().get("herstellungsland").booleanValue();
            String[] values = countryField.getText().replace("*", "").replaceAll(", +", ",").replaceAll(" +,", ",").split(",");
            StringBuilder newText = new StringBuilder();
            for (int i = 0; i < values.length; i++) {
                if (!prompt || Settings.validCountries.containsKey(values[i])) {
                    // no check needed or already a valid country
                } else if (Settings.countryAliases.containsKey(values[i])) {
                    values[i] = Settings.countryAliases.get(values[i]).replace("*", "");
                } else {
                    tabbedPane.setSelectedIndex(0);
                    int option = ErrorReporter.showOptionDialog("Das " + Settings.fieldLabels.get("herstellungsland") + " \"" + values[i] + "\" entspricht keiner gültigen deutschen Bezeichnung.\nSoll das Speichern dennoch fortgesetzt werden?", "Keine gültige deutsche " + Settings.fieldLabels.get("herstellungsland") + "-Bezeichnung", new Object[]{"Ja", "Nein", "Ja (für alle)"});
                    if (option == 1 || option == JOptionPane.CLOSED_OPTION) {
                        countryField.requestFocus();
                        return false;
                    } else if (option == 2) {
                        askOnInvalid = false;
                    }
                    prompt = false;
                }
                if (newText.length() > 0) {
                    newText.append(", ");
                }
                newText.append(values[i]);
            }
            countryField.setText(newText.toString());
        }
        // This must run before the EAN check below, because a resolved film link can fill the EAN
        // field.
        if (askOnInvalid && !ofdbUrlField.getText().equals("")) {
            // Lowercased and trimmed before normalizing, so the prefix test is case-insensitive.
            String url = Utils.normalizeUrl(ofdbUrlField.getText().toLowerCase().trim());
            if (url.startsWith("http://www.ofdb.de/view.php?page=film&fid=")) {
                // Element 0 replaces the URL when it is non-empty. Otherwise the normalized URL is
                // kept. A non-empty element 1 overwrites the EAN field.
                String[] values = Utils.resolveOfdbUrl(url, eanField.getText());
                if (!values[0].equals("")) {
                    this.ofdbUrlField.setText(values[0]);
                } else {
                    this.ofdbUrlField.setText(url);
                }
                if (!values[1].equals("")) {
                    eanField.setText(values[1]);
                }
            } else {
                tabbedPane.setSelectedIndex(0);
                int option = ErrorReporter.showOptionDialog("Die OFDb-Url \"" + url + "\" entspricht keinem gültigen OFDb-Link.\nSoll das Speichern dennoch fortgesetzt werden?", "Keine gültige OFDb-Url", new Object[]{"Ja", "Nein", "Ja (für alle)"});
                if (option == 1 || option == JOptionPane.CLOSED_OPTION) {
                    this.ofdbUrlField.requestFocus();
                    return false;
                } else if (option == 2) {
                    askOnInvalid = false;
                }
            }
        }
        if (askOnInvalid && !imdbUrlField.getText().equals("")) {
            // The normalized form is written back first, so both the prefix test and the dialog
            // use it.
            imdbUrlField.setText(Utils.normalizeUrl(imdbUrlField.getText()));
            if (!imdbUrlField.getText().startsWith("https://www.imdb.com/title/tt")) {
                tabbedPane.setSelectedIndex(0);
                int option = ErrorReporter.showOptionDialog("Die IMDb-Url \"" + imdbUrlField.getText() + "\" entspricht keinem gültigen IMDb-Link.\nSoll das Speichern dennoch fortgesetzt werden?", "Keine gültige IMDb-Url", new Object[]{"Ja", "Nein", "Ja (für alle)"});
                if (option == 1 || option == JOptionPane.CLOSED_OPTION) {
                    imdbUrlField.requestFocus();
                    return false;
                } else if (option == 2) {
                    askOnInvalid = false;
                }
            }
        }
        // Which tab the EAN field counts as depends on Settings.eanOnFirstTab. The required check
        // for it below follows the same rule.
        if (askOnInvalid && this.checkValue(eanField, "ean", eanField.getText(), Utils.isValidEan(eanField.getText()), Settings.eanOnFirstTab ? 0 : 1)) {
            return false;
        }

        // Required-field checks, only when enabled in the settings
        askOnInvalid = Settings.checkRequiredFields;
        // askOnInvalid is reset from the settings here, so "Ja (für alle)" in the format phase
        // does not skip the required-field checks.
        if (askOnInvalid) {
            // checkRequired returning true means stop saving.
            if (askOnInvalid && this.checkRequired(numberField, "nr", numberField.getText(), 0)) {
                return false;
            }
            // The component passed is titleArea when titleAreaShown is set, otherwise ofdbTitleArea. The
            // checked text always comes from titleArea.
            if (askOnInvalid && this.checkRequired(titleAreaShown ? titleArea : ofdbTitleArea, "titel", titleArea.getText(), 0)) {
                return false;
            }
            // The component passed depends on originalTitleFieldShown. The text always comes from
            // originalTitleField.
            if (askOnInvalid && this.checkRequired(originalTitleFieldShown ? originalTitleField : ofdbOriginalTitleField, "originaltitel", originalTitleField.getText(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(directorField, "regie", directorField.getText(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(genreArea, "genre", genreArea.getText(), 0)) {
                return false;
            }
            // Combo-based checks call toString on the selection, so each of these boxes needs a
            // selected item.
            if (askOnInvalid && this.checkRequired(fskBox, "fsk", fskBox.getSelectedItem().toString(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(yearField, "erscheinungsjahr", yearField.getText(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(lengthField, "laenge", lengthField.getText(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(countryField, "herstellungsland", countryField.getText(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(regionalCodeChooser, "regionalcode", regionalCodeChooser.getSelectedItem().toString(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(mediaTypeChooser, "medientyp", mediaTypeChooser.getSelectedItem().toString(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(locationField, "ort", locationField.getText(), 0)) {
                return false;
            }
            // filterCombo, countBox and castArea may be null and are skipped then. The other
            // components are used without a null test.
            if (filterCombo != null && askOnInvalid && this.checkRequired(filterCombo, "filter", filterCombo.getSelectedItem().toString(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(colorCombo, "farbe", colorCombo.getSelectedItem().toString(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(editionCombo, "edition", editionCombo.getSelectedItem().toString(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(tvNormCombo, "tvnorm", tvNormCombo.getSelectedItem().toString(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(imageFormatCombo, "bildformat", imageFormatCombo.getSelectedItem().toString(), 0)) {
                return false;
            }
            Object[] languages = languageList.getSelectedValues();
            // The list counts as filled unless nothing is selected or the only selection is "keine
            // " plus the language label. "Sprache" is just a non-empty marker.
            if (askOnInvalid && this.checkRequired(languageList, "sprache", languages.length != 0 && (languages.length != 1 || !languages[0].equals("keine " + Settings.fieldLabels.get("sprache"))) ? "Sprache" : "", 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(cutCombo, "cut", cutCombo.getSelectedItem().toString(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(indexedCombo, "indiziert", indexedCombo.getSelectedItem().toString(), 0)) {
                return false;
            }
            if (countBox != null && askOnInvalid && this.checkRequired(countBox, "anzahl", countBox.getSelectedItem().toString(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(ofdbUrlField, "ofdb", ofdbUrlField.getText(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(ofdbNoteField, "note", ofdbNoteField.getText(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(votesField, "stimmen", votesField.getText(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(ofdbRankField, "platz", ofdbRankField.getText(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(imdbUrlField, "imdb", imdbUrlField.getText(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(imdbNoteField, "imdbnote", imdbNoteField.getText(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(imdbVotesField, "imdbstimmen", imdbVotesField.getText(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(imdbRankField, "imdbplatz", imdbRankField.getText(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(ownRatingField, "selfnote", ownRatingField.getText(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(ownRankField, "selfplatz", ownRankField.getText(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(plotArea, "inhalt", plotArea.getText(), 0)) {
                return false;
            }
            if (castArea != null && askOnInvalid && this.checkRequired(castArea, "darsteller", castArea.getText(), 0)) {
                return false;
            }

            // The comment field is checked with 0 for commentPlacement 0 or 1, and with 2 otherwise.
            if (askOnInvalid && this.checkRequired(commentArea, "comment", commentArea.getText(), Settings.commentPlacement < 2 ? 0 : 2)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(soundtracksArea, "soundtracks", soundtracksArea.getText(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(subtitleArea, "untertitel", subtitleArea.getText(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(eanField, "ean", eanField.getText(), Settings.eanOnFirstTab ? 0 : 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(labelField, "label", labelField.getText(), Settings.eanOnFirstTab ? 0 : 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(dvdYearField, "dvderscheinungsjahr", dvdYearField.getText(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(priceField, "kaufpreis", priceField.getText(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(symlinkField, "symlink", symlinkField.getText(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(seasonCountField, "staffelanzahl", seasonCountField.getText(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(episodeCountField, "episodenanzahl", episodeCountField.getText(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(extraEpisodesField, "zusatzfolgen", extraEpisodesField.getText(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(episodeLengthField, "episodenlaenge", episodeLengthField.getText(), 1)) {
                return false;
            }
            // Date spinners use their own helper, which takes the label and the spinner instead of
            // a text value.
            if (askOnInvalid && this.checkRequiredSpinner("dateidatum", fileDateLabel, fileDateSpinner, 1)) {
                return false;
            }
            // The component passed is fileSizeDisplayField, but the text comes from fileSizeField. The
            // video length check follows the same pattern.
            if (askOnInvalid && this.checkRequired(fileSizeDisplayField, "dateigroesse", fileSizeField.getText(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(videoLengthDisplayField, "videolaenge", videoLengthField.getText(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(containerBox, "videocontainer", containerBox.getSelectedItem().toString(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(videoWidthField, "videobreite", videoWidthField.getText(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(videoHeightField, "videohoehe", videoHeightField.getText(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(videoCodecBox, "videocodec", videoCodecBox.getSelectedItem().toString(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(videoBitrateField, "videobitrate", videoBitrateField.getText(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(frameRateBox, "videoframerate", frameRateBox.getSelectedItem().toString(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(videoAspectBox, "videoaspect", videoAspectBox.getSelectedItem().toString(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(textCountBox, "textcount", textCountBox.getSelectedItem().toString(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(audioCountBox, "audiocount", audioCountBox.getSelectedItem().toString(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(audioCodecBox, "audiocodec", audioCodecBox.getSelectedItem().toString(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(audioBitrateField, "audiobitrate", audioBitrateField.getText(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(audioBitrateModeBox, "audiobitratenmodus", audioBitrateModeBox.getSelectedItem().toString(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(audioSamplingRateBox, "audiosamplingrate", audioSamplingRateBox.getSelectedItem().toString(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(audioChannelModeBox, "audiokanalmodus", audioChannelModeBox.getSelectedItem().toString(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(textArea1, "textarea1", textArea1.getText(), 2)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(textArea2, "textarea2", textArea2.getText(), 2)) {
                return false;
            }
            if (askOnInvalid && this.checkRequiredSpinner("datefield1", dateField1Label, dateField1Spinner, 2)) {
                return false;
            }
            if (askOnInvalid && this.checkRequiredSpinner("datefield2", dateField2Label, dateField2Spinner, 2)) {
                return false;
            }
            if (askOnInvalid && this.checkRequiredSpinner("datefield3", dateField3Label, dateField3Spinner, 2)) {
                return false;
            }
            if (askOnInvalid && this.checkRequiredSpinner("datefield4", dateField4Label, dateField4Spinner, 2)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(comboBox1, "combobox1", comboBox1.getSelectedItem().toString(), 2)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(comboBox2, "combobox2", comboBox2.getSelectedItem().toString(), 2)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(comboBox3, "combobox3", comboBox3.getSelectedItem().toString(), 2)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(comboBox4, "combobox4", comboBox4.getSelectedItem().toString(), 2)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(textField1, "textfield1", textField1.getText(), 2)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(textField2, "textfield2", textField2.getText(), 2)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(textField3, "textfield3", textField3.getText(), 2)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(textField4, "textfield4", textField4.getText(), 2)) {
                return false;
            }
        }
        try {
            // Copy newly chosen cover images into the cover directory and drop the old ones
            File in;
            // Backslashes are turned into slashes first, so a Windows path also contains "/". A
            // bare file name without a slash is taken as already in the cover directory and is
            // left alone.
            String tempPath = ((JTextField) components.get("cover_front")).getText().replace("\\", "/");
            if (!tempPath.equals("") && tempPath.indexOf("/") >= 0 && (in = new File(tempPath)).exists()) {
                // The name is the title with each run of non-word characters turned into "_", then
                // lowercased, then "_f_", the current milliseconds, and the source extension. For
                // example, "Der Pate: Teil II" with "C:\img\p.JPG" gives
                // "der_pate_teil_ii_f_<millis>.JPG". A path without a dot makes substring(-1)
                // throw, which ends in the catch below.
                String fileName = ((JTextArea) components.get("titel")).getText().replace("\\", "/").replaceAll("\\W+", "_").toLowerCase() + "_f_" + new Date().getTime() + tempPath.substring(tempPath.lastIndexOf("."));
                // The cover directory is joined by plain concatenation, so it must end with a
                // separator. Files.copy throws if the target already exists.
                Files.copy(in.toPath(), new File(Settings.coverDir + fileName).toPath());
                ((JTextField) components.get("cover_front")).setText(fileName);
                // The old cover is deleted only after the copy succeeded. movieData must contain
                // "cover_front", or equals throws on null.
                if (!(fileName = movieData.get("cover_front")).equals("") && (in = new File(Settings.coverDir + fileName)).exists()) {
                    in.delete();
                }
            }
            // Same steps as the front cover, with "_b_" in the name.
            if (!(tempPath = ((JTextField) components.get("cover_back")).getText().replace("\\", "/")).equals("") && tempPath.indexOf("/") >= 0 && (in = new File(tempPath)).exists()) {
                String fileName = ((JTextArea) components.get("titel")).getText().replace("\\", "/").replaceAll("\\W+", "_").toLowerCase() + "_b_" + new Date().getTime() + tempPath.substring(tempPath.lastIndexOf("."));
                Files.copy(in.toPath(), new File(Settings.coverDir + fileName).toPath());
                ((JTextField) components.get("cover_back")).setText(fileName);
                if (!(fileName = movieData.get("cover_back")).equals("") && (in = new File(Settings.coverDir + fileName)).exists()) {
                    in.delete();
                }
            }
            // && binds tighter than ||. The image field takes AppState.coverName either when
            // that name is non-empty and ends coverPath, or when it is the "<KeinCover>" marker
            // paired with the no-cover path.
            if (!AppState.coverName.equals("") && AppState.coverPath.endsWith(AppState.coverName) || AppState.coverName.equals("<KeinCover>") && AppState.coverPath.equals(Settings.noCoverPath)) {
                ((JTextField) components.get("bild")).setText(AppState.coverName);
            } else if (!(tempPath = ((JTextField) components.get("bild")).getText().replace("\\", "/")).equals("") && !new File(tempPath).exists()) {
                // An image path that does not exist aborts the save and leaves the dialog open.
                ErrorReporter.showError("Geben Sie bitten den richtigen Pfad für das Bild ein!", "Bilderstellung fehlgeschlagen");
                return false;
            }
            // Replaces the map entry, not the visible field, so the saved lending date is blank
            // whenever the checkbox is off.
            if (!lentCheckBox.isSelected()) {
                components.put("verliehen_am", new JTextField(""));
            }
            // An existing "id" means update, otherwise insert. After an update the main window is
            // re-enabled only if disabledMainWindow is set. After an insert it is always re-enabled.
            if (movieData.get("id") != null) {
                (new MovieNavigator(mainWindow)).updateMovie(movieData, components, dialog);
                if (disabledMainWindow) {
                    mainWindow.setEnabled(true);
                    mainWindow.requestFocus();
                }
                saveBoundsAndClose();
            } else {
                // Values are gathered into a fresh map, so nothing from movieData carries over
                // into a new record.
                HashMap<String, String> values = Utils.readForm(components, new HashMap<String, String>(), dialog);
                (new MovieNavigator(mainWindow)).addMovie(null, "", values, null, Settings.defaultDb);
                mainWindow.setEnabled(true);
                saveBoundsAndClose();
            }
        } catch (Exception error) {
            error.printStackTrace();
            ErrorReporter.showError("Schreiben der Dateien fehlgeschlagen", mainWindow, "Fehler", error.getStackTrace());
        }
        return true;
    }

    // Fills the technical fields from the media info of the given file; unknown combo values are added and logged
    static void applyMediaInfo(MediaEditor editor, String filePath) {
        // Backslashes are turned into slashes so Windows paths split too. The last part is the
        // file name used in the log.
        String[] pathParts = filePath.replace("\\", "/").split("/");
        // Without media info available, the whole method leaves every field unchanged.
        if (Utils.isMediaInfoAvailable(editor.mainWindow)) {
            HashMap<String, String> map = Utils.readMediaInfo(filePath);
            Calendar calendar = Calendar.getInstance();
            // Every key read from the map must be present. A missing key yields null, and the
            // isEmpty/equals calls then throw. An empty "dateidatum" means no file date is known.
            if (!map.get("dateidatum").isEmpty()) {
                Date date = new Date();
                // The stored value is epoch milliseconds. A non-numeric value throws
                // NumberFormatException.
                date.setTime(Long.parseLong(map.get("dateidatum")));
                calendar.setTime(date);
                editor.fileDateLabel.setText("<html>" + Settings.fieldLabels.get("dateidatum") + ":</html>");
                // The tooltip names the opposite of the current state: "deaktivieren" while a date
                // is shown, "aktivieren" while it is off.
                editor.fileDateLabel.setToolTipText(Settings.fieldLabels.get("dateidatum") + " deaktivieren");
                editor.fileDateSpinner.setEnabled(true);
                // The "dateidatum" entry points at the spinner only while a file date exists.
                // Otherwise an empty text field is registered, so the value read back is empty.
                editor.components.put("dateidatum", editor.fileDateSpinner);
            } else {
                editor.fileDateLabel.setText("<html><u>" + Settings.fieldLabels.get("dateidatum") + ":</u></html>");
                editor.fileDateLabel.setToolTipText(Settings.fieldLabels.get("dateidatum") + " aktivieren");
                editor.fileDateSpinner.setEnabled(false);
                editor.components.put("dateidatum", new JTextField(""));
            }
            Calendar minimum = Calendar.getInstance();
            minimum.add(Calendar.YEAR, -100);
            Calendar maximum = Calendar.getInstance();
            maximum.add(Calendar.YEAR, 100);
            // SpinnerDateModel rejects an initial value outside its bounds, so a file date more
            // than 100 years from now throws here. Without a file date the calendar is still
            // "now", and the spinner shows today.
            editor.fileDateSpinner.setModel(
                    new SpinnerDateModel(calendar.getTime(), minimum.getTime(), maximum.getTime(), Calendar.YEAR));
            // Shows day.month.year; the spinner step is one year.
            editor.fileDateSpinner.setEditor(new JSpinner.DateEditor(editor.fileDateSpinner, "dd.MM.yyyy"));
            editor.fileSizeField.setText(map.get("dateigroesse"));
            // Converts the byte count into the unit picked in sizeUnitBox by dividing by the
            // divisor at the same index, so the combo's order must match Settings.sizeDivisors and
            // an item must be selected. The trailing ",00" removal is aimed at the German decimal
            // comma: with a divisor of 1024, 2048 bytes formats as "2,00" and shows as "2". An
            // empty size leaves the field empty.
            editor.fileSizeDisplayField.setText(map.get("dateigroesse").isEmpty() ? ""
                    : String.format("%,.2f", Float.parseFloat(map.get("dateigroesse"))
                    / Settings.sizeDivisors[editor.sizeUnitBox.getSelectedIndex()]).replaceAll(",00$", ""));
            editor.videoLengthField.setText(map.get("videolaenge"));
            editor.videoLengthDisplayField.setText(Utils.formatDuration(map.get("videolaenge")));
            // Caret at 0 so a long value shows from its start; the same is done after the other
            // setText calls.
            editor.videoLengthDisplayField.setCaretPosition(0);
            editor.videoWidthField.setText(Utils.formatNumber(map.get("videobreite")));
            editor.videoHeightField.setText(Utils.formatNumber(map.get("videohoehe")));
            editor.videoBitrateField.setText(Utils.formatNumber(map.get("videobitrate")));
            editor.audioBitrateField.setText(Utils.formatNumber(map.get("audiobitrate")));
            // Same check for every combo below. On a non-editable JComboBox, setSelectedItem with
            // a value not in the list keeps the old selection, so a mismatch means the value is
            // unknown. It is then added, selected and logged under the file name. Added items stay
            // in the list for later files in this editor. The combo must already hold a selection,
            // or the toString call fails.
            String container = map.get("videocontainer");
            editor.containerBox.setSelectedItem(container);
            if (!editor.containerBox.getSelectedItem().toString().equals(container)) {
                editor.containerBox.addItem(container);
                editor.containerBox.setSelectedItem(container);
                Utils.writeLog("mediaInfoError.log", pathParts[pathParts.length - 1],
                        Settings.fieldLabels.get("videocontainer") + ": " + container);
            }
            String frameRate = map.get("videoframerate");
            editor.frameRateBox.setSelectedItem(frameRate);
            if (!editor.frameRateBox.getSelectedItem().toString().equals(frameRate)) {
                editor.frameRateBox.addItem(frameRate);
                editor.frameRateBox.setSelectedItem(frameRate);
                Utils.writeLog("mediaInfoError.log", pathParts[pathParts.length - 1],
                        Settings.fieldLabels.get("videoframerate") + ": " + frameRate);
            }
            String videoCodec = map.get("videocodec");
            editor.videoCodecBox.setSelectedItem(videoCodec);
            if (!editor.videoCodecBox.getSelectedItem().toString().equals(videoCodec)) {
                editor.videoCodecBox.addItem(videoCodec);
                editor.videoCodecBox.setSelectedItem(videoCodec);
                Utils.writeLog("mediaInfoError.log", pathParts[pathParts.length - 1],
                        Settings.fieldLabels.get("videocodec") + ": " + videoCodec);
            }
            String aspect = map.get("videoaspect");
            editor.videoAspectBox.setSelectedItem(aspect);
            if (!editor.videoAspectBox.getSelectedItem().toString().equals(aspect)) {
                editor.videoAspectBox.addItem(aspect);
                editor.videoAspectBox.setSelectedItem(aspect);
                Utils.writeLog("mediaInfoError.log", pathParts[pathParts.length - 1],
                        Settings.fieldLabels.get("videoaspect") + ": " + aspect);
            }
            String textCount = map.get("textcount");
            editor.textCountBox.setSelectedItem(textCount);
            if (!editor.textCountBox.getSelectedItem().toString().equals(textCount)) {
                editor.textCountBox.addItem(textCount);
                editor.textCountBox.setSelectedItem(textCount);
                Utils.writeLog("mediaInfoError.log", pathParts[pathParts.length - 1],
                        Settings.fieldLabels.get("textcount") + ": " + textCount);
            }
            String audioCount = map.get("audiocount");
            editor.audioCountBox.setSelectedItem(audioCount);
            if (!editor.audioCountBox.getSelectedItem().toString().equals(audioCount)) {
                editor.audioCountBox.addItem(audioCount);
                editor.audioCountBox.setSelectedItem(audioCount);
                Utils.writeLog("mediaInfoError.log", pathParts[pathParts.length - 1],
                        Settings.fieldLabels.get("audiocount") + ": " + audioCount);
            }
            String audioCodec = map.get("audiocodec");
            editor.audioCodecBox.setSelectedItem(audioCodec);
            if (!editor.audioCodecBox.getSelectedItem().toString().equals(audioCodec)) {
                editor.audioCodecBox.addItem(audioCodec);
                editor.audioCodecBox.setSelectedItem(audioCodec);
                Utils.writeLog("mediaInfoError.log", pathParts[pathParts.length - 1],
                        Settings.fieldLabels.get("audiocodec") + ": " + audioCodec);
            }
            String bitrateMode = map.get("audiobitratenmodus");
            editor.audioBitrateModeBox.setSelectedItem(bitrateMode);
            if (!editor.audioBitrateModeBox.getSelectedItem().toString().equals(bitrateMode)) {
                editor.audioBitrateModeBox.addItem(bitrateMode);
                editor.audioBitrateModeBox.setSelectedItem(bitrateMode);
                Utils.writeLog("mediaInfoError.log", pathParts[pathParts.length - 1],
                        Settings.fieldLabels.get("audiobitratenmodus") + ": " + bitrateMode);
            }
            String samplingRate = map.get("audiosamplingrate");
            editor.audioSamplingRateBox.setSelectedItem(samplingRate);
            if (!editor.audioSamplingRateBox.getSelectedItem().toString().equals(samplingRate)) {
                editor.audioSamplingRateBox.addItem(samplingRate);
                editor.audioSamplingRateBox.setSelectedItem(samplingRate);
                Utils.writeLog("mediaInfoError.log", pathParts[pathParts.length - 1],
                        Settings.fieldLabels.get("audiosamplingrate") + ": " + samplingRate);
            }
            String channelMode = map.get("audiokanalmodus");
            editor.audioChannelModeBox.setSelectedItem(channelMode);
            if (!editor.audioChannelModeBox.getSelectedItem().toString().equals(channelMode)) {
                editor.audioChannelModeBox.addItem(channelMode);
                editor.audioChannelModeBox.setSelectedItem(channelMode);
                Utils.writeLog("mediaInfoError.log", pathParts[pathParts.length - 1],
                        Settings.fieldLabels.get("audiokanalmodus") + ": " + channelMode);
            }
            // 3D is set only for the exact value "1". Anything else clears the box.
            editor.format3dBox.setSelected(map.get("format3d").equals("1"));
        }
    }

    // Switches the cover buttons between the "Front" and "Back" cover
    static void selectCoverSide(MediaEditor editor, String side) {
        // Only tooltips, the button text and which path field is visible change. Both paths stay
        // stored.
        Utils.setToolTip(editor.addCoverButton, side + "-Cover hinzuf\u00fcgen");
        Utils.setToolTip(editor.deleteCoverButton, side + "-Cover l\u00f6schen");
        Utils.setToolTip(editor.coverSelectButton, "Auswahl " + side + "-Cover");
        editor.coverSelectButton.setText(side);
        // Any side other than "Front" or "Back" hides both path fields.
        editor.frontCoverField.setVisible(side.equals("Front"));
        editor.backCoverField.setVisible(side.equals("Back"));
    }

    // Lets the user pick a cover file for the currently selected side and remembers its folder
    static void chooseCover(MediaEditor editor) {
        File file = ErrorReporter.chooseFile(editor.dialog, Settings.getLastDirectory(),
                editor.coverSelectButton.getText() + "-Cover ausw\u00e4hlen");
        if (file != null) {
            // Keeps the trailing separator, e.g. "C:\covers\a.jpg" gives "C:\covers\". The setting
            // is only written when the folder changed.
            String directory = file.getAbsolutePath().replace(file.getName(), "");
            if (!directory.equals(Settings.getLastDirectory())) {
                Settings.setLastDirectory(directory);
            }
            // The button text is the state that tells which side the chosen file belongs to; it is
            // set by selectCoverSide.
            if (editor.coverSelectButton.getText().equals("Front")) {
                editor.frontCoverField.setText(file.getAbsolutePath().replace("\\", "/"));
                editor.frontCoverField.setCaretPosition(0);
            } else {
                editor.backCoverField.setText(file.getAbsolutePath().replace("\\", "/"));
                editor.backCoverField.setCaretPosition(0);
            }
            // Both paths are passed so the preview reflects both sides after either one changes.
            editor.showCovers(editor.frontCoverField.getText(), editor.backCoverField.getText());
        }
    }

    // Loads data for the entered IMDb link; without an OFDb link all found values overwrite the fields
    static void fetchImdbData(MediaEditor editor) {
        try {
            editor.imdbUrlField.setText(Utils.normalizeUrl(editor.imdbUrlField.getText()));
            // Links are normalised first. Anything not starting with this exact https prefix does
            // nothing.
            if (editor.imdbUrlField.getText().startsWith("https://www.imdb.com/title/tt")) {
                boolean overwrite = false;
                // Without an OFDb film link, every non-empty value found replaces what is in the
                // fields. With one, only empty fields are filled, so OFDb values win.
                if (!editor.ofdbUrlField.getText().startsWith("http://www.ofdb.de/view.php?page=film&fid=")) {
                    overwrite = true;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("titel", editor.titleArea.getText());
                map.put("titel_ofdb", editor.ofdbTitleArea.getText());
                map.put("originaltitel", editor.originalTitleField.getText());
                map.put("originaltitel_ofdb", editor.ofdbOriginalTitleField.getText());
                map.put("regie", editor.directorField.getText());
                map.put("genre", editor.genreArea.getText());
                map.put("erscheinungsjahr", editor.yearField.getText());
                map.put("herstellungsland", editor.countryField.getText());
                map.put("inhalt", editor.plotArea.getText());
                // castArea can be null, and then the stored cast from movieData is sent unchanged.
                map.put("darsteller", editor.castArea != null ? editor.castArea.getText() : editor.movieData.get("darsteller"));
                map.put("laenge", editor.lengthField.getText());
                map.put("fsk", editor.fskBox.getSelectedItem().toString());
                map.put("ofdb", editor.ofdbUrlField.getText());
                // The cover path is stored relative to the image directory. If the current cover
                // came from IMDb ("_imdb_" in its name), it is taken from the cover cached for the
                // OFDb link instead, and is empty when nothing is cached.
                map.put("bild",
                        AppState.coverPath.contains("_imdb_")
                        ? AppState.cache.get(editor.ofdbUrlField.getText()) == null ? ""
                        : AppState.cache.get(editor.ofdbUrlField.getText()).replace(AppState.coverPath, "")
                                .replace(Settings.movieDir, "")
                        : AppState.coverPath.replace(Settings.movieDir, ""));
                map.put("imdb", editor.imdbUrlField.getText());
                map.put("imdbnote", editor.imdbNoteField.getText());
                map.put("imdbstimmen", editor.imdbVotesField.getText());
                map.put("imdbplatz", editor.imdbRankField.getText());
                map.put("staffelanzahl", editor.seasonCountField.getText());
                map.put("episodenanzahl", editor.episodeCountField.getText());
                HashMap<String, String> result;
                // Quick path, taken only with an OFDb link, a cached cover and every listed field
                // filled. Only fetchByUrl runs and the field-filling block is skipped, so just the
                // IMDb-specific values further down are applied.
                if (!overwrite && !map.get("bild").equals("") && AppState.cache.get(editor.ofdbUrlField.getText()) != null
                        && !map.get("titel").equals("") && !map.get("titel_ofdb").equals("")
                        && !map.get("originaltitel").equals("")
                        && !map.get("originaltitel_ofdb").equals("")
                        && !map.get("regie").equals("") && !map.get("genre").equals("")
                        && !map.get("erscheinungsjahr").equals("")
                        && !map.get("herstellungsland").equals("")
                        && !map.get("laenge").equals("") && !map.get("fsk").equals("")
                        && !map.get("inhalt").equals("") && !map.get("darsteller").equals("")) {
                    result = ImdbScraper.fetchByUrl(editor.imdbUrlField.getText());
                } else {
                    result = ImdbScraper.fetch(map, Settings.getScraperOptions(), false, false);
                    if (ImdbScraper.lastFetchSucceeded()) {
                        // Each field is filled only when it is empty or overwrite is set, and
                        // never with an empty result. The highlight colour marks what this fetch
                        // changed.
                        if ((editor.titleArea.getText().equals("") || overwrite) && !result.get("titel").equals("")) {
                            editor.titleArea.setText(result.get("titel"));
                            editor.titleArea.setBackground(Settings.highlightBackground);
                            editor.titleArea.setCaretPosition(0);
                        }
                        if ((editor.ofdbTitleArea.getText().equals("") || overwrite) && !result.get("titel_ofdb").equals("")) {
                            editor.ofdbTitleArea.setText(result.get("titel_ofdb"));
                            editor.ofdbTitleArea.setBackground(Settings.highlightBackground);
                            editor.ofdbTitleArea.setCaretPosition(0);
                        }
                        if ((editor.originalTitleField.getText().equals("") || overwrite)
                                && !result.get("originaltitel").equals("")) {
                            editor.originalTitleField.setText(result.get("originaltitel"));
                            editor.originalTitleField.setBackground(Settings.highlightBackground);
                            editor.originalTitleField.setCaretPosition(0);
                        }
                        if ((editor.ofdbOriginalTitleField.getText().equals("") || overwrite)
                                && !result.get("originaltitel_ofdb").equals("")) {
                            editor.ofdbOriginalTitleField.setText(result.get("originaltitel_ofdb"));
                            editor.ofdbOriginalTitleField.setBackground(Settings.highlightBackground);
                            editor.ofdbOriginalTitleField.setCaretPosition(0);
                        }
                        if ((editor.directorField.getText().equals("") || overwrite) && !result.get("regie").equals("")) {
                            editor.directorField.setText(result.get("regie"));
                            editor.directorField.setBackground(Settings.highlightBackground);
                            editor.directorField.setCaretPosition(0);
                        }
                        if ((editor.genreArea.getText().equals("") || overwrite) && !result.get("genre").equals("")) {
                            editor.genreArea.setText(result.get("genre"));
                            editor.genreArea.setBackground(Settings.highlightBackground);
                            editor.genreArea.setCaretPosition(0);
                        }
                        if ((editor.yearField.getText().equals("") || overwrite)
                                && !result.get("erscheinungsjahr").equals("")) {
                            editor.yearField.setText(result.get("erscheinungsjahr"));
                            editor.yearField.setBackground(Settings.highlightBackground);
                            editor.yearField.setCaretPosition(0);
                        }
                        if ((editor.countryField.getText().equals("") || overwrite)
                                && !result.get("herstellungsland").equals("")) {
                            editor.countryField.setText(result.get("herstellungsland"));
                            editor.countryField.setBackground(Settings.highlightBackground);
                            editor.countryField.setCaretPosition(0);
                        }
                        // Unlike the other fields, the plot is never overwritten, even when
                        // overwrite is set.
                        if (editor.plotArea.getText().equals("") && !result.get("inhalt").equals("")) {
                            editor.plotArea.setText(result.get("inhalt"));
                            editor.plotArea.setBackground(Settings.highlightBackground);
                            editor.plotArea.setCaretPosition(0);
                        }
                        // With no castArea, the cast is not touched at all.
                        if ((editor.castArea != null && (editor.castArea.getText().equals("") || overwrite))
                                && !result.get("darsteller").equals("")) {
                            editor.castArea.setText(result.get("darsteller"));
                            editor.castArea.setBackground(Settings.highlightBackground);
                            editor.castArea.setCaretPosition(0);
                        }
                        if ((editor.lengthField.getText().equals("") || overwrite) && !result.get("laenge").equals("")) {
                            editor.lengthField.setText(result.get("laenge"));
                            editor.lengthField.setBackground(Settings.highlightBackground);
                            editor.lengthField.setCaretPosition(0);
                        }
                        if ((editor.fskBox.getSelectedItem().equals("") || overwrite) && !result.get("fsk").equals("")) {
                            editor.fskBox.setSelectedItem(result.get("fsk"));
                            editor.fskBox.setToolTipText(Settings.fskTooltips.get(result.get("fsk")));
                            editor.fskBox.setBackground(Settings.highlightBackground);
                        }
                        // Only "bild" is null-checked. The other result keys must be present. The
                        // cover is shown with the image directory prefixed, since results hold
                        // relative paths.
                        if (result.get("bild") != null && !result.get("bild").equals("")) {
                            AppState.coverName = result.get("bild");
                            editor.rebuildCover(Settings.movieDir + result.get("bild"));
                        }
                    }
                }
                // Applies to both paths. These IMDb values replace the fields whenever the result
                // has them, regardless of overwrite.
                if (ImdbScraper.lastFetchSucceeded()) {
                    if (!result.get("imdb").equals("")) {
                        editor.imdbUrlField.setText(result.get("imdb"));
                        editor.imdbUrlField.setBackground(Settings.highlightBackground);
                        editor.imdbUrlField.setCaretPosition(0);
                    }
                    if (!result.get("imdbnote").equals("")) {
                        editor.imdbNotePanel.setToolTipText(Settings.fieldLabels.get("imdbnote") + ": "
                                + (result.get("imdbnote").equals("") ? "keine" : result.get("imdbnote")));
                        editor.imdbNotePanel.removeAll();
                        // The rating bar is rebuilt rather than updated. revalidate makes the
                        // panel lay out the new child.
                        editor.imdbNotePanel.add(editor.ratingFactory.createPanel(result.get("imdbnote"),
                                Settings.imdbNoteColor, Settings.noteBackground, 145, 10, 10));
                        editor.imdbNotePanel.revalidate();
                        editor.imdbNoteField.setText(result.get("imdbnote"));
                        editor.imdbNoteField.setBackground(Settings.highlightBackground);
                        editor.imdbNoteField.setCaretPosition(0);
                    }
                    if (!result.get("imdbstimmen").equals("")) {
                        editor.imdbVotesField.setText(result.get("imdbstimmen"));
                        editor.imdbVotesField.setBackground(Settings.highlightBackground);
                        editor.imdbVotesField.setCaretPosition(0);
                    }
                    if (!result.get("imdbplatz").equals("")) {
                        editor.imdbRankField.setText(result.get("imdbplatz"));
                        editor.imdbRankField.setBackground(Settings.highlightBackground);
                        editor.imdbRankField.setCaretPosition(0);
                    }
                    if (!result.get("staffelanzahl").equals("")) {
                        editor.seasonCountField.setText(result.get("staffelanzahl"));
                        editor.seasonCountField.setBackground(Settings.highlightBackground);
                        editor.seasonCountField.setCaretPosition(0);
                    }
                    if (!result.get("episodenanzahl").equals("")) {
                        editor.episodeCountField.setText(result.get("episodenanzahl"));
                        editor.episodeCountField.setBackground(Settings.highlightBackground);
                        editor.episodeCountField.setCaretPosition(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Saves and, on success, reopens the editor for the current movie on the same tab
    static void saveAndReload(MediaEditor editor, boolean flag) {
        // On a failed save the editor stays as it is. On success the movie is reloaded from the
        // database, so the new editor shows stored values, and the same tab stays selected.
        if (editor.validateAndSave()) {
            // The constructor taking parentDialog is used only when one is set.
            if (editor.parentDialog == null) {
                new MediaEditor(editor.mainWindow, DatabaseFacade.getInstance().findById(null, AppState.currentMovieId),
                        editor.tabbedPane.getSelectedIndex());
                return;
            }
            new MediaEditor(editor.mainWindow, DatabaseFacade.getInstance().findById(null, AppState.currentMovieId),
                    editor.parentDialog, editor.tabbedPane.getSelectedIndex());
        }
    }

    // Deletes the movie after confirmation and optionally opens the next selected one
    static void deleteMovie(MediaEditor editor) {
        // Only "Ja" confirms. Any other answer leaves the movie untouched.
        if (ErrorReporter.showConfirm(Messages.translate("DIALOGS.MOVIE_TO_DELETE"), editor.dialog, "Warnung",
                new ImageIcon(Settings.getImages().get(Settings.iconDir + "info.gif"))).intValue() == JOptionPane.YES_OPTION) {
            try {
                // An entry without an id has never been stored, so the dialog just closes without
                // deleting.
                if (editor.movieData.get("id") != null) {
                    DatabaseFacade.deleteRow(Integer.parseInt(editor.movieData.get("id")));
                    editor.mainWindow.reload(AppState.page, true);
                }
                editor.mainWindow.setEnabled(true);
                editor.saveBoundsAndClose();
                // The button label serves as the mode flag. Only the "delete and next" label opens
                // the next movie, and only when a movie table exists.
                if (AppState.mainTable != null
                        && editor.deleteAndNextButton.getText().equals(Messages.translate("EDIT_MOVIE.DELETE_AND_NEXT"))) {
                    // The next id comes from column 0 of the row selected after the deletion. A
                    // row must be selected, since -1 makes getValueAt fail.
                    int movieId = Integer.parseInt(AppState.mainTable
                            .getValueAt(AppState.mainTable.getSelectedRow(), 0).toString());
                    if (editor.parentDialog == null) {
                        new MediaEditor(editor.mainWindow, DatabaseFacade.getInstance().findById(null, movieId),
                                editor.tabbedPane.getSelectedIndex());
                        return;
                    }
                    new MediaEditor(editor.mainWindow, DatabaseFacade.getInstance().findById(null, movieId),
                            editor.parentDialog, editor.tabbedPane.getSelectedIndex());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
