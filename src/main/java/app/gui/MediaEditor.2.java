package app.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

import app.state.AppState;

/*
 * Editor form for a movie entry: builds the tabbed layout (overview with title, original
 * title, genre, director, country, year and length fields, media, format and cover
 * selectors) and refreshes the cover preview.
 */
public final class MediaEditor {

	private final ButtonFactory      buttonFactory = new ButtonFactory();

			   private JPanel headerPanel, imdbNotePanel;
				
	    private JComboBox<String> cutCombo;
	    private JComboBox<String> indexedCombo;
	    private JComboBox<String> editionCombo;
	    private JComboBox<String> colorCombo;
	    private JComboBox<String> filterCombo;
	    private JComboBox<String> tvNormCombo;
	    private JComboBox<String> listComboBox;
	    private JPanel           backCoverPanel;
	    private JCheckBox        seenCheckBox;
	    private JCheckBox        favoriteCheckBox;
	    private JTextField       detailField;
	    private JTextArea        plotArea;

	    private JTextArea        commentArea;
	    private JTextArea        commentArea2;
	    private JComboBox<String> fskFilterCombo;
	    private JTextField       valueField;
	    private JTextField       entryField;
	    private JTextField       infoField;
	    private JComboBox<String> imageFormatCombo;
	    
	    private JScrollPane      languageScroll;   
	    private JTabbedPane      tabbedPane;
	    private HashMap<String, String> movieData;

	    private JList<String>    awardList;
	   
	    
	    private boolean built = false;
		private JCheckBox checkBox;
		private JScrollPane scrollPane;
		private JPanel topPanel;
		private JLabel statusLabel;
		JComboBox<String> categoryComboBox;
		JComboBox<String> extraComboBox;
		JComboBox<String> optionComboBox;
		JComboBox<String> choiceComboBox;
		PickerComboBox coverChooser;
		PickerComboBox fskBox;
		PickerComboBox posterChooser;
		GUIMain mainWindow;
		JTextField ofdbUrlField;
		JCheckBox format3dBox;
		/**
		 * Set in createTabs: true while titleArea, not ofdbTitleArea, is the editor shown in the
		 * title scroll pane.
		 */
		boolean modified;
		JTextArea titleArea;
		JTextArea ofdbTitleArea;
		/**
		 * Set in createTabs: true while originalTitleField, not ofdbOriginalTitleField, is the
		 * editor shown in the original-title panel.
		 */
		boolean loaded;
		JTextField originalTitleField;
		JTextField ofdbOriginalTitleField;
		JTextField directorField;
		JTextArea genreArea;
		JTextField yearField;
		JTextField countryField;
		JTextField episodeLengthField;
		JTextField frontCoverField;
		JTextField backCoverField;
		JTextField lengthField;
		JList<String> languageList;
		JTextField coverPathField;
		/**
		 * Keyed by the same name given to each component with setName, which is also the movieData
		 * key the component shows.
		 */
		HashMap<String, JComponent> components;
		JTextField symlinkField;
		JTextField extraInfoField;
		protected JDialog dialog;

		/**
		 * Renderer that switches the list's tooltip as cells are rendered. It sets the tooltip on
		 * the whole list, not per cell. A negative index, a null value, a null tooltip list or an
		 * index past its end leaves the current tooltip unchanged.
		 */
		public final class TooltipListCellRenderer extends DefaultListCellRenderer {
	        public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
	            JComponent rendererComponent = (JComponent)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	            // -1 is passed when no list row is being rendered, and that case is skipped.
	            if (index >= 0) {
	                if (value != null) {
	                    if (this.tooltips != null) {
	                        if (index < this.tooltips.size()) {
	                            list.setToolTipText(this.tooltips.get(index));
	                        }
	                    }
	                }
	            }
	            return rendererComponent;
	        }

	
	        /**
	         * Indexed like the list rows; entry i is the tooltip for row i. It may be null or
	         * shorter than the list.
	         */
	        List<String> tooltips;
	    }

	    /**
	     * Lets Tab and Shift+Tab move between text components instead of being typed into them.
	     */
	    final class TabKeyAdapter extends KeyAdapter {
	        public final void keyPressed(KeyEvent event) {
	            // Key code 9 is Tab. Any extended modifier held, not only Shift, moves focus
	            // backward. Consuming the event stops a text area from inserting a tab character.
	            if (event.getKeyCode() == 9) {	 
	                if (event.getModifiersEx() > 0) {	
	                    ((JTextComponent)event.getSource()).transferFocusBackward();
	                } else {
	                    ((JTextComponent)event.getSource()).transferFocus();
	                }

	                event.consume();
	            }

	        }
	    }
	    
	    /**
	     * Opens the text context menu for the clicked text component. It is only attached to text
	     * components, because getComponent() is cast to JTextComponent.
	     */
	    final class PopupMouseAdapter extends MouseAdapter {
	        public final void mouseClicked(MouseEvent event) {
	            // Buttons 2 and 3 are the middle and right buttons; a left click never opens the
	            // menu.
	            if (event.getButton() == 2 || event.getButton() == 3) {	 
	                JPopupMenu menu;
	                (menu = (new TextContextMenu((JTextComponent)event.getComponent())).createMenu(true)).show(event.getComponent(), event.getX(), event.getY());
	            }

	        }
	    }
	    
	    /**
	     * On closing, re-enables the main window only if the editor's dataChanged flag is set.
	     * instant() runs in every case.
	     */
	    final class WindowCloseAdapter extends WindowAdapter {
	        private MediaEditor owner;

	        WindowCloseAdapter() {
	            this.owner = MediaEditor.this;
	        }

	        public final void windowClosing(WindowEvent event) {
	            if (this.owner.dataChanged) {
	                owner.mainWindow.setEnabled(true);
	            }

	            this.owner.instant();
	        }
	    }
	    
	    /**
	     * Builds all four tabs and replaces tabbedPane and topPanel on every call. movieData,
	     * components and mainWindow must already be set.
	     */
	    private JTabbedPane createTabs() {
	        this.tabbedPane = new JTabbedPane();
	        // Stores the full cover path before the preview is built. rebuildCover falls back to
	        // this value when it is handed an empty path. This line and the .equals calls below
	        // throw if movieData lacks "bild", "gesehen", "uschutz" or "format3d".
	        AppState.lastQuery = (Settings.movieDir + movieData.get("bild").toString());
	        // the preview is built with the previous preview panel as its parent
	        JPanel leftPanel = Utils.createCoverPanel(topPanel, movieData.get("titel"), movieData.get("ofdb"), Settings.movieDir + movieData.get("bild"), movieData.get("cover_front"), movieData.get("cover_back"), movieData.get("cut"), movieData.get("indiziert"), movieData.get("gesehen").equals("1"), movieData.get("uschutz").equals("1"), movieData.get("format3d").equals("1"), movieData.get("regionalcode"), 0, Settings.displayFlags()[2] == 1);
	        JPanel rightPanel;
	        // A new topPanel is created only after the preview exists; it then becomes the
	        // container that rebuildCover refills. Its fixed 124x408 size keeps the column width
	        // when the preview is swapped.
	        topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	        topPanel.setPreferredSize(new Dimension(124, 408));
	        topPanel.add(leftPanel);	   
	        (rightPanel = new JPanel(new GridBagLayout())).add(this.topPanel);
	        // The label is underlined when the local title differs from the "titel_ofdb" value.
	        // This marks a mismatch between the two title fields.
	        JLabel titleText = new JLabel("<html>" + (this.movieData.get("titel").equals(this.movieData.get("titel_ofdb")) ? new StringBuilder().append(Settings.fieldLabels.get("titel")).append(":").toString() : new StringBuilder().append("<u>").append(Settings.fieldLabels.get("titel")).append(":</u>").toString()) + "</html>");	            
	        titleArea = new JTextArea(this.movieData.get("titel"));
	        titleArea.setName("titel");
	        titleArea.setFont(Settings.labelFont);
	        titleArea.setForeground(Settings.labelColor);

	        // The cast unboxes the map value, so requiredFields must hold a Boolean for every key
	        // checked here. The same holds for each required check below.
	        if ((Boolean) Settings.requiredFields().get("titel") && this.movieData.get("titel").equals("")) {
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

	        if ((Boolean) Settings.requiredFields().get("titel") && this.movieData.get("titel_ofdb").equals("")) {
	            this.ofdbTitleArea.setBackground(Settings.requiredColor);
	        }

	        this.ofdbTitleArea.setRows(2);
	        this.ofdbTitleArea.setLineWrap(true);
	        this.ofdbTitleArea.setWrapStyleWord(true);
	        this.ofdbTitleArea.setCaretPosition(0);
	        Utils.setToolTip(this.ofdbTitleArea, Settings.fieldLabels.get("titel_ofdb") + " des Films");
	        this.components.put("titel_ofdb", this.ofdbTitleArea);
	        this.ofdbTitleArea.addMouseListener(new PopupMouseAdapter());
	        this.ofdbTitleArea.addKeyListener(new TitleFieldClearListener(this));
	        this.ofdbTitleArea.addFocusListener(new TitleLabelFocusListener2(this, titleText));
	        JScrollPane headerScrollPane = new JScrollPane();
	        headerScrollPane.setPreferredSize(new Dimension(226, 34));
	        // 31 is HORIZONTAL_SCROLLBAR_NEVER. Line wrap is on, so text wraps instead of
	        // scrolling sideways.
	        headerScrollPane.setHorizontalScrollBarPolicy(31);
	        headerScrollPane.setViewportView(this.titleArea);

	        titleText.setFont(Settings.labelFont);
	        titleText.setForeground(Settings.labelColor);
	        titleText.setPreferredSize(new Dimension(90, 20));
	        titleText.addMouseListener(new SortPaneToggleListener(this, headerScrollPane, titleText));
	        JPanel originalTitlePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	        originalTitlePanel.setPreferredSize(new Dimension(226, 20));
	        // Underlined when "originaltitel" differs from "originaltitel_ofdb", as with the title
	        // label.
	        JLabel originalTitleLabel = new JLabel("<html>" + (this.movieData.get("originaltitel").equals(this.movieData.get("originaltitel_ofdb")) ? new StringBuilder().append(Settings.fieldLabels.get("originaltitel")).append(":").toString() : new StringBuilder().append("<u>").append(Settings.fieldLabels.get("originaltitel")).append(":</u>").toString()) + "</html>");
	        originalTitleLabel.setFont(Settings.labelFont);
	        originalTitleLabel.setForeground(Settings.labelColor);
	        originalTitleLabel.setPreferredSize(new Dimension(90, 20));
	        originalTitleLabel.addMouseListener(new PanelToggleListener(this, originalTitlePanel, originalTitleLabel));
	        this.originalTitleField = new JTextField(this.movieData.get("originaltitel"));
	        this.originalTitleField.setName("originaltitel");
	        this.originalTitleField.setFont(Settings.fieldFont);
	        this.originalTitleField.setForeground(Settings.fieldColor);
	        this.originalTitleField.setPreferredSize(new Dimension(226, 20));
	        this.originalTitleField.setCaretPosition(0);
	        Utils.setToolTip(this.originalTitleField, Settings.fieldLabels.get("originaltitel") + " des Films");
	        if ((Boolean) Settings.requiredFields().get("originaltitel") && this.movieData.get("originaltitel").equals("")) {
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
	        if ((Boolean) Settings.requiredFields().get("originaltitel") && this.movieData.get("originaltitel_ofdb").equals("")) {
	            this.ofdbOriginalTitleField.setBackground(Settings.requiredColor);
	        }

	        this.components.put("originaltitel_ofdb", this.ofdbOriginalTitleField);
	        this.ofdbOriginalTitleField.addMouseListener(new PopupMouseAdapter());
	        this.ofdbOriginalTitleField.addKeyListener(new OriginalTitleFieldClearListener(this));
	        this.ofdbOriginalTitleField.addFocusListener(new OriginalTitleLabelFocusListener2(this, originalTitleLabel));
	        JLabel genreLabel = new JLabel(Settings.fieldLabels.get("genre") + ":");
	        genreLabel.setFont(Settings.labelFont);
	        genreLabel.setForeground(Settings.labelColor);
	        genreLabel.setPreferredSize(new Dimension(90, 20));
	        this.genreArea = new JTextArea(this.movieData.get("genre"));
	        this.genreArea.setName("genre");
	        this.genreArea.setFont(Settings.fieldFont);
	        this.genreArea.setForeground(Settings.fieldColor);
	        if ((Boolean) Settings.requiredFields().get("genre") && this.movieData.get("genre").equals("")) {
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
	        genreScrollPane.setHorizontalScrollBarPolicy(31);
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
	        if ((Boolean) Settings.requiredFields().get("regie") && this.movieData.get("regie").equals("")) {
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
	        if ((Boolean) Settings.requiredFields().get("herstellungsland") && this.movieData.get("herstellungsland").equals("")) {
	            this.countryField.setBackground(Settings.requiredColor);
	        }

	        this.countryField.addKeyListener(new CountryFieldReleaseListener(this));
	        JLabel lengthYearLabel = new JLabel(new StringBuilder().append("<html>").append(Settings.fieldLabels.get("laenge")).append("<span style=\"font-size:50%;\">").append("&nbsp;").append("</span>/<span style=\"font-size:50%;\">").append("&nbsp;").append("</span>").append(Settings.fieldLabels.get("erscheinungsjahr")).append(":</html>").toString());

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
	        Utils.setToolTip(this.yearField, new StringBuilder().append("<html>").append(Settings.fieldLabels.get("dvderscheinungsjahr")).append(" (4-stellig)<br>1900 &le; YYYY &le; aktuelles Jahr<br>mehrere Jahre mit Komma<br>Zeitspanne mit Bindestrich<br>Fragezeichen m\u00f6glich (20??)</html>").toString());

	        if ((Boolean) Settings.requiredFields().get("erscheinungsjahr") && this.movieData.get("erscheinungsjahr").equals("")) {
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

	        if ((Boolean) Settings.requiredFields().get("laenge") && this.movieData.get("laenge").equals("")) {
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
	        this.coverChooser = new PickerComboBox("typen/", Settings.mediaTypes, 50, true, false, Settings.displayFlags()[2] == 1);
	        this.coverChooser.setName("medientyp");
	        this.coverChooser.setFont(Settings.labelFont);
	        this.coverChooser.setForeground(Settings.labelColor);
	        this.coverChooser.addMouseListener(new ComboBoxItemEditor(this.mainWindow, "medientyp"));
	        this.coverChooser.setPreferredSize(new Dimension(90, 57));
	        // The initial selection is made before the item listener is added further down, so
	        // loading the entry fires no selection event. The fsk, regional code and 3D boxes
	        // follow the same order.
	        this.selectItem(this.movieData.get("medientyp"));
	        this.components.put("medientyp", this.coverChooser);
	        // Unlike most fields, a missing "medientyp" entry is treated as empty instead of
	        // throwing.
	        if ((Boolean) Settings.requiredFields().get("medientyp") && (this.movieData.get("medientyp") == null || this.movieData.get("medientyp").equals(""))) {
	            this.coverChooser.setBackground(Settings.requiredColor);
	        }

	        this.coverChooser.addItemListener(new MediaTypeSelectionListener(this));
	        // buildLanguageList must run first, because it provides languageList for the scroll
	        // pane. Its returned index 0 counts as "no language" for the required-field check.
	        int languageIndex = this.buildLanguageList(this.movieData.get("sprache")).intValue();	   
	        // Scroll bar policies 20 and 31 are VERTICAL_SCROLLBAR_AS_NEEDED and
	        // HORIZONTAL_SCROLLBAR_NEVER.
	        this.languageScroll = new JScrollPane(this.languageList, 20, 31);
	        this.languageScroll.setPreferredSize(new Dimension(226, 58));
	        this.languageList.ensureIndexIsVisible(languageIndex);
	        if ((Boolean) Settings.requiredFields().get("sprache") && languageIndex == 0) {
	            this.languageList.setBackground(Settings.requiredColor);
	        }

	        this.languageList.addListSelectionListener(new LanguageSelectionListener(this));
	        (leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5))).setPreferredSize(new Dimension(317, 408));
	        leftPanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
	        leftPanel.add(titleText);
	        leftPanel.add(headerScrollPane);

	        // Picks which title editor fills the header pane. "modified" ends up true exactly when
	        // titleArea is the visible one and false when ofdbTitleArea is. The tooltip states the
	        // article order the shown field uses.
	        if (!Settings.titleArticleFirst) {
	            this.modified = true;
	            headerScrollPane.setViewportView(this.titleArea);
	            titleText.setToolTipText(new StringBuilder().append("Reihenfolge: ").append(Settings.fieldLabels.get("titel")).append(", Artikel").toString());
	        } else {
	            this.modified = false;
	            headerScrollPane.setViewportView(this.ofdbTitleArea);
	            titleText.setToolTipText(new StringBuilder().append("Reihenfolge: Artikel ").append(Settings.fieldLabels.get("titel")).toString());
	        }

	        leftPanel.add(originalTitleLabel);
	        // Same choice for the original title. "loaded" is true exactly when originalTitleField
	        // is shown and false when ofdbOriginalTitleField is.
	        if (!Settings.originalTitleArticleFirst) {
	        	this.loaded = true;
	            originalTitlePanel.add(this.originalTitleField);
	            originalTitleLabel.setToolTipText(new StringBuilder().append("Reihenfolge: ").append(Settings.fieldLabels.get("originaltitel")).append(", Artikel").toString());
	        } else {
	        	this.loaded = false;
	            originalTitlePanel.add(this.ofdbOriginalTitleField);
	            originalTitleLabel.setToolTipText(new StringBuilder().append("Reihenfolge: Artikel ").append(Settings.fieldLabels.get("originaltitel")).toString());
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
	        if ((Boolean) Settings.requiredFields().get("fsk") && this.movieData.get("fsk").equals("")) {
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
	        // Alignment 0 is SwingConstants.CENTER.
	        captionLabel = new JLabel(Settings.fieldLabels.get("format3d"), 0);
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
	        this.posterChooser = new PickerComboBox("regionalcodes/", Settings.regionCodes, 40, true, true, Settings.displayFlags()[2] == 1);
	        this.posterChooser.setName("regionalcode");
	        this.posterChooser.setFont(Settings.fieldFont);
	        this.posterChooser.setForeground(Settings.fieldColor);
	        this.posterChooser.addMouseListener(new ComboBoxItemEditor(this.mainWindow, "regionalcode"));
	        this.posterChooser.setPreferredSize(new Dimension(90, 20));
	        this.posterChooser.setSelectedItem(this.movieData.get("regionalcode"));
	        this.posterChooser.setToolTipText(Settings.regionCodeTooltips.get(this.movieData.get("regionalcode")));
	        this.components.put("regionalcode", this.posterChooser);
	        if ((Boolean) Settings.requiredFields().get("regionalcode") && (this.movieData.get("regionalcode") == null || this.movieData.get("regionalcode").equals(""))) {
	            this.posterChooser.setBackground(Settings.requiredColor);
	        }

	        this.posterChooser.addItemListener(new RegionalCodeSelectionListener(this));
	        JLabel imageFormatLabel;
	        (imageFormatLabel = new JLabel("Bildformat:")).setFont(Settings.labelFont);
	        imageFormatLabel.setForeground(Settings.labelColor);
	        imageFormatLabel.setPreferredSize(new Dimension(90, 20));
	        this.imageFormatCombo = this.createComboBox("bildformat", Settings.imageFormatOptions(), "", 225, 20);
	        JPanel regionPanel;
	        (regionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0))).setPreferredSize(new Dimension(317, 20));
	        regionPanel.add(this.posterChooser);
	        regionPanel.add(this.imageFormatCombo);
	        leftPanel.add(regionPanel);
	        leftPanel.add(this.coverChooser);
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
	        if ((Boolean) Settings.requiredFields().get("symlink") && this.movieData.get("symlink").equals("")) {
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
	        contentPanel.add(leftPanel, "West");
	        contentPanel.add(sidePanel,"East");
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
	                // Calendar field 6 is DAY_OF_YEAR and field 1 is YEAR. Both must match for
	                // "today"; the same day of the year in another year counts as not today.
	                notCreatedToday = createdCal.get(6) == nowCal.get(6) && createdCal.get(1) == nowCal.get(1) ? 0 : 1;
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
	    private void rebuildCover(String bild) {
	    	// Old preview children are removed first so that only one preview is ever in topPanel.
	    	// revalidate below re-lays out the new child; repaint clears the area the old one
	    	// covered.
	    	this.topPanel.removeAll();
	        // An empty path keeps the previously shown cover instead of clearing it. The path
	        // actually used is written back, so the next empty call reuses it again.
	        if (bild.equals("")) {
	            bild = AppState.lastQuery;
	        }
	 
	        AppState.lastQuery = bild;      
	        this.topPanel.add(
	        		Utils.createCoverPanel(
	        				this.topPanel,
	                    this.titleArea.getText(),
	                    this.ofdbUrlField.getText(),
	                    bild,
	                    this.frontCoverField.getText(),
	                    this.backCoverField.getText(),
	                    this.cutCombo.getSelectedItem().toString(),
	                    this.indexedCombo.getSelectedItem().toString(),
	                    this.seenCheckBox.isSelected(),
	                    this.favoriteCheckBox.isSelected(),
	                    this.format3dBox.isSelected(),
	                    this.posterChooser.getSelectedItem().toString(),
	                    0,
	                    Settings.displayFlags()[2] == 1
	            ));
	        
	        this.topPanel.repaint();   
	        this.topPanel.revalidate();
	    }


}
