/*
 * Shows one catalogue record, a map of string values keyed by field name, in a dialog with an
 * overview tab and up to three more tabs: further info, own info and covers. The print constructor
 * can also turn the same record into a compact panel for printing. The main constructor disables
 * the main window, builds each tab that has data, restores the saved bounds and shows the dialog;
 * close() saves the bounds and enables the main window again. One selector panel is moved into
 * whichever tab is showing; it picks a field and a value, asks the database for matching titles
 * and steps to the nearest matching row of the main table. The seen, protected and 3D checkboxes
 * are the only values the user can change: toggling them relabels the close buttons, and closing
 * through one of those buttons writes the flags and a new edited time, then either patches the
 * main table or reloads it.
 */
package app.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultSingleSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.JTextComponent;

import norlavan.database.DatabaseFacade;
import norlavan.parser.Messages;
import app.state.AppState;

/**
 * Holds the state of one dialog; the Swing fields below are filled in while the main constructor
 * builds the tabs, so most are null on an instance made by the print constructor.
 */
public final class MovieDetailsDialog {
	/**
	 * One close button per tab that exists. updateButtonsState switches all of them together
	 * between the plain close label and the assume-and-close label, and each button's action tests
	 * its own label to decide whether to save before closing.
	 */
	JButton overviewCloseButton, furtherInfoCloseButton, ownInfoCloseButton, coverCloseButton;
	/**
	 * The three editable flags, checked when movieData holds "1" for them. Their current states,
	 * not the stored values, are what saveChanges writes and what the cover image is redrawn with.
	 */
	JCheckBox format3dCheckBox, seenCheckBox, protectedCheckBox;
	/**
	 * Container of the cover image; createCoverSection creates it and updateButtonsState empties
	 * and refills it, so the image reflects checkbox changes before they are saved.
	 */
	JPanel coverPanel;
	/**
	 * Kept so updateButtonsState can preview the new edited time; it is set only when the
	 * further-info tab is built.
	 */
	JTextField editedField;
	/**
	 * The record shown. Its keys double as column names in the SQL built by updateSelection and
	 * saveChanges; saveChanges writes the new flags and edited time into it, and createPrintPanel
	 * rewrites the cast entry in place.
	 */
	HashMap<String, String> movieData;
	boolean showMoreInfoTab = false, showCoverTab = false;

	/**
	 * Scratch reference to the root panel of the tab being built; each tab builder overwrites it,
	 * so afterwards it points only at the last tab built.
	 */
	private JPanel tabPanel;
	/**
	 * Value chooser of the selector; updateSelection shows it when values are matched as
	 * substrings and hides it when the whole field value is matched exactly.
	 */
	private JComboBox<String> selectionCombo = null;
	private boolean showOwnInfoTab = false;
	private DatabaseFacade database;
	private GUIMain mainWindow;
	/**
	 * previousMovieId and nextMovieId are the ids the selector buttons jump to, with 0 meaning no
	 * match in that direction; currentRowIndex is the main-table row that was selected when the
	 * selector was first built.
	 */
	private int dialogWidth, dialogHeight, previousMovieId = 0, nextMovieId = 0, currentRowIndex = 0;
	private JButton previousMovieButton = null, nextMovieButton = null;
	private JDialog dialog;
	private JEditorPane contentEditor;
	/**
	 * Taken in the main constructor; they enable or disable the plain previous and next buttons in
	 * every tab's button row.
	 */
	private boolean hasNextMovie = false, hasPreviousMovie = false;
	/**
	 * Ids from column 0 of every main-table row, in table order, collected once; updateSelection
	 * walks it outward from currentRowIndex.
	 */
	private List<Integer> movieIds = new ArrayList<>();
	private JTabbedPane tabbedPane;
	private JLabel selectionLabel = null;
	/**
	 * selectorPanel is built once and shared; the other four are holder panels, one per tab, into
	 * which showTab moves it.
	 */
	private JPanel selectorPanel = null, defaultTabPanel = null, furtherInfoPanel = null, ownInfoPanel = null, coverTabPanel = null;
	/**
	 * Cleared while updateSelection refills and preselects the value combo, so that preselection
	 * does not call updateSelection again from the combo's listener.
	 */
	private boolean handleSelectionEvents = true;
	
	/**
	 * Print constructor: stores the record and the 472 x 762 size that showPrintDialog centres its
	 * window with; no tabs or checkboxes are built, so only createPrintPanel and showPrintDialog
	 * fit this instance.
	 */
	MovieDetailsDialog(GUIMain mainWindow, HashMap<String, String> movieData, boolean printMode) {
		this.movieData = movieData;
		dialogWidth = 472;
		dialogHeight = 762;

		if (printMode)
			dialog = new JDialog(mainWindow);
	}
	
	/**
	 * selectedTab is the first letter of a tab title: "W", "E" or "F" selects the further-info,
	 * own-info or cover tab if that tab is built, and any other letter leaves the overview
	 * selected. The main window stays disabled until close() runs on this or a later dialog opened
	 * by navigation.
	 */
	MovieDetailsDialog(GUIMain mainWindow, HashMap<String, String> movieData, String selectedTab) {
		this.mainWindow = mainWindow;
		this.mainWindow.setEnabled(false);
		this.movieData = movieData;

		// Called before any panel is built, so award counts from an earlier dialog do not carry
		// over.
		AppState.awardCounts.clear();
		database = DatabaseFacade.getInstance();
		// hasPreviousMovie is true only for a selected row above the first; row 0 or no selection
		// (-1) disables the previous buttons.
		hasNextMovie = Utils.hasNextEntry();
		hasPreviousMovie = AppState.mainTable.getSelectedRow() > 0;
		dialogWidth = 925;
		dialogHeight = 722;
		// Upper bound for resizing, 975 x 772, enforced by the resize listener and setMaximumSize
		// below.
		final int maximumWidth = dialogWidth + 50, maximumHeight = dialogHeight + 50;
		dialog = new JDialog(mainWindow);
		// The title uses the "_ofdb" variant of the title key when Settings.useOfdbTitle is set,
		// followed by the formatted created and edited dates.
		dialog.setTitle(Messages.translate("MOVIE_DETAILS.TITLE") + " "
				+ Utils.formatTitle(this.movieData.get("titel" + (Settings.useOfdbTitle ? "_ofdb" : "")))
				+ Utils.formatDates(this.movieData.get("created"), this.movieData.get("edited")));
		// A tab is built only when at least one of its fields is non-empty; hasAnyValue needs
		// every listed key to be present in movieData.
		showMoreInfoTab = hasAnyValue(Settings.furtherInfoFields);
		showOwnInfoTab = hasAnyValue(Settings.ownInfoFields);
		showCoverTab = hasAnyValue(new String[] { "cover_front", "cover_back" });
		tabbedPane = new JTabbedPane();
		defaultTabPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		// The cast box gets what is left of 503 pixels after the content box and the optional
		// blocks, each of which costs its height plus the 5-pixel gap of the column's FlowLayout:
		// awards 132 + 5, EAN 44 + 5, comment 72 + 5. With contentHeight 200 and all three blocks
		// shown: 503 - 200 - 137 - 49 - 77 = 40.
		int castHeight = 503 - Settings.contentHeight;

		// Overview column with content, cast, availability and navigation buttons
		JPanel firstPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// Right-hand column of the overview, 451 x 660; the cover section fills the left side.
		firstPanel.setPreferredSize(new Dimension(451, 660));

		// Awards appear here only when the setting asks for them and the value is non-empty;
		// otherwise the further-info tab shows them.
		if (Settings.showAwardsOnOverview && this.movieData.get("awards") != null && !this.movieData.get("awards").equals("")) {
			firstPanel.add(createAwardsPane(), BorderLayout.NORTH);
			castHeight -= 137;
		}

		if (Settings.showEanOnOverview)
			castHeight -= 49;

		// commentPlacement 0 or 1 puts the comment on the overview, and createOwnInfoTab shows it
		// for 1 or higher: 0 overview only, 1 both, 2 or more the own-info tab only.
		if (Settings.commentPlacement < 2)
			castHeight -= 77;

		// Below 41 pixels the cast box is dropped and the content box takes over its room plus the
		// 5-pixel gap. In the example above, castHeight 40 gives a content box of 200 + 40 + 5 =
		// 245 pixels.
		if (castHeight > 40) {
			// Content with the cast list below
			firstPanel.add(createContentPanel(442, Settings.contentHeight, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED));
			firstPanel.add(createCastPanel(442, castHeight, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED));
		} else
			// Content only, taking over the space of the cast list
			firstPanel.add(createContentPanel(442, Settings.contentHeight + (castHeight + 5), ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED));

		if (Settings.showEanOnOverview) // EAN and label section
			firstPanel.add(createEanPanel());

		if (Settings.commentPlacement < 2)
			firstPanel.add(createCommentPanel(442, 72));

		// A non-empty lending date gives the text "lent to <person> on <date>"; otherwise the
		// entry counts as present, and it reads as ready to play only when at least one of the two
		// link fields is non-empty. Both "symlink" and "symlink2" must be present in the map.
		String status = this.movieData.get("verliehen_am") != null && !this.movieData.get("verliehen_am").equals("")
				? "Ausgeliehen an " + this.movieData.get("verliehen_an") + " am "
						+ Utils.formatDate(this.movieData.get("verliehen_am"), false)
				: "Vorhanden und " + (this.movieData.get("symlink").equals("")
						&& this.movieData.get("symlink2").equals("") ? "nicht verlinkt"
								: "zum sofortigen Abspielen bereit");
		// The widths in this box add up to 428 pixels per row: 329 availability + 6 spacer + 51
		// label + 42 quantity, then 329 location + 4 spacer + 95 seen box, then 329 number + 4 +
		// 95 protected box.
		JTextField availabilityField = new JTextField(status);
		availabilityField.setEditable(false);
		availabilityField.setFont(Settings.valueFont);
		availabilityField.setForeground(Settings.valueColor);
		availabilityField.setBackground(Settings.fieldBackground);
		availabilityField.setSelectedTextColor(Settings.selectionColor);
		availabilityField.setPreferredSize(new Dimension(329, 20));
		availabilityField.setCaretPosition(0);
		availabilityField.addMouseListener(new TextContextMenuListener());
		JLabel quantityLabel = new JLabel(Settings.fieldLabels.get("anzahl") + ":");
		quantityLabel.setPreferredSize(new Dimension(51, 20));
		quantityLabel.setFont(Settings.labelFont);
		quantityLabel.setForeground(Settings.labelColor);
		JTextField quantityField = new JTextField(this.movieData.get("anzahl"));
		quantityField.setEditable(false);
		quantityField.setFont(Settings.valueFont);
		quantityField.setForeground(Settings.valueColor);
		quantityField.setBackground(Settings.fieldBackground);
		quantityField.setSelectedTextColor(Settings.selectionColor);
		quantityField.setPreferredSize(new Dimension(42, 20));
		quantityField.setCaretPosition(0);
		quantityField.addMouseListener(new TextContextMenuListener());
		JTextField locationField = new JTextField(this.movieData.get("ort"));
		locationField.setEditable(false);
		locationField.setFont(Settings.valueFont);
		locationField.setForeground(Settings.valueColor);
		locationField.setBackground(Settings.fieldBackground);
		locationField.setSelectedTextColor(Settings.selectionColor);
		locationField.setPreferredSize(new Dimension(329, 20));
		locationField.setCaretPosition(0);
		locationField.addMouseListener(new TextContextMenuListener());
		// The listener is attached only after the initial state is set, so loading the stored
		// value does not count as a change; the same order is used for the protected and 3D boxes.
		seenCheckBox = new JCheckBox();
		seenCheckBox.setPreferredSize(new Dimension(17, 18));
		seenCheckBox.setFocusPainted(false);
		seenCheckBox.setBackground(Settings.checkBoxBackground);
		seenCheckBox.setEnabled(true);

		if (this.movieData.get("gesehen") != null && this.movieData.get("gesehen").equals("1"))
			seenCheckBox.setSelected(true);

		seenCheckBox.addItemListener(new SelectionChangeListener(this));
		JLabel seenLabel = new JLabel(Settings.fieldLabels.get("gesehen"), SwingConstants.CENTER);
		seenLabel.setPreferredSize(new Dimension(76, 18));
		seenLabel.setFont(Settings.valueFont);
		seenLabel.setForeground(Settings.valueColor);
		seenLabel.setBorder(new EmptyBorder(0, 0, 2, 0));
		// A left click on the caption toggles the box; setSelected fires the box's item listener
		// just as a click on the box itself would.
		seenLabel.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getButton() == MouseEvent.BUTTON1)
					seenCheckBox.setSelected(!seenCheckBox.isSelected());
			}
		});
		JPanel seenPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		seenPanel.setPreferredSize(new Dimension(95, 20));
		seenPanel.setBackground(Settings.checkBoxBackground);
		seenPanel.setBorder(BorderFactory.createLineBorder(Settings.borderColor));
		seenPanel.add(seenLabel);
		seenPanel.add(seenCheckBox);
		protectedCheckBox = new JCheckBox();
		protectedCheckBox.setPreferredSize(new Dimension(17, 18));
		protectedCheckBox.setFocusPainted(false);
		protectedCheckBox.setBackground(Settings.checkBoxBackground);
		protectedCheckBox.setEnabled(true);

		if (this.movieData.get("uschutz") != null && this.movieData.get("uschutz").equals("1"))
			protectedCheckBox.setSelected(true);

		protectedCheckBox.addItemListener(new SelectionChangeListener(this));
		JLabel protectedLabel = new JLabel(Settings.fieldLabels.get("uschutz"), SwingConstants.CENTER);
		protectedLabel.setPreferredSize(new Dimension(76, 18));
		protectedLabel.setFont(Settings.valueFont);
		protectedLabel.setForeground(Settings.valueColor);
		protectedLabel.setBorder(new EmptyBorder(0, 0, 2, 0));
		protectedLabel.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getButton() == MouseEvent.BUTTON1)
					protectedCheckBox.setSelected(!protectedCheckBox.isSelected());
			}
		});
		JPanel protectedPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		protectedPanel.setPreferredSize(new Dimension(95, 20));
		protectedPanel.setBackground(Settings.checkBoxBackground);
		protectedPanel.setBorder(BorderFactory.createLineBorder(Settings.borderColor));
		protectedPanel.add(protectedLabel);
		protectedPanel.add(protectedCheckBox);
		// Titled box holding availability, quantity, location, number and the two flag boxes; its
		// title names location and number using the configured field labels.
		JPanel infoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
		infoPanel.setPreferredSize(new Dimension(442, 100));
		infoPanel.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(null, Settings.borderColor),
				"Verf\u00fcbarkeit / " + Settings.fieldLabels.get("ort") + " / "
						+ Settings.fieldLabels.get("nr") + ":"));
		infoPanel.add(availabilityField);
		JLabel quantitySeparator = new JLabel();
		quantitySeparator.setPreferredSize(new Dimension(6, 20));
		infoPanel.add(quantitySeparator);
		infoPanel.add(quantityLabel);
		infoPanel.add(quantityField);
		infoPanel.add(locationField);
		JLabel locationSeparator = new JLabel();
		locationSeparator.setPreferredSize(new Dimension(4, 20));
		infoPanel.add(locationSeparator);
		infoPanel.add(seenPanel);
		JTextField numberField = new JTextField(this.movieData.get("nr"));
		numberField.setEditable(false);
		numberField.setFont(Settings.valueFont);
		numberField.setForeground(Settings.valueColor);
		numberField.setBackground(Settings.fieldBackground);
		numberField.setSelectedTextColor(Settings.selectionColor);
		numberField.setPreferredSize(new Dimension(329, 20));
		numberField.setCaretPosition(0);
		numberField.addMouseListener(new TextContextMenuListener());
		infoPanel.add(numberField);
		JLabel locationSeparator2 = new JLabel();
		locationSeparator2.setPreferredSize(new Dimension(4, 20));
		infoPanel.add(locationSeparator2);
		infoPanel.add(protectedPanel);
		firstPanel.add(infoPanel);
		// Mode 1 creates overviewCloseButton, which updateButtonsState always relabels because the
		// overview always exists.
		firstPanel.add(createButtonPanel(1));
		// The cover section is built with height 600, the one value that makes it add the ratings,
		// the link buttons and defaultTabPanel, which is the overview's holder for the selector.
		tabPanel = new JPanel(new BorderLayout());
		tabPanel.add(createCoverSection(600, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED), BorderLayout.WEST);
		tabPanel.add(firstPanel, BorderLayout.EAST);
		tabbedPane.add("\u00dcbersicht", tabPanel);

		// Further-info tab: two 451-pixel columns of text boxes and technical details, built only
		// when one of Settings.furtherInfoFields has a value.
		if (showMoreInfoTab) {
			furtherInfoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			JPanel leftColumn = new JPanel(new FlowLayout(FlowLayout.LEFT));
			leftColumn.setPreferredSize(new Dimension(451, 600));
			JPanel rightColumn = new JPanel(new FlowLayout(FlowLayout.LEFT));
			rightColumn.setPreferredSize(new Dimension(451, 600));
			JPanel alternativeTitlesPanel = new JPanel();
			alternativeTitlesPanel.setLayout(new BorderLayout());
			alternativeTitlesPanel.setPreferredSize(new Dimension(442, 132));
			// Alternative titles are stored pipe-separated and shown one per line, for example
			// "A|B" becomes "A", newline, "B".
			JTextArea alternativeTitlesArea = new JTextArea(this.movieData.get("alternativtitel").replace("|", "\n"));
			alternativeTitlesArea.setEditable(false);
			alternativeTitlesArea.setLineWrap(true);
			alternativeTitlesArea.setWrapStyleWord(true);
			alternativeTitlesArea.setFont(Settings.valueFont);
			alternativeTitlesArea.setForeground(Settings.valueColor);
			alternativeTitlesArea.setBackground(Settings.fieldBackground);
			alternativeTitlesArea.setSelectedTextColor(Settings.selectionColor);
			alternativeTitlesArea.addMouseListener(new TextContextMenuListener());
			JScrollPane alternativeTitlesScrollPane = new JScrollPane();
			alternativeTitlesScrollPane
					.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor),
							Settings.fieldLabels.get("alternativtitel") + ":"));
			alternativeTitlesScrollPane.setViewportView(alternativeTitlesArea);
			alternativeTitlesPanel.add(alternativeTitlesScrollPane, BorderLayout.CENTER);
			leftColumn.add(alternativeTitlesPanel);
			int additionalHeight = 0;

			// The EAN block moves here when it is not on the overview, and the subtitle and
			// soundtrack boxes below give up 23 and 26 pixels, 49 in all, to make room.
			if (!Settings.showEanOnOverview) {
				additionalHeight = 49;
				leftColumn.add(createEanPanel());
			}

			JPanel subtitlePanel = new JPanel();
			subtitlePanel.setLayout(new BorderLayout());
			subtitlePanel.setPreferredSize(new Dimension(442, 204 - (Settings.showEanOnOverview ? 0 : 23)));
			JTextArea subtitleArea = new JTextArea(this.movieData.get("untertitel"));
			subtitleArea.setEditable(false);
			subtitleArea.setLineWrap(true);
			subtitleArea.setWrapStyleWord(true);
			subtitleArea.setFont(Settings.valueFont);
			subtitleArea.setForeground(Settings.valueColor);
			subtitleArea.setBackground(Settings.fieldBackground);
			subtitleArea.setSelectedTextColor(Settings.selectionColor);
			subtitleArea.addMouseListener(new TextContextMenuListener());
			JScrollPane subtitleScrollPane = new JScrollPane();
			subtitleScrollPane.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(null, Settings.borderColor), Settings.fieldLabels.get("untertitel") + ":"));
			subtitleScrollPane.setViewportView(subtitleArea);
			subtitlePanel.add(subtitleScrollPane, BorderLayout.CENTER);
			leftColumn.add(subtitlePanel);
			JPanel soundtrackPanel = new JPanel();
			soundtrackPanel.setLayout(new BorderLayout());
			soundtrackPanel.setPreferredSize(new Dimension(442, 207 - (Settings.showEanOnOverview ? 0 : 26)));
			JTextArea soundtrackArea = new JTextArea(this.movieData.get("soundtracks"));
			soundtrackArea.setEditable(false);
			soundtrackArea.setLineWrap(true);
			soundtrackArea.setWrapStyleWord(true);
			soundtrackArea.setFont(Settings.valueFont);
			soundtrackArea.setForeground(Settings.valueColor);
			soundtrackArea.setBackground(Settings.fieldBackground);
			soundtrackArea.setSelectedTextColor(Settings.selectionColor);
			soundtrackArea.addMouseListener(new TextContextMenuListener());
			JScrollPane soundtrackScrollPane = new JScrollPane();
			soundtrackScrollPane.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(null, Settings.borderColor), Settings.fieldLabels.get("soundtracks") + ":"));
			soundtrackScrollPane.setViewportView(soundtrackArea);
			soundtrackPanel.add(soundtrackScrollPane, BorderLayout.CENTER);
			leftColumn.add(soundtrackPanel);
			JPanel productionDatePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			productionDatePanel.setPreferredSize(new Dimension(442, 273 - additionalHeight));
			JPanel productionDateFieldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
			productionDateFieldPanel.setPreferredSize(new Dimension(221, 55));
			productionDateFieldPanel
					.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor),
							Settings.fieldLabels.get("dvderscheinungsjahr") + ":"));
			JLabel productionLabel = ErrorReporter
					.createLabel(Settings.fieldLabels.get("dvderscheinungsjahr") + ":", 104, 20, true);
			productionDateFieldPanel.add(productionLabel);
			JLabel productionValueLabel = ErrorReporter.createLabel(this.movieData.get("dvderscheinungsjahr"), 105);
			productionDateFieldPanel.add(productionValueLabel);
			JPanel priceFieldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
			priceFieldPanel
					.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor),
							Settings.fieldLabels.get("kaufpreis") + ":"));
			priceFieldPanel.setPreferredSize(new Dimension(221, 55));
			JLabel priceLabel = ErrorReporter.createLabel(Settings.fieldLabels.get("kaufpreis") + ":", 107, 20, true);
			priceFieldPanel.add(priceLabel);
			JLabel priceValueLabel = ErrorReporter.createLabel(this.movieData.get("kaufpreis"), 91);
			priceFieldPanel.add(priceValueLabel);
			JLabel priceSeparator = ErrorReporter.createSpacer(3, 20);
			priceFieldPanel.add(priceSeparator);
			JLabel currencyLabel = ErrorReporter.createLabel(
					"\u20ac", 8,
					20, true);
			priceFieldPanel.add(currencyLabel);
			JPanel productionDateRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			productionDateRow.add(productionDateFieldPanel);
			productionDateRow.add(priceFieldPanel);
			leftColumn.add(productionDateRow);

			// The list view is used when awards are not on the overview and exist. The plain-text
			// branch covers every other case, including awards that the overview already shows.
			if (!Settings.showAwardsOnOverview && this.movieData.get("awards") != null && !this.movieData.get("awards").equals("")) {
				rightColumn.add(createAwardsPane(), BorderLayout.NORTH);
			} else {
				// Awards as plain text
				JPanel awardsPanel = new JPanel();
				awardsPanel.setLayout(new BorderLayout());
				awardsPanel.setPreferredSize(new Dimension(442, 132));
				// Entries are "name:count" separated by ";", for example "Prize A:2;Prize B:1"
				// becomes two lines, "Prize A - Anzahl: 2" and "Prize B - Anzahl: 1".
				JTextArea awardsArea = new JTextArea(this.movieData.get("awards").replace(";", "\n").replace(":", " - Anzahl: "));
				awardsArea.setEditable(false);
				awardsArea.setLineWrap(true);
				awardsArea.setWrapStyleWord(true);
				awardsArea.setFont(Settings.valueFont);
				awardsArea.setForeground(Settings.valueColor);
				awardsArea.setBackground(Settings.fieldBackground);
				awardsArea.setSelectedTextColor(Settings.selectionColor);
				awardsArea.addMouseListener(new TextContextMenuListener());
				JScrollPane awardsScrollPane = new JScrollPane();
				awardsScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor), Settings.fieldLabels.get("awards") + ":"));
				awardsScrollPane.setViewportView(awardsArea);
				awardsPanel.add(awardsScrollPane, BorderLayout.CENTER);
				rightColumn.add(awardsPanel, BorderLayout.NORTH);
			}

			// furtherInfoPanel is the holder that showTab moves the selector into when this tab is
			// selected.
			leftColumn.add(furtherInfoPanel);
			JPanel fileInfoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			fileInfoPanel.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(null, Settings.borderColor), "Datei-Informationen"));
			fileInfoPanel.setPreferredSize(new Dimension(442, 73));
			// The stored path uses "/"; on Windows every "/" is shown as "\".
			JLabel filePathLabel = ErrorReporter.createLabel(this.movieData.get("symlink")
					.replace("/", Settings.isWindows ? "\\" : "/"), 429);
			fileInfoPanel.add(filePathLabel);
			JLabel fileInfoSeparator1 = ErrorReporter.createSpacer(430, 5);
			fileInfoPanel.add(fileInfoSeparator1);
			JLabel fileDateLabel = ErrorReporter
					.createLabel(Settings.fieldLabels.get("dateidatum") + ":", 103, 20, true);
			fileInfoPanel.add(fileDateLabel);
			JLabel fileDateValueLabel = ErrorReporter
					.createLabel(Utils.formatDate(this.movieData.get("dateidatum"), false), 84);
			fileInfoPanel.add(fileDateValueLabel);
			JLabel fileInfoSeparator2 = ErrorReporter.createSpacer(3, 20);
			fileInfoPanel.add(fileInfoSeparator2);
			JLabel fileSizeLabel = ErrorReporter
					.createLabel(Settings.fieldLabels.get("dateigroesse") + ":", 103, 20, true);
			fileInfoPanel.add(fileSizeLabel);
			JLabel fileSizeValueLabel = ErrorReporter.createLabel(Utils.formatFileSize(this.movieData.get("dateigroesse")), 80);
			fileInfoPanel.add(fileSizeValueLabel);
			JLabel fileInfoSeparator3 = ErrorReporter.createSpacer(3, 20);
			fileInfoPanel.add(fileInfoSeparator3);
			// The unit text is picked from Settings.sizeUnits by Settings.sizeUnitIndex and shown
			// next to the size formatted by Utils.formatFileSize.
			JLabel fileSizeUnitLabel = ErrorReporter.createLabel(
					Settings.sizeUnits[Settings.sizeUnitIndex], 53);
			fileInfoPanel.add(fileSizeUnitLabel);
			rightColumn.add(fileInfoPanel);
			JPanel videoInfoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			videoInfoPanel.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(null, Settings.borderColor), "Video-Informationen"));
			videoInfoPanel.setPreferredSize(new Dimension(442, 126));
			JLabel videoInfoSeparator1 = ErrorReporter.createSpacer(430, 4);
			videoInfoPanel.add(videoInfoSeparator1);
			JLabel containerLabel = ErrorReporter
					.createLabel(Settings.fieldLabels.get("videocontainer") + ":", 103, 20, true);
			videoInfoPanel.add(containerLabel);
			JLabel containerValueLabel = ErrorReporter.createLabel(this.movieData.get("videocontainer"), 84);
			videoInfoPanel.add(containerValueLabel);
			JLabel videoInfoSeparator2 = ErrorReporter.createSpacer(3, 20);
			videoInfoPanel.add(videoInfoSeparator2);
			JLabel videoDurationLabel = ErrorReporter
					.createLabel(Settings.fieldLabels.get("videolaenge") + ":", 103, 20, true);
			videoInfoPanel.add(videoDurationLabel);
			JLabel videoDurationValueLabel = ErrorReporter.createLabel(Utils.formatDuration(this.movieData.get("videolaenge")), 80);
			videoInfoPanel.add(videoDurationValueLabel);
			JLabel videoInfoSeparator3 = ErrorReporter.createSpacer(3, 20);
			videoInfoPanel.add(videoInfoSeparator3);
			// The caption is derived from the configured time format: an "HH:" or "H:" prefix
			// becomes "Laufzeit", and "Min.", "M:S" and "Sek." become the spelled-out unit words;
			// a format of "Min.", for example, shows "Minuten".
			JLabel runtimeLabel = ErrorReporter
					.createLabel(
							"<html>" + Settings.timeFormat
									.replaceAll("HH:|H:", "Laufzeit")
									.replace("Min.", "Minuten")
									.replace("M:S", "Minuten")
									.replace("Sek.", "Sekunden") + "</html>",
							54, 20, true);
			videoInfoPanel.add(runtimeLabel);
			JLabel videoInfoSeparator4 = ErrorReporter.createSpacer(430, 5);
			videoInfoPanel.add(videoInfoSeparator4);
			JLabel videoCodecLabel = ErrorReporter
					.createLabel(Settings.fieldLabels.get("videocodec") + ":", 103, 20, true);
			videoInfoPanel.add(videoCodecLabel);
			JLabel videoCodecValueLabel = ErrorReporter.createLabel(this.movieData.get("videocodec"), 84);
			videoInfoPanel.add(videoCodecValueLabel);
			JLabel videoInfoSeparator5 = ErrorReporter.createSpacer(3, 20);
			videoInfoPanel.add(videoInfoSeparator5);
			JLabel videoResolutionLabel = ErrorReporter
					.createLabel("Aufl\u00f6sung (BxH):", 103, 20, true);
			videoInfoPanel.add(videoResolutionLabel);
			JLabel videoResolutionWidthLabel = ErrorReporter.createLabel(
					Utils.formatNumber(this.movieData.get("videobreite")), 54);
			videoInfoPanel.add(videoResolutionWidthLabel);
			JLabel videoResolutionSeparator = ErrorReporter.createLabel("x", 26, 20, false);
			videoInfoPanel.add(videoResolutionSeparator);
			JLabel videoResolutionSpacer = ErrorReporter.createSpacer(2, 20);
			videoInfoPanel.add(videoResolutionSpacer);
			JLabel videoResolutionHeightLabel = ErrorReporter.createLabel(
					Utils.formatNumber(this.movieData.get("videohoehe")), 54);
			videoInfoPanel.add(videoResolutionHeightLabel);
			JLabel videoInfoSeparator6 = ErrorReporter.createSpacer(430, 5);
			videoInfoPanel.add(videoInfoSeparator6);
			JLabel aspectRatioLabel = ErrorReporter
					.createLabel(Settings.fieldLabels.get("videoaspect") + ":", 103, 20, true);
			videoInfoPanel.add(aspectRatioLabel);
			JLabel aspectRatioValueLabel = ErrorReporter.createLabel(this.movieData.get("videoaspect"), 84);
			videoInfoPanel.add(aspectRatioValueLabel);
			JLabel videoInfoSeparator7 = ErrorReporter.createSpacer(3, 20);
			videoInfoPanel.add(videoInfoSeparator7);
			JLabel videoBitrateLabel = ErrorReporter
					.createLabel(Settings.fieldLabels.get("videobitrate") + ":", 103, 20, true);
			videoInfoPanel.add(videoBitrateLabel);
			JLabel videoBitrateValueLabel = ErrorReporter.createLabel(
					Utils.formatNumber(this.movieData.get("videobitrate")), 80);
			videoInfoPanel.add(videoBitrateValueLabel);
			JLabel videoBitrateSeparator = ErrorReporter.createSpacer(3, 20);
			videoInfoPanel.add(videoBitrateSeparator);
			JLabel videoBitrateUnitLabel = ErrorReporter
					.createLabel("kbps", 54,
							20, true);
			videoInfoPanel.add(videoBitrateUnitLabel);
			JLabel videoInfoSeparator8 = ErrorReporter.createSpacer(430, 5);
			videoInfoPanel.add(videoInfoSeparator8);
			JLabel frameRateLabel = ErrorReporter
					.createLabel(Settings.fieldLabels.get("videoframerate") + ":", 103, 20, true);
			videoInfoPanel.add(frameRateLabel);
			JLabel frameRateValueLabel = ErrorReporter.createLabel(this.movieData.get("videoframerate"), 84);
			videoInfoPanel.add(frameRateValueLabel);
			JLabel videoInfoSeparator9 = ErrorReporter.createSpacer(3, 20);
			videoInfoPanel.add(videoInfoSeparator9);
			JLabel trackCountLabel = ErrorReporter
					.createLabel(Settings.fieldLabels.get("textcount") + ":", 103, 20, true);
			videoInfoPanel.add(trackCountLabel);
			JLabel trackCountValueLabel = ErrorReporter.createLabel(this.movieData.get("textcount"), 80);
			videoInfoPanel.add(trackCountValueLabel);
			JLabel videoInfoSeparator10 = ErrorReporter.createSpacer(3, 20);
			videoInfoPanel.add(videoInfoSeparator10);
			// Singular "Track" only for a count of exactly "1"; "0", "2" or an empty count all
			// show "Tracks". The same rule is used for the audio track count.
			JLabel trackSuffixLabel = ErrorReporter.createLabel("Track" + (this.movieData.get("textcount").equals("1") ? "" : "s"), 54, 20, true);
			videoInfoPanel.add(trackSuffixLabel);
			rightColumn.add(videoInfoPanel);
			JPanel audioInfoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			audioInfoPanel.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(null, Settings.borderColor), "Audio-Informationen"));
			audioInfoPanel.setPreferredSize(new Dimension(442, 100));
			JLabel audioInfoSeparator1 = ErrorReporter.createSpacer(430, 4);
			audioInfoPanel.add(audioInfoSeparator1);
			JLabel audioCodecLabel = ErrorReporter
					.createLabel(Settings.fieldLabels.get("audiocodec") + ":", 103, 20, true);
			audioInfoPanel.add(audioCodecLabel);
			JLabel audioCodecValueLabel = ErrorReporter.createLabel(this.movieData.get("audiocodec"), 84);
			audioInfoPanel.add(audioCodecValueLabel);
			JLabel audioInfoSeparator2 = ErrorReporter.createSpacer(3, 20);
			audioInfoPanel.add(audioInfoSeparator2);
			JLabel audioBitrateLabel = ErrorReporter
					.createLabel(Settings.fieldLabels.get("audiobitrate") + ":", 103, 20, true);
			audioInfoPanel.add(audioBitrateLabel);
			JLabel audioBitrateValueLabel = ErrorReporter.createLabel(Utils.formatNumber(this.movieData.get("audiobitrate")), 80);
			audioInfoPanel.add(audioBitrateValueLabel);
			JLabel audioInfoSeparator3 = ErrorReporter.createSpacer(3, 20);
			audioInfoPanel.add(audioInfoSeparator3);
			JLabel audioBitrateUnitLabel = ErrorReporter
					.createLabel("kbps", 54,
							20, true);
			audioInfoPanel.add(audioBitrateUnitLabel);
			JLabel audioInfoSeparator4 = ErrorReporter.createSpacer(430, 5);
			audioInfoPanel.add(audioInfoSeparator4);
			JLabel audioBitrateModeLabel = ErrorReporter
					.createLabel(Settings.fieldLabels.get("audiobitratenmodus") + ":", 103, 20, true);
			audioInfoPanel.add(audioBitrateModeLabel);
			JLabel audioBitrateModeValueLabel = ErrorReporter.createLabel(this.movieData.get("audiobitratenmodus"), 84);
			audioInfoPanel.add(audioBitrateModeValueLabel);
			JLabel audioInfoSeparator5 = ErrorReporter.createSpacer(3, 20);
			audioInfoPanel.add(audioInfoSeparator5);
			JLabel audioSampleLabel = ErrorReporter
					.createLabel(Settings.fieldLabels.get("audiosamplingrate") + ":", 103, 20, true);
			audioInfoPanel.add(audioSampleLabel);
			JLabel audioSampleValueLabel = ErrorReporter.createLabel(this.movieData.get("audiosamplingrate"), 80);
			audioInfoPanel.add(audioSampleValueLabel);
			JLabel audioInfoSeparator6 = ErrorReporter.createSpacer(2, 20);
			audioInfoPanel.add(audioInfoSeparator6);
			JLabel audioSampleUnitLabel = ErrorReporter.createLabel(
					"kHz", 54, 20, true);
			audioInfoPanel.add(audioSampleUnitLabel);
			JLabel audioInfoSeparator7 = ErrorReporter.createSpacer(430, 5);
			audioInfoPanel.add(audioInfoSeparator7);
			JLabel audioChannelLabel = ErrorReporter
					.createLabel(Settings.fieldLabels.get("audiokanalmodus") + ":", 103, 20, true);
			audioInfoPanel.add(audioChannelLabel);
			JLabel audioChannelValueLabel = ErrorReporter.createLabel(this.movieData.get("audiokanalmodus"), 84);
			audioInfoPanel.add(audioChannelValueLabel);
			JLabel audioInfoSeparator8 = ErrorReporter.createSpacer(3, 20);
			audioInfoPanel.add(audioInfoSeparator8);
			JLabel audioCountLabel = ErrorReporter
					.createLabel(Settings.fieldLabels.get("audiocount") + ":", 103, 20, true);
			audioInfoPanel.add(audioCountLabel);
			JLabel audioCountValueLabel = ErrorReporter.createLabel(this.movieData.get("audiocount"), 80);
			audioInfoPanel.add(audioCountValueLabel);
			JLabel audioInfoSeparator9 = ErrorReporter.createSpacer(2, 20);
			audioInfoPanel.add(audioInfoSeparator9);
			JLabel audioTrackLabel = ErrorReporter.createLabel("Track" + (this.movieData.get("audiocount").equals("1") ? "" : "s"), 54, 20, true);
			audioInfoPanel.add(audioTrackLabel);
			rightColumn.add(audioInfoPanel);
			JPanel seriesInfoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			seriesInfoPanel.setPreferredSize(new Dimension(442, 77));
			seriesInfoPanel.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(null, Settings.borderColor), "Serien-Infos"));
			JLabel seriesInfoSeparator1 = ErrorReporter.createSpacer(440, 4);
			seriesInfoPanel.add(seriesInfoSeparator1);
			JLabel seasonCountLabel = ErrorReporter
					.createLabel(Settings.fieldLabels.get("staffelanzahl") + ":", 103, 20, true);
			seriesInfoPanel.add(seasonCountLabel);
			JLabel seasonCountValueLabel = ErrorReporter.createLabel(this.movieData.get("staffelanzahl"), 84);
			seriesInfoPanel.add(seasonCountValueLabel);
			JLabel seriesInfoSeparator2 = ErrorReporter.createSpacer(3, 20);
			seriesInfoPanel.add(seriesInfoSeparator2);
			JLabel bonusEpisodesLabel = ErrorReporter
					.createLabel("Zusatzfolgen:", 103, 20, true);
			seriesInfoPanel.add(bonusEpisodesLabel);
			JLabel bonusEpisodesValueLabel = ErrorReporter.createLabel(this.movieData.get("zusatzfolgen"), 80);
			seriesInfoPanel.add(bonusEpisodesValueLabel);
			JLabel seriesInfoSeparator3 = ErrorReporter.createSpacer(3, 20);
			seriesInfoPanel.add(seriesInfoSeparator3);
			JLabel episodeSuffixLabel = ErrorReporter.createLabel("Episoden", 54, 20, true);
			seriesInfoPanel.add(episodeSuffixLabel);
			JLabel seriesInfoSeparator4 = ErrorReporter.createSpacer(440, 5);
			seriesInfoPanel.add(seriesInfoSeparator4);
			JLabel episodeCountLabel = ErrorReporter
					.createLabel(Settings.fieldLabels.get("episodenanzahl") + ":", 103, 20, true);
			seriesInfoPanel.add(episodeCountLabel);
			JLabel episodeCountValueLabel = ErrorReporter.createLabel(this.movieData.get("episodenanzahl"), 84);
			seriesInfoPanel.add(episodeCountValueLabel);
			JLabel seriesInfoSeparator5 = ErrorReporter.createSpacer(3, 20);
			seriesInfoPanel.add(seriesInfoSeparator5);
			JLabel episodeLengthLabel = ErrorReporter
					.createLabel(Settings.fieldLabels.get("episodenlaenge") + ":", 103, 20, true);
			seriesInfoPanel.add(episodeLengthLabel);
			JLabel episodeLengthValueLabel = ErrorReporter.createLabel(this.movieData.get("episodenlaenge"), 80);
			seriesInfoPanel.add(episodeLengthValueLabel);
			JLabel seriesInfoSeparator6 = ErrorReporter.createSpacer(3, 20);
			seriesInfoPanel.add(seriesInfoSeparator6);
			JLabel minutesSuffixLabel = ErrorReporter.createLabel("Minuten", 54, 20, true);
			seriesInfoPanel.add(minutesSuffixLabel);
			rightColumn.add(seriesInfoPanel);
			// Creation time, formatted with the time included.
			JTextField createdField = new JTextField(Settings.fieldLabels.get("created") + " am: "
					+ Utils.formatDate(this.movieData.get("created"), true));
			createdField.setHorizontalAlignment(SwingConstants.CENTER);
			createdField.setEditable(false);
			createdField.setFont(Settings.valueFont);
			createdField.setForeground(Settings.valueColor);
			createdField.setBackground(Settings.fieldBackground);
			createdField.setSelectedTextColor(Settings.selectionColor);
			createdField.setPreferredSize(new Dimension(429, 20));
			createdField.setCaretPosition(0);
			createdField.addMouseListener(new TextContextMenuListener());
			// Stored in a field because updateButtonsState rewrites this text to preview the
			// edited time a save would write.
			editedField = new JTextField(Settings.fieldLabels.get("edited") + ": "
					+ Utils.formatDate(this.movieData.get("edited"), true));
			editedField.setHorizontalAlignment(SwingConstants.CENTER);
			editedField.setEditable(false);
			editedField.setFont(Settings.valueFont);
			editedField.setForeground(Settings.valueColor);
			editedField.setBackground(Settings.fieldBackground);
			editedField.setSelectedTextColor(Settings.selectionColor);
			editedField.setPreferredSize(new Dimension(429, 20));
			editedField.setCaretPosition(0);
			editedField.addMouseListener(new TextContextMenuListener());
			JPanel datesInfoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
			datesInfoPanel.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(null, Settings.borderColor), "Aktualisierungs-Informationen:"));
			datesInfoPanel.setPreferredSize(new Dimension(442, 80));
			datesInfoPanel.add(editedField);
			datesInfoPanel.add(createdField);
			rightColumn.add(datesInfoPanel);
			// Mode 2 creates furtherInfoCloseButton.
			rightColumn.add(createButtonPanel(2));
			tabPanel = new JPanel(new BorderLayout());
			tabPanel.add(leftColumn, BorderLayout.WEST);
			tabPanel.add(rightColumn, BorderLayout.EAST);
			tabbedPane.add("Weitere Infos", tabPanel);
			
			// The tab was just appended, so the last index is this tab; the same applies to the
			// own-info and cover tabs below.
			if (selectedTab.equals("W"))
				tabbedPane.setSelectedIndex(tabbedPane.getTabCount() - 1);
		}
		
		if (showOwnInfoTab) {
			ownInfoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			// ownInfoPanel must exist before createOwnInfoTab runs, because that method places it
			// as the selector holder; coverTabPanel is created before createCoverTab for the same
			// reason.
			tabbedPane.add("Eigene Infos", createOwnInfoTab());
			
			if (selectedTab.equals("E"))
				tabbedPane.setSelectedIndex(tabbedPane.getTabCount() - 1);
		}
		
		if (showCoverTab) {
			coverTabPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			tabbedPane.add("Front- / Back-Cover", createCoverTab());
			
			if (selectedTab.equals("F"))
				tabbedPane.setSelectedIndex(tabbedPane.getTabCount() - 1);
		}
		
		// The change listener is registered only after this line, so the first placement of the
		// selector, including after a preselected tab, happens here; it also builds the selector
		// on first use.
		showTab(tabbedPane.getTitleAt(tabbedPane.getSelectedIndex()));
		tabbedPane.getModel().addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e) {
				// Grab the tab index number
				DefaultSingleSelectionModel model = (DefaultSingleSelectionModel) e.getSource();
				// JTabbedPane's default model is a DefaultSingleSelectionModel, so the cast holds;
				// each tab switch moves the one selector panel into the new tab's holder.
				showTab(tabbedPane.getTitleAt(model.getSelectedIndex()));
			}
		});
		dialog.setContentPane(tabbedPane);
		dialog.addWindowListener(new WindowCloseListener());
		// Resizing past the limit snaps back per axis; for example, dragging to 1200 x 700 is
		// reset to 975 x 700 and a height within the limit is kept.
		dialog.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				int width = (int) dialog.getSize().getWidth();
				int height = (int) dialog.getSize().getHeight();
					
				if (width > maximumWidth || height > maximumHeight) {
					dialog.setSize(new Dimension(width > maximumWidth ? maximumWidth : width, height > maximumHeight ? maximumHeight : height));
					dialog.repaint();
					dialog.revalidate();
				}
				super.componentResized(e);
			}});
		dialog.pack();
		// The minimum is 915 x 722, ten pixels narrower than the default width.
		dialog.setMinimumSize(new Dimension(dialogWidth - 10, dialogHeight));
		dialog.setMaximumSize(new Dimension(maximumWidth, maximumHeight));
		
		// Bounds are saved by close() as "x,y,width,height". With none saved the dialog is
		// centred; on a 1920 x 1080 screen that puts it at (497, 179) with size 925 x 722.
		if (Settings.getDialogBounds().isEmpty()) {
			dialog.setBounds((Settings.screenWidth - dialogWidth) / 2, (Settings.screenHeight - dialogHeight) / 2, dialogWidth, dialogHeight);
			dialog.setPreferredSize(new Dimension(dialogWidth, dialogHeight));
		} else {
			String[] values = Settings.getDialogBounds().split(",");
			
			// Saved bounds are reused only if Utils.isOnScreen accepts them; otherwise the saved
			// size is kept but the position is centred using the default 925 x 722.
			if (Utils.isOnScreen(Integer.parseInt(values[0]), Integer.parseInt(values[1]), Integer.parseInt(values[2]), Integer.parseInt(values[3])))
				dialog.setBounds(new Rectangle(Integer.parseInt(values[0]), Integer.parseInt(values[1]), Integer.parseInt(values[2]), Integer.parseInt(values[3])));
			else
				dialog.setBounds(new Rectangle((Settings.screenWidth - dialogWidth) / 2, (Settings.screenHeight - dialogHeight) / 2, Integer.parseInt(values[2]), Integer.parseInt(values[3])));
		}

		dialog.setVisible(true);
	}
	
	/**
	 * Every way of closing without navigation ends here: it stores the current bounds for the next
	 * dialog, enables and focuses the main window again, and disposes the dialog. It does not save
	 * checkbox changes; the close buttons call saveChanges before this when needed.
	 */
	public void close() {
		final Rectangle bounds = dialog.getBounds();
		
		Settings.setDialogBounds((int) bounds.getX() + "," + (int) bounds.getY() + "," + (int) bounds.getWidth() + "," + (int) bounds.getHeight());
		mainWindow.setEnabled(true);
		mainWindow.requestFocus();
		dialog.dispose();
	}

	/**
	 * Builds a fixed 460 x 750 layout with no scroll bars: the cover section without the ratings
	 * block, the cast and content side by side, two rating boxes, the optional self rating and the
	 * location. It needs the "darsteller", "note", "imdbnote", "selfnote", "ort" and "nr" keys.
	 */
	public JPanel createPrintPanel() {
		JPanel contentPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		contentPanel.setPreferredSize(new Dimension(460, 750));
		contentPanel.add(createCoverSection(410, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER));
		JPanel cellPanel = new JPanel();
		cellPanel.setPreferredSize(new Dimension(2, 224));
		contentPanel.add(cellPanel);
		// Writes back into movieData so each actor gets a line of their own; a second call finds
		// no ", " left to replace.
		movieData.put("darsteller", movieData.get("darsteller").replace(", ", "<br>"));
		contentPanel.add(createCastPanel(124, 224, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER));
		contentPanel.add(createContentPanel(322, 224, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER));
		
		RatingFactory ratingFactory = new RatingFactory();
		JPanel ratingPanel = ratingFactory.createPanel(movieData.get("note"), Settings.ofdbRatingColor, Settings.panelBackground, 150, 10, 10);
		JLabel ratingLabel = new JLabel(movieData.get("note"), SwingConstants.CENTER);
		ratingLabel.setPreferredSize(new Dimension(60, 20));
		ratingLabel.setFont(Settings.highlightFont);
		ratingLabel.setForeground(Settings.highlightColor);
		JPanel ratingContainerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		ratingContainerPanel.setPreferredSize(new Dimension(222, 40));
		ratingContainerPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor), Messages.translate("MOVIE_DETAILS.OFDB.MARK")));
		ratingContainerPanel.add(ratingLabel);
		ratingContainerPanel.add(ratingPanel);
		contentPanel.add(ratingContainerPanel);
		JPanel imdbRatingPanel = ratingFactory.createPanel(movieData.get("imdbnote"), Settings.imdbRatingColor, Settings.panelBackground, 150, 10, 10);
		JLabel imdbRatingLabel = new JLabel(movieData.get("imdbnote"), SwingConstants.CENTER);
		imdbRatingLabel.setPreferredSize(new Dimension(60, 20));
		imdbRatingLabel.setFont(Settings.highlightFont);
		imdbRatingLabel.setForeground(Settings.highlightColor);
		JPanel imdbContainerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		imdbContainerPanel.setPreferredSize(new Dimension(222, 40));
		imdbContainerPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor), Settings.fieldLabels.get("imdbnote")));
		imdbContainerPanel.add(imdbRatingLabel);
		imdbContainerPanel.add(imdbRatingPanel);
		contentPanel.add(imdbContainerPanel);
		// The location box shares a row with the self rating; when there is no self rating it
		// takes the full 444 pixels.
		int locationWidth = 222;
		
		// An empty self rating or "0" counts as none.
		if (!movieData.get("selfnote").equals("") && !movieData.get("selfnote").equals("0")) {
			JPanel selfRatingPanel = ratingFactory.createPanel(movieData.get("selfnote"), Settings.selfRatingColor, Settings.panelBackground, 150, 10, 10);
			JLabel selfRatingLabel = new JLabel(movieData.get("selfnote"), SwingConstants.CENTER);
			selfRatingLabel.setPreferredSize(new Dimension(60, 20));
			selfRatingLabel.setFont(Settings.highlightFont);
			selfRatingLabel.setForeground(Settings.highlightColor);
			JPanel selfContainerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			selfContainerPanel.setPreferredSize(new Dimension(222, 40));
			selfContainerPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor), Settings.fieldLabels.get("selfnote")));
			selfContainerPanel.add(selfRatingLabel);
			selfContainerPanel.add(selfRatingPanel);
			contentPanel.add(selfContainerPanel);
		} else
			locationWidth = 444;
		
		JPanel locationPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		String location = movieData.get("ort");
		String number = movieData.get("nr");
		// Both values give the title "location (number)" and the content "value (n)"; location
		// only gives title and content of the location alone, number only the same for the number.
		// With both empty, the combined title is kept over empty content.
		String title = Settings.fieldLabels.get("ort") + " (" + Settings.fieldLabels.get("nr") + ")";
		String content = location + (number.equals("") ? "" : " (" + number + ")");
		
		if (!location.equals("") && number.equals("")) {
			title = Settings.fieldLabels.get("ort");
			content = location;
		} else if (location.equals("") && !number.equals("")) {
			title = Settings.fieldLabels.get("nr");
			content = number;
		}
		
		locationPanel.setPreferredSize(new Dimension(locationWidth, 40));
		locationPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor), title));
		JLabel locationLabel = new JLabel(content, SwingConstants.CENTER);
		// The 14 pixels subtracted leave room for the titled border, giving 208 or 430 pixels.
		locationLabel.setPreferredSize(new Dimension(locationWidth - 14, 20));
		locationLabel.setFont(Settings.highlightFont);
		locationLabel.setForeground(Settings.highlightColor);
		locationPanel.add(locationLabel);
		contentPanel.add(locationPanel);
		return contentPanel;
	}

	/**
	 * Centres a 472 x 762 window; on a 1920-pixel-wide screen x = 960 - 236 = 724. The title uses
	 * the plain "titel" key, not the variant chosen by useOfdbTitle.
	 */
	public JDialog showPrintDialog() {
		dialog = new JDialog(mainWindow);
		dialog.setBounds(new Rectangle((Settings.screenWidth / 2) - (dialogWidth / 2), (Settings.screenHeight / 2) - (dialogHeight / 2), dialogWidth, dialogHeight));
		dialog.setPreferredSize(new Dimension(dialogWidth, dialogHeight));
		dialog.setTitle(Messages.translate("MOVIE_DETAILS.PRINT.TITLE") + " " + movieData.get("titel"));
		dialog.setContentPane(createPrintPanel());
		dialog.pack();
		dialog.setVisible(true);
		return dialog;
	}
	
	/**
	 * Moves the shared selector into the holder of the tab with this title. Adding a Swing
	 * component to a new parent removes it from the old one, so the selector only ever shows in
	 * the current tab. Each non-default case is reached only for a tab that was added, and that is
	 * when its holder was created.
	 */
	private void showTab(String tab) {
		switch (tab) {
			case "Eigene Infos":
				ownInfoPanel.removeAll();
				ownInfoPanel.add(createSelectorPanel());
				break;
			case "Front- / Back-Cover":
				coverTabPanel.removeAll();
				coverTabPanel.add(createSelectorPanel());
				break;
			case "Weitere Infos":
				furtherInfoPanel.removeAll();
				furtherInfoPanel.add(createSelectorPanel());
				break;
			 default:
				 // Overview tab
				 defaultTabPanel.removeAll();
				 defaultTabPanel.add(createSelectorPanel());
				 break;
		}
	}

	/**
	 * Returns true as soon as one listed field is non-empty and false for an empty array; every
	 * key must be present, because a missing key gives null and the equals call then fails.
	 */
	private boolean hasAnyValue(String[] fields) {
		boolean hasNoValues = true;
		
		for(String field : fields)
			if (!movieData.get(field).equals("")) {
				hasNoValues = false;
				break;
			}

		if (!hasNoValues)
			return true;
		else
			return false;
	}

	/**
	 * The left half of the overview and, with panelHeight 410, the top of the print panel: cover
	 * image, title and the short facts, plus the media panel. The scrollBarPolicy is passed to the
	 * title, genre and language panes so that printing shows no scroll bars.
	 */
	private JPanel createCoverSection(int panelHeight, int scrollBarPolicy) {
		// Stored in the coverPanel field so updateButtonsState can redraw the image with the
		// current checkbox states.
		coverPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		coverPanel.setPreferredSize(new Dimension(122, 407));
		JPanel coverImagePanel = Utils.createCoverPanel(coverPanel, movieData.get("titel"), movieData.get("ofdb"), Settings.imagePath + movieData.get("bild"), movieData.get("cover_front"), movieData.get("cover_back"), movieData.get("cut"),
				movieData.get("indiziert"), movieData.get("gesehen").equals("1"), movieData.get("uschutz").equals("1"), movieData.get("format3d").equals("1"), movieData.get("regionalcode"), 1, Settings.displayFlags()[2] == 1);
		coverPanel.add(coverImagePanel);
		JPanel totalCoverPanel = new JPanel(new GridBagLayout());
		totalCoverPanel.add(coverPanel);
		JEditorPane titleField = new JEditorPane();
		titleField.setContentType("text/html");
		// Double spaces become non-breaking pairs and newlines become line breaks, so spacing and
		// line structure survive HTML rendering.
		titleField.setText("<html>" + movieData.get("titel" + (Settings.useOfdbTitle ? "_ofdb" : "")).replace("  ", "&nbsp;&nbsp;").replace("\n", "<br>") + "</html>");
		titleField.setFont(Settings.titleFont);
		titleField.setForeground(Settings.titleColor);
		// Makes the HTML pane use the font and foreground set below instead of its default
		// stylesheet.
		titleField.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		titleField.setBackground(Settings.fieldBackground);
		titleField.setSelectedTextColor(Settings.selectionColor);
		titleField.setCaretPosition(0);
		titleField.setMargin(new Insets(0, 0, 0, 0));
		titleField.setEditable(false);
		titleField.addMouseListener(new TextContextMenuListener());
		JScrollPane titlePane = new JScrollPane(titleField, scrollBarPolicy, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		titlePane.setPreferredSize(new Dimension(317, 44));
		titlePane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		titlePane.setBorder(BorderFactory.createLineBorder(Settings.borderColor));
		JLabel origTitleLabel = new JLabel(Settings.fieldLabels.get("originaltitel") + ":");
		origTitleLabel.setFont(Settings.labelFont);
		origTitleLabel.setForeground(Settings.labelColor);
		origTitleLabel.setPreferredSize(new Dimension(90, 20));
		JTextField originalTitleField = new JTextField(movieData.get("originaltitel" + (Settings.useOfdbOriginalTitle ? "_ofdb" : "")));
		originalTitleField.setEditable(false);
		originalTitleField.setFont(Settings.valueFont);
		originalTitleField.setForeground(Settings.valueColor);
		originalTitleField.setBackground(Settings.fieldBackground);
		originalTitleField.setSelectedTextColor(Settings.selectionColor);
		originalTitleField.setPreferredSize(new Dimension(227, 20));
		originalTitleField.setCaretPosition(0);
		originalTitleField.addMouseListener(new TextContextMenuListener());
		
		JLabel genreLabel = new JLabel(Settings.fieldLabels.get("genre") + ":");
		genreLabel.setFont(Settings.labelFont);
		genreLabel.setForeground(Settings.labelColor);
		genreLabel.setPreferredSize(new Dimension(90, 20));
		JTextArea genreField = new JTextArea(movieData.get("genre"));
		genreField.setFont(Settings.valueFont);
		genreField.setForeground(Settings.valueColor);
		genreField.setBackground(Settings.fieldBackground);
		genreField.setSelectedTextColor(Settings.selectionColor);
		genreField.setRows(2);
		genreField.setLineWrap(true);
		genreField.setWrapStyleWord(true);
		genreField.setCaretPosition(0);
		genreField.setEditable(false);
		genreField.addMouseListener(new TextContextMenuListener());
		JScrollPane genrePane = new JScrollPane(genreField, scrollBarPolicy, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		genrePane.setPreferredSize(new Dimension(227, 34));
		genrePane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		genrePane.setBorder(BorderFactory.createLineBorder(Settings.borderColor));
		JLabel directorLabel = new JLabel(Settings.fieldLabels.get("regie") + ":");
		directorLabel.setFont(Settings.labelFont);
		directorLabel.setForeground(Settings.labelColor);
		directorLabel.setPreferredSize(new Dimension(90, 20));
		JTextField directorField = new JTextField(movieData.get("regie"));
		directorField.setEditable(false);
		directorField.setFont(Settings.valueFont);
		directorField.setForeground(Settings.valueColor);
		directorField.setBackground(Settings.fieldBackground);
		directorField.setSelectedTextColor(Settings.selectionColor);
		directorField.setPreferredSize(new Dimension(227, 20));
		directorField.setCaretPosition(0);
		directorField.addMouseListener(new TextContextMenuListener());
		
		JLabel countryLabel = new JLabel(Settings.fieldLabels.get("herstellungsland") + ":");
		countryLabel.setFont(Settings.labelFont);
		countryLabel.setForeground(Settings.labelColor);
		countryLabel.setPreferredSize(new Dimension(90, 20));
		JTextField countryField = new JTextField(movieData.get("herstellungsland"));
		countryField.setEditable(false);
		countryField.setFont(Settings.valueFont);
		countryField.setForeground(Settings.valueColor);
		countryField.setBackground(Settings.fieldBackground);
		countryField.setSelectedTextColor(Settings.selectionColor);
		countryField.setPreferredSize(new Dimension(227, 20));
		countryField.setCaretPosition(0);
		countryField.addMouseListener(new TextContextMenuListener());
		
		// Half-size non-breaking spaces keep the slash between the length and year captions narrow
		// without letting the label wrap there.
		JLabel durationYearLabel = new JLabel(
				"<html>" + Settings.fieldLabels.get("laenge") + "<span style=\"font-size:50%;\">&nbsp;</span>/<span style=\"font-size:50%;\">&nbsp;</span>"
						+ Settings.fieldLabels.get("erscheinungsjahr") + ":</html>");
		durationYearLabel.setFont(Settings.labelFont);
		durationYearLabel.setForeground(Settings.labelColor);
		durationYearLabel.setPreferredSize(new Dimension(90, 20));
		JTextField durationField = new JTextField(Utils.formatNumber(movieData.get("laenge")));
		durationField.setEditable(false);
		durationField.setFont(Settings.valueFont);
		durationField.setForeground(Settings.valueColor);
		durationField.setBackground(Settings.fieldBackground);
		durationField.setSelectedTextColor(Settings.selectionColor);
		durationField.setPreferredSize(new Dimension(67, 20));
		durationField.setCaretPosition(0);
		durationField.addMouseListener(new TextContextMenuListener());
		JTextField yearField = new JTextField(movieData.get("erscheinungsjahr"));
		yearField.setEditable(false);
		yearField.setFont(Settings.valueFont);
		yearField.setForeground(Settings.valueColor);
		yearField.setBackground(Settings.fieldBackground);
		yearField.setSelectedTextColor(Settings.selectionColor);
		yearField.setPreferredSize(new Dimension(156, 20));
		yearField.setCaretPosition(0);
		yearField.addMouseListener(new TextContextMenuListener());
		
		JLabel cutLabel = new JLabel("Fassung:");
		cutLabel.setFont(Settings.labelFont);
		cutLabel.setForeground(Settings.labelColor);
		cutLabel.setPreferredSize(new Dimension(90, 20));
		JTextField cutField = new JTextField(movieData.get("cut"));
		cutField.setEditable(false);
		cutField.setFont(Settings.valueFont);
		cutField.setForeground(Settings.valueColor);
		cutField.setBackground(Settings.fieldBackground);
		cutField.setSelectedTextColor(Settings.selectionColor);
		cutField.setPreferredSize(new Dimension(67, 20));
		cutField.setCaretPosition(0);
		cutField.addMouseListener(new TextContextMenuListener());
		JTextField indizField = new JTextField(movieData.get("indiziert"));
		indizField.setEditable(false);
		indizField.setFont(Settings.valueFont);
		indizField.setForeground(Settings.valueColor);
		indizField.setBackground(Settings.fieldBackground);
		indizField.setSelectedTextColor(Settings.selectionColor);
		indizField.setPreferredSize(new Dimension(156, 20));
		indizField.setCaretPosition(0);
		indizField.addMouseListener(new TextContextMenuListener());
		JTextField editionField = new JTextField(movieData.get("edition"));
		editionField.setEditable(false);
		editionField.setFont(Settings.valueFont);
		editionField.setForeground(Settings.valueColor);
		editionField.setBackground(Settings.fieldBackground);
		editionField.setSelectedTextColor(Settings.selectionColor);
		editionField.setPreferredSize(new Dimension(227, 20));
		editionField.setCaretPosition(0);
		editionField.addMouseListener(new TextContextMenuListener());
		
		JLabel tvstandardLabel = new JLabel(Settings.fieldLabels.get("tvnorm") + ":");
		tvstandardLabel.setFont(Settings.labelFont);
		tvstandardLabel.setForeground(Settings.labelColor);
		tvstandardLabel.setPreferredSize(new Dimension(90, 20));
		JTextField tvnormField = new JTextField(movieData.get("tvnorm"));
		tvnormField.setEditable(false);
		tvnormField.setFont(Settings.valueFont);
		tvnormField.setForeground(Settings.valueColor);
		tvnormField.setBackground(Settings.fieldBackground);
		tvnormField.setSelectedTextColor(Settings.selectionColor);
		tvnormField.setPreferredSize(new Dimension(227, 20));
		tvnormField.setCaretPosition(0);
		tvnormField.addMouseListener(new TextContextMenuListener());
		JTextField regionField = new JTextField(movieData.get("regionalcode"));
		regionField.setEditable(false);
		regionField.setFont(Settings.valueFont);
		regionField.setForeground(Settings.valueColor);
		regionField.setBackground(Settings.fieldBackground);
		regionField.setSelectedTextColor(Settings.selectionColor);
		regionField.setPreferredSize(new Dimension(90, 20));
		regionField.setCaretPosition(0);
		regionField.addMouseListener(new TextContextMenuListener());
		// Built here rather than in the constructor, so in print mode it exists but is not read;
		// its listener is attached after the initial state, as for the other flags.
		format3dCheckBox = new JCheckBox();
		format3dCheckBox.setPreferredSize(new Dimension(17, 18));
		format3dCheckBox.setFocusPainted(false);
		format3dCheckBox.setBackground(Settings.checkBoxBackground);
		format3dCheckBox.setEnabled(true);

		if (movieData.get("format3d") != null && movieData.get("format3d").equals("1"))
			format3dCheckBox.setSelected(true);

		format3dCheckBox.addItemListener(new SelectionChangeListener(this));
		JLabel format3dLabel = new JLabel(Settings.fieldLabels.get("format3d"), SwingConstants.CENTER);
		format3dLabel.setPreferredSize(new Dimension(69, 18));
		format3dLabel.setFont(Settings.valueFont);
		format3dLabel.setForeground(Settings.valueColor);
		format3dLabel.setBorder(new EmptyBorder(0, 0, 2, 0));
		format3dLabel.addMouseListener(new FormatCheckBoxMouseListener(this));
		JPanel format3dPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		format3dPanel.setPreferredSize(new Dimension(90, 20));
		format3dPanel.setBackground(Settings.checkBoxBackground);
		format3dPanel.setBorder(BorderFactory.createLineBorder(Settings.borderColor));
		format3dPanel.add(format3dLabel);
		format3dPanel.add(format3dCheckBox);
		JTextField displaymodeField = new JTextField(movieData.get("bildformat"));
		displaymodeField.setEditable(false);
		displaymodeField.setFont(Settings.valueFont);
		displaymodeField.setForeground(Settings.valueColor);
		displaymodeField.setBackground(Settings.fieldBackground);
		displaymodeField.setSelectedTextColor(Settings.selectionColor);
		displaymodeField.setPreferredSize(new Dimension(227, 20));
		displaymodeField.setCaretPosition(0);
		displaymodeField.addMouseListener(new TextContextMenuListener());
		
		// Each row pairs a 90-pixel caption with a 227-pixel value, 317 pixels, inside the
		// 320-pixel panel, so the FlowLayout wraps after each pair.
		JPanel detailsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
		detailsPanel.setPreferredSize(new Dimension(320, 407));
		detailsPanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
		detailsPanel.add(titlePane);
		detailsPanel.add(origTitleLabel);
		detailsPanel.add(originalTitleField);
		detailsPanel.add(genreLabel);
		detailsPanel.add(genrePane);
		detailsPanel.add(directorLabel);
		detailsPanel.add(directorField);
		detailsPanel.add(countryLabel);
		detailsPanel.add(countryField);
		detailsPanel.add(durationYearLabel);
		detailsPanel.add(durationField);
		detailsPanel.add(durationField);
		JLabel durationYearSeparator = new JLabel();
		durationYearSeparator.setPreferredSize(new Dimension(4, 20));
		detailsPanel.add(durationYearSeparator);
		detailsPanel.add(yearField);
		JLabel ageRatingLabel;
		String fsk;
		
		// The age rating image is looked up as fskImagePath + value + ".png" and used only if that
		// image is loaded; an empty value or a missing image falls through to the placeholder.
		if (!(fsk = movieData.get("fsk")).equals("") && (Settings.getImages().get(Settings.fskImagePath + fsk + ".png") != null))
			ageRatingLabel = new JLabel(new ImageIcon(Settings.getImages().get(Settings.fskImagePath + fsk + ".png")));
		else
			ageRatingLabel = new JLabel(new ImageIcon(Settings.getImages().get(Settings.imagePath + "x" + Settings.fskImagePath.replace("/", ".png"))));
		
		ageRatingLabel.setPreferredSize(new Dimension(67, 47));
		ageRatingLabel.setOpaque(true);
		ageRatingLabel.setBackground(Settings.fieldBackground);
		ageRatingLabel.setBorder(BorderFactory.createLineBorder(Settings.borderColor));
		ageRatingLabel.setToolTipText(Settings.fskTooltips.get(fsk));
		JTextField colorField = new JTextField(movieData.get("farbe"));
		colorField.setEditable(false);
		colorField.setFont(Settings.valueFont);
		colorField.setForeground(Settings.valueColor);
		colorField.setBackground(Settings.fieldBackground);
		colorField.setSelectedTextColor(Settings.selectionColor);
		colorField.setPreferredSize(new Dimension(156, 20));
		colorField.setCaretPosition(0);
		colorField.addMouseListener(new TextContextMenuListener());
		JPanel colorFilterPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 1));
		colorFilterPanel.setPreferredSize(new Dimension(161, 47));
		JLabel filterSpacerLabel = new JLabel("");
		JLabel filterLabel;
		JTextField filterField;
		String[] filterValues;
		
		// When filter options are configured, the color field is followed by a 4-pixel spacer and
		// the filter field; otherwise a 12-pixel spacer above the color field centres it in the
		// 47-pixel row.
		if ((filterValues = Settings.filterOptions()) != null && !filterValues[0].equals("")) {
			// A rating caption of up to 3 characters stays on one line with the color caption,
			// joined by a narrow slash; a longer caption gets a line of its own, followed by the
			// color and filter captions.
			filterLabel = new JLabel(
					"<html>" + Settings.fieldLabels.get("fsk") + (Settings.fieldLabels.get("fsk").length() > 3 ? "<br>" + Settings.fieldLabels.get("farbe") + " " : "<span style=\"font-size:50%;\">&nbsp;</span>/<span style=\"font-size:50%;\">&nbsp;</span>"
							+ Settings.fieldLabels.get("farbe") + "<br>") + "und " + Settings.fieldLabels.get("filter") + ":</html>");
			filterField = new JTextField(movieData.get("filter"));
			filterField.setEditable(false);
			filterField.setFont(Settings.valueFont);
			filterField.setForeground(Settings.valueColor);
			filterField.setBackground(Settings.fieldBackground);
			filterField.setSelectedTextColor(Settings.selectionColor);
			filterField.setPreferredSize(new Dimension(156, 20));
			filterField.setCaretPosition(0);
			filterField.addMouseListener(new TextContextMenuListener());
			filterSpacerLabel.setPreferredSize(new Dimension(156, 4));
			colorFilterPanel.add(colorField);
			colorFilterPanel.add(filterSpacerLabel);
			colorFilterPanel.add(filterField);
		} else {
			filterLabel = new JLabel("<html>" + Settings.fieldLabels.get("fsk") + (Settings.fieldLabels.get("fsk").length() > 3 ? "<br>und " + Settings.fieldLabels.get("farbe") + ":" : " / " + Settings.fieldLabels.get("farbe") + ":")
					+ "</html>");
			filterSpacerLabel.setPreferredSize(new Dimension(156, 12));
			colorFilterPanel.add(filterSpacerLabel);
			colorFilterPanel.add(colorField);
		}
		
		filterLabel.setFont(Settings.labelFont);
		filterLabel.setForeground(Settings.labelColor);
		filterLabel.setPreferredSize(new Dimension(90, 47));
		JPanel fskPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		fskPanel.setPreferredSize(new Dimension(318, 47));
		fskPanel.add(filterLabel);
		fskPanel.add(ageRatingLabel);
		fskPanel.add(colorFilterPanel);
		detailsPanel.add(fskPanel);
		detailsPanel.add(cutLabel);
		detailsPanel.add(cutField);
		JPanel indizSeparator = new JPanel();
		indizSeparator.setPreferredSize(new Dimension(4, 20));
		detailsPanel.add(indizSeparator);
		detailsPanel.add(indizField);
		detailsPanel.add(tvstandardLabel);
		detailsPanel.add(tvnormField);
		detailsPanel.add(format3dPanel);
		detailsPanel.add(editionField);
		detailsPanel.add(regionField);
		detailsPanel.add(displaymodeField);
		detailsPanel.add(createMediaPanel(scrollBarPolicy));
		totalCoverPanel.add(detailsPanel);
		JPanel detailsWrapperPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		detailsWrapperPanel.setPreferredSize(new Dimension(451, panelHeight));
		detailsWrapperPanel.add(totalCoverPanel);
		
		// Only the main constructor passes 600, so the ratings block, the link buttons and the
		// overview's selector holder appear in the dialog but not on the print panel.
		if (panelHeight == 600) {
			RatingFactory ratingFactory = new RatingFactory();
			JPanel ratingsWrapperPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			ratingsWrapperPanel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
			ratingsWrapperPanel.setPreferredSize(new Dimension(451, 201));
			JPanel ofdbRatingPanel = createRatingPanel(ratingFactory, "note", "platz", "stimmen", "ofdbwort.png", Settings.ofdbRatingColor, 208);
			ratingsWrapperPanel.add(ofdbRatingPanel);
			// An empty self rating is shown as "N/A" in the caption, while the bar below still
			// receives the empty value.
			JLabel selfRatingCaptionLabel = new JLabel("Eigene Wertung: " + (movieData.get("selfnote").equals("") ? "N/A" : movieData.get("selfnote")));
			selfRatingCaptionLabel.setFont(Settings.highlightFont);
			selfRatingCaptionLabel.setForeground(Settings.highlightColor);
			JPanel selfRatingPanel = ratingFactory.createPanel(movieData.get("selfnote"), Settings.selfRatingColor, Settings.panelBackground, 150, 10, 10);
			selfRatingPanel.setToolTipText(Settings.fieldLabels.get("selfnote") + ": " + movieData.get("selfnote"));
			JLabel selfPositionLabel = new JLabel("Platz: " + Utils.formatNumber(movieData.get("selfplatz")));
			selfPositionLabel.setFont(Settings.valueFont);
			selfPositionLabel.setForeground(Settings.valueColor);
			// The caption width is clamped to 150..225 pixels, for example 120 becomes 150 and 240
			// becomes 225. The two 2-pixel spacers use the same width so the caption, bar and rank
			// each take a row of their own.
			int captionWidth = selfRatingCaptionLabel.getPreferredSize().width;
			if (captionWidth < 150)
				captionWidth = 150;
			
			if (captionWidth > 225)
				captionWidth = 225;
			
			selfRatingCaptionLabel.setPreferredSize(new Dimension(captionWidth, selfRatingCaptionLabel.getPreferredSize().height));
			JPanel selfRatingValuesPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			selfRatingValuesPanel.add(selfRatingCaptionLabel);
			JLabel selfSpacerLabel1 = new JLabel();
			selfSpacerLabel1.setPreferredSize(new Dimension(captionWidth, 2));
			selfRatingValuesPanel.add(selfSpacerLabel1);
			selfRatingValuesPanel.add(selfRatingPanel);
			JLabel selfSpacerLabel2 = new JLabel();
			selfSpacerLabel2.setPreferredSize(new Dimension(captionWidth, 2));
			selfRatingValuesPanel.add(selfSpacerLabel2);
			selfRatingValuesPanel.add(selfPositionLabel);
			// The height is the sum of the three rows plus the two 2-pixel spacers.
			selfRatingValuesPanel.setPreferredSize(new Dimension(captionWidth, selfRatingCaptionLabel.getPreferredSize().height + selfRatingPanel.getPreferredSize().height + selfPositionLabel.getPreferredSize().height + 4));
			JPanel selfContainer = new JPanel(new GridBagLayout());
			selfContainer.setBorder(BorderFactory.createLineBorder(Settings.borderColor));
			selfContainer.setPreferredSize(new Dimension(227, 99));
			selfContainer.add(selfRatingValuesPanel);
			ratingsWrapperPanel.add(selfContainer);
			JPanel imdbRatingWrapperPanel = createRatingPanel(ratingFactory, "imdbnote", "imdbplatz", "imdbstimmen", "imdbwort.png", Settings.imdbRatingColor, 208);
			ratingsWrapperPanel.add(imdbRatingWrapperPanel);
			JPanel symlinkWrapperPanel = createSymlinkPanel();
			ratingsWrapperPanel.add(symlinkWrapperPanel);
			detailsWrapperPanel.add(ratingsWrapperPanel);
			// defaultTabPanel is the overview's selector holder; it is created in the main
			// constructor before this method runs.
			detailsWrapperPanel.add(defaultTabPanel);
		}
		return detailsWrapperPanel;
	}

	/**
	 * Cover tab: shows the front and back covers side by side. A single landscape cover spans the
	 * full width, and a double-click opens the cover file.
	 */
	private JPanel createCoverTab() {
		String frontCoverName = movieData.get("cover_front");
		String backCoverName = movieData.get("cover_back");
		ImageIcon frontCover = null;
		ImageIcon backCover = null;
		
		// A name without "/" is taken as a file in Settings.coverDir, for example "a.jpg" becomes
		// coverDir + "a.jpg"; a name that contains "/" is used as it stands.
		if (!frontCoverName.equals(""))
			if (frontCoverName.indexOf("/") == -1)
				frontCoverName = Settings.coverDir + frontCoverName;
		
		if (!backCoverName.equals(""))
			if (backCoverName.indexOf("/") == -1)
				backCoverName = Settings.coverDir + backCoverName;
		
		// Only an existing regular file is loaded, so a stale name leaves the icon null and later
		// selects a placeholder.
		if (!frontCoverName.equals("") && new File(frontCoverName).isFile())
			frontCover = new ImageIcon(frontCoverName);
		
		if (!backCoverName.equals("") && new File(backCoverName).isFile())
			backCover = new ImageIcon(backCoverName);
		
		// Copies that the anonymous listeners can capture, since Java only lets inner classes read
		// effectively final locals.
		final String frontPathFinal = frontCoverName, backPathFinal = backCoverName;
		JPanel frontCoverPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		frontCoverPanel.setPreferredSize(new Dimension(451, 618));
		frontCoverPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
		frontCoverPanel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The path is tried even if the file was not loaded above; any exception from
				// opening it is reported as a missing cover.
				if (e.getClickCount() == 2 && !frontPathFinal.isEmpty())
					try {
						Utils.openFile(frontPathFinal);
					} catch (Exception ex) {
						ErrorReporter.showError("Das Front-Cover '" + frontPathFinal + "' existiert nicht!", "Anzeige des Front-Covers fehlgeschlagen");
					}
			}
		});
		JPanel backCoverPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		backCoverPanel.setPreferredSize(new Dimension(451, 618));
		backCoverPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
		backCoverPanel.addMouseListener(new MouseAdapter() {
			
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && !backPathFinal.isEmpty())
					try {
						Utils.openFile(backPathFinal);
					} catch (Exception ex) {
						ErrorReporter.showError("Das Back-Cover '" + backPathFinal + "' existiert nicht!", "Anzeige des Back-Covers fehlgeschlagen");
					}
			}
		});
		JPanel coverLayoutPanel = new JPanel(new BorderLayout());
		coverLayoutPanel.add(frontCoverPanel, BorderLayout.WEST);
		coverLayoutPanel.add(backCoverPanel, BorderLayout.EAST);
		
		// Wide layout when exactly one cover loaded and it is wider than tall, for example a 1200
		// x 800 front with no back; the back panel shrinks to width 0 and the one image is scaled
		// into 900 x 613.
		if ((backCover == null && (frontCover != null && frontCover.getIconWidth() > frontCover.getIconHeight())) || (frontCover == null && (backCover != null && backCover.getIconWidth() > backCover.getIconHeight()))) {
			frontCoverPanel.setPreferredSize(new Dimension(902, 618));
			backCoverPanel.setPreferredSize(new Dimension(0, 618));
			if (backCover == null)
				frontCoverPanel.add(Utils.createScaledLabel(frontCover, 900, 613));
			else
				frontCoverPanel.add(Utils.createScaledLabel(backCover, 900, 613));
			
			JLabel emptySpace = new JLabel();
			emptySpace.setPreferredSize(new Dimension(0, 616));
			frontCoverPanel.add(emptySpace);
		} else {
			// Otherwise a missing cover is replaced by the bundled front or back placeholder, and
			// both are scaled into 449 x 613.
			if (frontCover == null)
				frontCover = new ImageIcon(Settings.getImages().get(Settings.imagePath + "na_front.jpg"));
			
			if (backCover == null)
				backCover = new ImageIcon(Settings.getImages().get(Settings.imagePath + "na_back.jpg"));
			
			frontCoverPanel.setPreferredSize(new Dimension(451, 618));
			backCoverPanel.setPreferredSize(new Dimension(451, 618));
			frontCoverPanel.add(Utils.createScaledLabel(frontCover, 449, 613));
			
			JLabel frontSpacer = new JLabel();
			frontSpacer.setPreferredSize(new Dimension(0, 616));
			frontCoverPanel.add(frontSpacer);
			backCoverPanel.add(Utils.createScaledLabel(backCover, 449, 613));
			
			JLabel backSpacer = new JLabel();
			backSpacer.setPreferredSize(new Dimension(0, 616));
			backCoverPanel.add(backSpacer);
		}
		// The bottom row holds the selector holder on the left and the mode-4 button row, which
		// creates coverCloseButton, on the right.
		JPanel selectorWrapper = new JPanel(new FlowLayout(FlowLayout.LEFT));
		selectorWrapper.setPreferredSize(new Dimension(451, 21));
		selectorWrapper.add(coverTabPanel);
		JPanel buttonWrapper = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttonWrapper.setPreferredSize(new Dimension(451, 21));
		buttonWrapper.add(createButtonPanel(4));
		JPanel contentWrapper = new JPanel(new BorderLayout());
		contentWrapper.add(coverLayoutPanel, BorderLayout.NORTH);
		contentWrapper.add(selectorWrapper, BorderLayout.WEST);
		contentWrapper.add(buttonWrapper, BorderLayout.EAST);
		JPanel mainWrapper = new JPanel(new BorderLayout());
		mainWrapper.add(contentWrapper);
		return mainWrapper;
	}

	/**
	 * Recomputes the selector for one field. An empty criterion means the field changed: the value
	 * list is rebuilt and the saved value preselected. The matching titles are then looked up, and
	 * the nearest matching rows before and after the current one become the targets of the
	 * selector buttons. containsValue picks substring matching for multi-value fields and exact
	 * matching otherwise.
	 */
	private void updateSelection(String field, String selectedCriterion) {
		String[] selectedValues = null;
		boolean containsValue = false;
		// The saved state has the form "field|value|true/false".
		String[] selectedState = Settings.getDetailsSelection().split("\\|");
		// Kept only when a value was chosen directly; a field change recomputes it below.
		containsValue = Boolean.valueOf(selectedState[2]);
		if (selectedCriterion.isEmpty()) {
			containsValue = false;
			switch (field) {
				// Location: without a configured separator it is split on ", " only when the value
				// contains one, and is otherwise one exact value; with a separator the value is
				// always split on it.
				case "ort":
					if (Settings.locationSeparator.equals(""))
						if (movieData.get(field).contains(", ")) {
							containsValue = true;
							selectedValues = movieData.get(field).split(", ");
						} else
							selectedValues = new String[] { movieData.get(field) };
					else {
						containsValue = true;
						selectedValues = movieData.get(field).split(Settings.locationSeparator);
					}
					
					break;
				// With a separator set, other than "n", and no line break after the first
				// character, the comment is split on the separator; in every other case it is
				// split into lines. Either way the parts are matched as substrings.
				case "comment":
					
					if (!Settings.commentSeparator.equals("") && movieData.get(field).indexOf("\n") <= 0 && !Settings.commentSeparator.equals("n")) {
						if (!Settings.commentSeparator.equals("") && !Settings.commentSeparator.equals("n")) {
							containsValue = true;
							selectedValues = movieData.get(field).split(Settings.commentSeparator);
						} else if (movieData.get(field).contains(", ")) {
							containsValue = true;
							selectedValues = movieData.get(field).split(", ");
						} else
							selectedValues = new String[] { movieData.get(field) };
					} else {
						containsValue = true;
						selectedValues = movieData.get(field).split("\n");
					}
					break;
				case "sprache":
					containsValue = true;
					selectedValues = movieData.get(field).split(";");
					break;
				// Entries are "name:count" separated by ";"; only the names are offered, without
				// duplicates. "A:2;B:1;A:1" offers A and B, in HashSet order rather than stored
				// order.
				case "awards":
					HashSet<String> awardName = new HashSet<String>();
					String[] awards = movieData.get(field).split(";");
					containsValue = true;
					
					for (int i = 0; i < awards.length; i++) {
						String[] awardDetails = awards[i].split(":");
						awardName.add(awardDetails[0]);
					}
					
					selectedValues = awardName.toArray(new String[0]);
					break;
				// Link entries are "caption: target" separated by "|"; only the distinct captions
				// are offered.
				case "symlink2":
					String[] symlinks = movieData.get(field).split("\\|");
					HashSet<String> symlinkName = new HashSet<String>();
					containsValue = true;
					
					for (int i = 0; i < symlinks.length; i++)
						symlinkName.add(symlinks[i].split(": ")[0]);
					
					selectedValues = symlinkName.toArray(new String[0]);
					break;
				case "alternativtitel":
					containsValue = true;
					selectedValues = movieData.get(field).split("\\|");
					break;
				// Always split on ", ": director, genre, country and cast. Split only when a ", "
				// is present: years, label and textfield fields. Split into lines when a line
				// break follows the first character: titles, soundtracks, subtitles and textarea
				// fields. Anything else is one exact value.
				default: 
					// regie,genre,herstellungsland,darsteller
					if (field.equals("regie") || field.equals("genre") || field.equals("herstellungsland") || field.equals("darsteller")) {
						selectedValues = movieData.get(field).split(", ");
						containsValue = true;
					} else if (movieData.get(field).contains(", ") && (field.equals("erscheinungsjahr") || field.equals("label") || field.equals("dvderscheinungsjahr") || field.startsWith("textfield"))) {
						containsValue = true;
						selectedValues = movieData.get(field).split(", ");
					} else if (movieData.get(field).indexOf("\n") > 0 && (field.equals("titel") || field.equals("titel_ofdb") || field.equals("soundtracks") || field.equals("untertitel") || field.startsWith("textarea"))) {
						containsValue = true;
						selectedValues = movieData.get(field).split("\n");
					} else
						selectedValues = new String[] { movieData.get(field) };
					
					break;
			}
			// The new model selects its first value; preselecting the saved value keeps that first
			// value when the saved one is not in the list, because a non-editable combo ignores
			// unknown items.
			selectionCombo.removeAllItems();
			selectionCombo.setModel(new DefaultComboBoxModel<>(selectedValues));
			handleSelectionEvents = false;
			selectionCombo.setSelectedItem(selectedState[1]);
			handleSelectionEvents = true;
			// The criterion becomes the value actually selected, so the query below always uses an
			// entry of the list.
			selectedCriterion = selectionCombo.getSelectedItem().toString();
		}
		movieData.get("id");
		String previousTitle = Messages.translate("MOVIE_DETAILS.BUTTONS.GROUP.PREVIOUS_MOVIE");
		String nextTitle = Messages.translate("MOVIE_DETAILS.BUTTONS.GROUP.NEXT_MOVIE");
		// Both targets are reset, so a failed or single-result lookup disables both buttons.
		previousMovieId = 0;
		nextMovieId = 0;
		
		if (!selectedCriterion.isEmpty()) {
			DatabaseFacade.getInstance();
			
			// Single quotes in the value are doubled before it is embedded. For example, the value
			// O'Neil under containsValue gives the condition: regie LIKE '%O''Neil%'.
			final HashMap<Integer, String> matchingTitles = DatabaseFacade.getIdNameMap("titel",
					field + (containsValue ? " LIKE '%" + selectedCriterion.replace("'", "''") + "%'" : " = '" + selectedCriterion.replace("'", "''") + "'"));
			
			// Each walk keeps the first hit, which is the nearest row. With movieIds [5, 9, 12,
			// 20], currentRowIndex 2 and matches {5, 12, 20}, the previous target is 5 (row 1, id
			// 9, does not match) and the next is 20.
			if (matchingTitles.size() > 1) {
				int i = currentRowIndex;
				
				while (--i >= 0)
					if (previousMovieId == 0 && matchingTitles.containsKey(movieIds.get(i))) {
						previousMovieId = movieIds.get(i);
						previousTitle = matchingTitles.get(movieIds.get(i));
					}
				
				i = currentRowIndex;
				
				while (++i < movieIds.size())
					if (nextMovieId == 0 && matchingTitles.containsKey(movieIds.get(i))) {
						nextMovieId = movieIds.get(i);
						nextTitle = matchingTitles.get(movieIds.get(i));
					}
			}
		}
		
		// The tooltips show the target title with its line breaks; without a target they fall back
		// to the translated default captions set above.
		previousMovieButton.setToolTipText("<html>" + previousTitle.replace("\n", "<br>") + "</html>");
		previousMovieButton.setEnabled(previousMovieId > 0);
		nextMovieButton.setToolTipText("<html>" + nextTitle.replace("\n", "<br>") + "</html>");
		nextMovieButton.setEnabled(nextMovieId > 0);
		
		// Substring mode shows the value combo and shrinks the buttons to 30-pixel arrows; exact
		// mode hides the combo and widens the buttons to 150 pixels to carry the target titles.
		if (containsValue) {
			previousMovieButton.setText("<<");
			previousMovieButton.setPreferredSize(new Dimension(30, 21));
			nextMovieButton.setText(">>");
			nextMovieButton.setPreferredSize(new Dimension(30, 21));
			selectionCombo.setVisible(true);
			selectionLabel.setVisible(true);
		} else {
			previousMovieButton.setText(previousTitle.replace("\n", " "));
			previousMovieButton.setPreferredSize(new Dimension(150, 21));
			nextMovieButton.setText(nextTitle.replace("\n", " "));
			nextMovieButton.setPreferredSize(new Dimension(150, 21));
			selectionLabel.setVisible(false);
			selectionCombo.setVisible(false);
		}
		
		// Saved as "field|value|true/false", the form that createSelectorPanel and the next call
		// read back.
		if (containsValue)
			Settings.saveDetailsSelection(field + "|" + selectedCriterion + "|true");
		else
			Settings.saveDetailsSelection(field + "|" + selectedCriterion + "|false");
	}

	/**
	 * Middle or right click opens a text context menu at the pointer. It is attached only to text
	 * components, which the cast relies on.
	 */
	final class TextContextMenuListener extends MouseAdapter {

		@Override
		public void mouseClicked(MouseEvent e) {
			if (e.getButton() == MouseEvent.BUTTON2 || e.getButton() == MouseEvent.BUTTON3) {
				JPopupMenu contextMenu = new TextContextMenu((JTextComponent) e.getComponent()).createMenu(false);
				contextMenu.show(e.getComponent(), e.getX(), e.getY());
			}
		}
	}

	/**
	 * Builds the shared selector on its first call, which comes from the constructor's showTab;
	 * later calls return the same panel. The row index and the id list are snapshots of the main
	 * table at that moment.
	 */
	private JPanel createSelectorPanel() {
		if (selectorPanel == null) {
			currentRowIndex = AppState.mainTable.getSelectedRow();
			
			for (int i = 0; i < AppState.mainTable.getRowCount(); i++)
				movieIds.add(Integer.parseInt(AppState.mainTable.getValueAt(i, 0).toString()));
			
			final JComboBox<String> fieldCombo = ErrorReporter.createComboBox(127, 21);
			selectionLabel = ErrorReporter.createSpacer(5, 21);
			selectionCombo = ErrorReporter.createComboBox(235, 21);
			selectionLabel.setVisible(false);
			selectionCombo.setVisible(false);
			String preselectedField = Settings.getDetailsSelection().split("\\|")[0];
			
			// A field is offered when the record has a value for it, and the saved field is always
			// offered so the last choice can be restored.
			for (int i = 0; i < Settings.selectableFields.length; i++)
				if (Settings.selectableFields[i].equals(preselectedField) || !movieData.get(Settings.selectableFields[i]).isEmpty())
					fieldCombo.addItem(Settings.fieldLabels.get(Settings.selectableFields[i]));
			
			previousMovieButton = new ButtonFactory().createButton(Messages.translate("MOVIE_DETAILS.BUTTONS.GROUP.PREVIOUS_MOVIE"), 150, 21, null, true);
			previousMovieButton.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					navigateMovie(previousMovieId);
				}
			});
			nextMovieButton = new ButtonFactory().createButton(Messages.translate("MOVIE_DETAILS.BUTTONS.GROUP.NEXT_MOVIE"), 150, 21, null, true);
			nextMovieButton.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					navigateMovie(nextMovieId);
				}
			});
			// Choosing a field rebuilds the value list via an empty criterion; DESELECTED events
			// are ignored, so each change runs updateSelection once.
			fieldCombo.addItemListener(new ItemListener() {

				@Override
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED)
						updateSelection(Settings.fieldKeys.get(e.getItem().toString()), "");
				}
			});
			// A value chosen by the user runs a lookup with that value; the guard skips the
			// selection that updateSelection itself makes.
			selectionCombo.addItemListener(new ItemListener() {

				@Override
				public void itemStateChanged(ItemEvent e) {
					if (handleSelectionEvents && e.getStateChange() == ItemEvent.SELECTED)
						updateSelection(Settings.fieldKeys.get(fieldCombo.getSelectedItem().toString()), e.getItem().toString());
				}
			});
			selectorPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			selectorPanel.setPreferredSize(new Dimension(440, 32));
			selectorPanel.add(ErrorReporter.createSpacer(2, 21));
			selectorPanel.add(fieldCombo);
			selectorPanel.add(selectionLabel);
			selectorPanel.add(selectionCombo);
			selectorPanel.add(ErrorReporter.createSpacer(5, 21));
			selectorPanel.add(previousMovieButton);
			selectorPanel.add(ErrorReporter.createSpacer(5, 21));
			selectorPanel.add(nextMovieButton);
			selectorPanel.add(ErrorReporter.createSpacer(10, 21));
			// Selecting the saved field fires the field listener only if it is not already the
			// first item, since the first item was selected before the listener was attached. The
			// check below covers the two cases where no event fires.
			fieldCombo.setSelectedItem(Settings.fieldLabels.get(preselectedField));
			String selectedField = Settings.fieldKeys.get(fieldCombo.getSelectedItem().toString());
			
			// Index 0 with the saved field selected: no event fired, so the update is called
			// directly. Index 0 with a different field: the saved field was not offered, so the
			// state is reset to "field||false" before the update.
			if (fieldCombo.getSelectedIndex() == 0)
				if (preselectedField.equals(selectedField))
					updateSelection(preselectedField, "");
				else {
					Settings.saveDetailsSelection(selectedField + "||false");
					updateSelection(selectedField, "");
				}
		}
		return selectorPanel;
	}
	
	/**
	 * The mode picks which close button field is set: 1 overview, 2 further info, 4 cover, anything
	 * else own info; updateButtonsState relabels them by this mapping.
	 */
	private JPanel createButtonPanel(int mode) {
		// Layout: 2-pixel spacer, 121-pixel previous, 5-pixel spacer, 121-pixel next, 5-pixel
		// spacer, and a 185-pixel close button chosen by mode.
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		buttonPanel.setPreferredSize(new Dimension(440, 21));
		JButton prevButton = new ButtonFactory().createButton(Messages.translate("MOVIE_DETAILS.BUTTONS.PREVIOUS_MOVIE"), 121, 21, null, true);
		prevButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The dialog is disposed before navigation, and navigateAdjacent opens the
				// replacement dialog on the same tab letter.
				if (MovieDetailsDialog.this.hasPreviousMovie) {
					MovieDetailsDialog.this.dialog.dispose();
					navigateAdjacent(false);
				}
			}
		});
		
		if (!hasPreviousMovie)
			prevButton.setEnabled(false);
		
		JLabel spacerLabel = new JLabel();
		spacerLabel.setPreferredSize(new Dimension(2, 21));
		buttonPanel.add(spacerLabel);
		buttonPanel.add(prevButton);
		spacerLabel = new JLabel();
		spacerLabel.setPreferredSize(new Dimension(5, 21));
		buttonPanel.add(spacerLabel);
		JButton nextButton = new ButtonFactory().createButton(Messages.translate("MOVIE_DETAILS.BUTTONS.NEXT_MOVIE"), 121, 21, null, true);
		nextButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (MovieDetailsDialog.this.hasNextMovie) {
					MovieDetailsDialog.this.dialog.dispose();
					navigateAdjacent(true);
				}
			}
		});
		
		if (!hasNextMovie)
			nextButton.setEnabled(false);
		
		buttonPanel.add(nextButton);
		spacerLabel = new JLabel();
		spacerLabel.setPreferredSize(new Dimension(5, 21));
		buttonPanel.add(spacerLabel);
		
		switch (mode) {
			case 1:
				overviewCloseButton = new ButtonFactory().createButton(Messages.translate("MOVIE_DETAILS.BUTTONS.CLOSE"), 185, 21, null, true);
				overviewCloseButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						// The label is the saved-changes marker: updateButtonsState sets
						// assume-and-close only when a checkbox differs from the stored value. The
						// three boxes are read whichever tab holds the button, and an unchecked
						// box is written as "".
						if (overviewCloseButton.getText().equals(Messages.translate("MOVIE_DETAILS.BUTTONS.ASSUME_AND_CLOSE")))
							saveChanges(format3dCheckBox.isSelected() ? "1" : "", seenCheckBox.isSelected() ? "1" : "", protectedCheckBox.isSelected() ? "1" : "");
						
						close();
					}
				});
				buttonPanel.add(overviewCloseButton);
				break;
			case 2:
				furtherInfoCloseButton = new ButtonFactory().createButton(Messages.translate("MOVIE_DETAILS.BUTTONS.CLOSE"), 185, 21, null, true);
				furtherInfoCloseButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						if (furtherInfoCloseButton.getText().equals(Messages.translate("MOVIE_DETAILS.BUTTONS.ASSUME_AND_CLOSE")))
							saveChanges(format3dCheckBox.isSelected() ? "1" : "", seenCheckBox.isSelected() ? "1" : "", protectedCheckBox.isSelected() ? "1" : "");
						
						close();
					}
				});
				buttonPanel.add(furtherInfoCloseButton);
				break;
			case 4:
				coverCloseButton = new ButtonFactory().createButton(Messages.translate("MOVIE_DETAILS.BUTTONS.CLOSE"), 185, 21, null, true);
				coverCloseButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						if (coverCloseButton.getText().equals(Messages.translate("MOVIE_DETAILS.BUTTONS.ASSUME_AND_CLOSE")))
							saveChanges(format3dCheckBox.isSelected() ? "1" : "", seenCheckBox.isSelected() ? "1" : "", protectedCheckBox.isSelected() ? "1" : "");
						
						close();
					}
				});
				buttonPanel.add(coverCloseButton);
				break;
			default:
				ownInfoCloseButton = new ButtonFactory().createButton(Messages.translate("MOVIE_DETAILS.BUTTONS.CLOSE"), 185, 21, null, true);
				ownInfoCloseButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						if (ownInfoCloseButton.getText().equals(Messages.translate("MOVIE_DETAILS.BUTTONS.ASSUME_AND_CLOSE")))
							saveChanges(format3dCheckBox.isSelected() ? "1" : "", seenCheckBox.isSelected() ? "1" : "", protectedCheckBox.isSelected() ? "1" : "");
						
						close();
					}
				});
				buttonPanel.add(ownInfoCloseButton);
				break;
		}
		return buttonPanel;
	}

	/**
	 * Awards as a list built from the ";"-separated entries, with a fixed 442 x 132 size and no
	 * vertical scroll bar.
	 */
	private JScrollPane createAwardsPane() {
		JScrollPane awardsScrollPane = new JScrollPane();
		awardsScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		awardsScrollPane.setBorder(BorderFactory.createTitledBorder(
           BorderFactory.createEtchedBorder(null, Settings.borderColor),
           Settings.fieldLabels.get("awards") + ":"));
		awardsScrollPane.setPreferredSize(new Dimension(442, 132));
		JList<?> awardsList = Utils.createAwardsList(movieData.get("awards").split(";"), false);
		awardsScrollPane.setViewportView(awardsList);
		return awardsScrollPane;
	}

	/**
	 * Row of the media type icon and a scrolling list of languages, 318 x 58, at the bottom of the
	 * facts panel.
	 */
	private JPanel createMediaPanel(int verticalScrollBarPolicy) {
		JPanel mediaPanel = new JPanel(new BorderLayout());
		JLabel mediaTypeLabel;
		String mediaType;
		
		// The icon is read from "typen/<type>.png" if that image is loaded; otherwise the generic
		// "xtypen.png" is used, and the tooltip is looked up by the raw type value.
		if (!(mediaType = movieData.get("medientyp")).equals("") && (Settings.getImages().get("typen/" + mediaType + ".png") != null))
			mediaTypeLabel = new JLabel(new ImageIcon(Settings.getImages().get("typen/" + mediaType + ".png")));
		else
			mediaTypeLabel = new JLabel(new ImageIcon(Settings.getImages().get(Settings.imagePath + "xtypen.png")));
		
		mediaTypeLabel.setPreferredSize(new Dimension(90, 58));
		mediaTypeLabel.setOpaque(true);
		mediaTypeLabel.setBackground(Settings.fieldBackground);
		mediaTypeLabel.setBorder(BorderFactory.createLineBorder(Settings.borderColor));
		mediaTypeLabel.setToolTipText(Settings.mediaTypeDescriptions.get(mediaType));
		String languages;
		// Languages are ";"-separated; an empty value still splits into one element, so the grid
		// below always has at least one row.
		String[] languageArray = (languages = movieData.get("sprache")).split(";");
		
		JPanel languagePanel = new JPanel(new GridLayout(languageArray.length, 1));
		
		// Empty, or the literal "keine <language label>", shows a single "none" label instead of
		// flags.
		if (!languages.equals("") && !languages.equals("keine " + Settings.fieldLabels.get("sprache")))
			for (int i = 0; i < languageArray.length; i++) {
				JLabel flagLabel = new JLabel();
				String[] langParts = languageArray[i].split("\\(");
				String flagFile = "";
				
				// An entry "Name (a/b)" gives the flag image "audio/a-b.png" and the text "Name "
				// (the part before the parenthesis). An entry without exactly one "(" leaves the
				// flag name empty.
				if (langParts.length == 2)
					flagFile = langParts[1].replace(")", "").replace("/", "-");
				
				if (Settings.getImages().get("audio/" + flagFile + ".png") != null) {
					flagLabel.setText(langParts[0]);
					flagLabel.setIcon(new ImageIcon(Settings.getImages().get("audio/" + flagFile + ".png")));
				} else if (languages == null)
					flagLabel.setText("");
				else {
					// Without a matching flag image, the full entry is shown with the generic
					// other-language icon.
					flagLabel.setText(languageArray[i]);
					flagLabel.setIcon(new ImageIcon(Settings.getImages().get("audio/Sonstige Sprache.png")));
				}
				
				flagLabel.setFont(Settings.valueFont);
				flagLabel.setForeground(Settings.valueColor);
				flagLabel.setVerticalAlignment(SwingConstants.TOP);
				flagLabel.setToolTipText(languageArray[i]);
				languagePanel.add(flagLabel);
			}
		else {
			JLabel noLangLabel = new JLabel(" keine " + Settings.fieldLabels.get("sprache"));
			noLangLabel.setFont(Settings.valueFont);
			noLangLabel.setForeground(Settings.valueColor);
			languagePanel.add(noLangLabel);
		}
		languagePanel.setBackground(Settings.fieldBackground);
		JScrollPane langScroll = new JScrollPane(languagePanel, verticalScrollBarPolicy, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		langScroll.setPreferredSize(new Dimension(227, 58));
		langScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		langScroll.setBorder(BorderFactory.createLineBorder(Settings.borderColor));
		JPanel descriptionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		descriptionPanel.setPreferredSize(new Dimension(318, 58));
		descriptionPanel.add(mediaTypeLabel);
		descriptionPanel.add(langScroll);
		return descriptionPanel;
	}

	/**
	 * Plot box rendered as HTML with clickable links. Optionally a line naming the author of the
	 * text is added below it, as a link when a numeric author id exists.
	 */
	private JPanel createContentPanel(int scrollpanePreferredWidth, int scrollpanePreferredHeight, int verticalScrollBarPolicy) {
		JPanel plotPanel = new JPanel();
		plotPanel.setLayout(new BorderLayout());
		plotPanel.setBackground(Settings.panelBackground);
		plotPanel.setPreferredSize(new Dimension(scrollpanePreferredWidth, scrollpanePreferredHeight));
		// Stored in the contentEditor field, which therefore always refers to the content box
		// built last.
		contentEditor = new JEditorPane();
		contentEditor.setContentType("text/html");
		contentEditor.setText("<html>" + movieData.get("inhalt").replace("  ", "&nbsp;&nbsp;").replace("\n", "<br>") + "</html>");
		contentEditor.setBackground(Settings.panelBackground);
		contentEditor.setEditable(false);
		contentEditor.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		contentEditor.setFont(Settings.valueFont);
		contentEditor.setForeground(Settings.valueColor);
		contentEditor.setBackground(Settings.fieldBackground);
		contentEditor.setSelectedTextColor(Settings.selectionColor);
		contentEditor.addMouseListener(new TextContextMenuListener());
		contentEditor.setCaretPosition(0);
		// Only activation (a click) opens a link, not hover events.
		contentEditor.addHyperlinkListener(new HyperlinkListener() {
			@Override
			public void hyperlinkUpdate(final HyperlinkEvent event) {
				if (HyperlinkEvent.EventType.ACTIVATED.equals(event.getEventType()))
					Utils.openUrl(event.getURL().toString());
			}
		});
		JScrollPane contentScrollPane = new JScrollPane(contentEditor, verticalScrollBarPolicy, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		contentScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor), Settings.fieldLabels.get("inhalt") + ":"));
		plotPanel.add(contentScrollPane, BorderLayout.CENTER);
		
		if (Settings.showContentAuthor) {
			JLabel authorLabel = null;
			
			if (movieData.get("authornick") != null) {
				RatingFactory linkFactory = new RatingFactory();
				
				// A non-blank author id made only of digits, for example "12345", becomes a
				// profile link; "12a" or a blank id gives a plain label.
				if (!movieData.get("authorid").trim().isEmpty() && movieData.get("authorid").matches("[0-9]*"))
					authorLabel = linkFactory.createLink("https://www.ofdb.de/usercenter/info.php?uid=" + movieData.get("authorid"), movieData.get("authornick"), false, true);
				else
					authorLabel = new JLabel(movieData.get("authornick"));
			}
			
			// The author line is added only for a non-empty nick.
			if (!movieData.get("authornick").equals("")) {
				JPanel authorPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
				JLabel authorCaptionLabel = new JLabel(" " + Settings.fieldLabels.get("inhalt") + " von: ");
				authorCaptionLabel.setFont(Settings.valueFont);
				authorCaptionLabel.setForeground(Settings.valueColor);
				authorPanel.add(authorCaptionLabel);
				authorPanel.add(authorLabel);
				plotPanel.add(authorPanel, BorderLayout.PAGE_END);
			}
		}
		return plotPanel;
	}

	private JPanel createCastPanel(int scrollpanePreferredWidth, int scrollpanePreferredHeight, int verticalScrollBarPolicy) {
		JPanel castPanel = new JPanel();
		castPanel.setLayout(new BorderLayout());
		castPanel.setPreferredSize(new Dimension(scrollpanePreferredWidth, scrollpanePreferredHeight));
		JEditorPane castEditor = new JEditorPane();
		// Cut example for the text below: "A, B, &raquo; more" becomes "A, B"; text without
		// "&raquo" is unchanged.
		castEditor.setContentType("text/html");
		// Cuts everything from the first "&raquo" (with preceding commas and spaces) off the cast
		// text.
		castEditor.setText("<html>" + movieData.get("darsteller").replaceAll("[,\\s]*\\&raquo.*", "").replace("  ", "&nbsp;&nbsp;").replace("\n", "<br>") + "</html>");
		castEditor.setBackground(Settings.panelBackground);
		castEditor.setEditable(false);
		castEditor.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		castEditor.setFont(Settings.valueFont);
		castEditor.setForeground(Settings.valueColor);
		castEditor.setBackground(Settings.fieldBackground);
		castEditor.setSelectedTextColor(Settings.selectionColor);
		castEditor.setCaretPosition(0);
		castEditor.addHyperlinkListener(new HyperlinkListener() {
			@Override
			public void hyperlinkUpdate(final HyperlinkEvent event) {
				if (HyperlinkEvent.EventType.ACTIVATED.equals(event.getEventType()))
					Utils.openUrl(event.getURL().toString());
			}
		});
		castEditor.addMouseListener(new TextContextMenuListener());
		JScrollPane castScrollPane = new JScrollPane(castEditor, verticalScrollBarPolicy, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		castScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor), Settings.fieldLabels.get("darsteller") + ":"));
		castPanel.add(castScrollPane, BorderLayout.CENTER);
		return castPanel;
	}

	/**
	 * Comment box rendered as HTML with clickable links; the width is fixed at 442 and only the
	 * height comes from the caller.
	 */
	private JPanel createCommentPanel(int scrollpanePreferredWidth, int scrollpanePreferredHeight) {
		JScrollPane commentScrollPane = new JScrollPane();
		commentScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor), Settings.fieldLabels.get("comment") + ":"));
		JEditorPane commentArea = new JEditorPane();
		commentArea.setContentType("text/html");
		commentArea.setText("<html>" + movieData.get("comment").replace("  ", "&nbsp;&nbsp;").replace("\n", "<br>") + "</html>");
		commentArea.setBackground(Settings.panelBackground);
		commentArea.setEditable(false);
		commentArea.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		commentArea.setFont(Settings.valueFont);
		commentArea.setForeground(Settings.valueColor);
		commentArea.setBackground(Settings.fieldBackground);
		commentArea.setSelectedTextColor(Settings.selectionColor);
		commentArea.addMouseListener(new TextContextMenuListener());
		commentArea.setCaretPosition(0);
		commentArea.addHyperlinkListener(new HyperlinkListener() {
			@Override
			public void hyperlinkUpdate(final HyperlinkEvent event) {
				if (HyperlinkEvent.EventType.ACTIVATED.equals(event.getEventType()))
					Utils.openUrl(event.getURL().toString());
			}
		});
		commentScrollPane.setViewportView(commentArea);
		JPanel commentPanel = new JPanel();
		commentPanel.setLayout(new BorderLayout());
		commentPanel.add(commentScrollPane, BorderLayout.CENTER);
		commentPanel.setPreferredSize(new Dimension(442, scrollpanePreferredHeight));
		return commentPanel;
	}

	/**
	 * One rating box, 210 x 99: a link icon and caption, the rating bar, then rank and votes in
	 * two aligned columns. ratingField, positionField and votesField are movieData keys, and
	 * linkImage names both the icon and the link key.
	 */
	private JPanel createRatingPanel(RatingFactory ratingFactory, String ratingField, String positionField, String votesField, String linkImage, Color color, int maxCellWidth) {
		JPanel ratingPanel = ratingFactory.createPanel(movieData.get(ratingField), color, Settings.panelBackground, 150, 10, 10);
		// The tooltip prefix is the first three letters of linkImage in capitals plus "b-Note",
		// for example "abcwort.png" gives "ABCb-Note: " followed by the rating.
		ratingPanel.setToolTipText(linkImage.substring(0, 3).toUpperCase() + "b-Note: " + movieData.get(ratingField));
		JLabel positionLabel = new JLabel(Settings.fieldLabels.get(positionField) + ":");
		positionLabel.setFont(Settings.valueFont);
		positionLabel.setForeground(Settings.valueColor);
		JLabel positionValueLabel = new JLabel(Utils.formatNumber(movieData.get(positionField)));
		positionValueLabel.setFont(Settings.valueFont);
		positionValueLabel.setForeground(Settings.valueColor);
		JLabel votesLabel = new JLabel(Settings.fieldLabels.get(votesField) + ":");
		votesLabel.setFont(Settings.valueFont);
		votesLabel.setForeground(Settings.valueColor);
		// Strip thousands separators before formatting the vote count
		JLabel votesValueLabel = new JLabel(Utils.formatNumber(movieData.get(votesField).replaceAll(",", "")));
		votesValueLabel.setFont(Settings.valueFont);
		votesValueLabel.setForeground(Settings.valueColor);
		// The value column is as wide as the wider of the two values; the caption column is the
		// votes caption width plus 1 pixel.
		int cellWidth = votesValueLabel.getPreferredSize().width > positionValueLabel.getPreferredSize().width ? votesValueLabel.getPreferredSize().width : positionValueLabel.getPreferredSize().width;
		int cellHeight = positionLabel.getPreferredSize().height + votesLabel.getPreferredSize().height;
		JPanel valueColumn = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		valueColumn.setPreferredSize(new Dimension(cellWidth, cellHeight));
		valueColumn.add(positionValueLabel);
		valueColumn.add(votesValueLabel);
		
		final JPanel descriptionColumn = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		descriptionColumn.setPreferredSize(new Dimension(votesLabel.getPreferredSize().width + 1, cellHeight));
		descriptionColumn.add(positionLabel);
		descriptionColumn.add(votesLabel);
		int labelwidth = cellWidth + (votesLabel.getPreferredSize().width + 1);
		JPanel positionVotesColumn = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		positionVotesColumn.setPreferredSize(new Dimension(labelwidth, cellHeight));
		positionVotesColumn.add(descriptionColumn);
		positionVotesColumn.add(valueColumn);
		int minBlockWidth = labelwidth;
		
		// The block width is clamped to 150..maxCellWidth, for example a 60-pixel caption and a
		// 40-pixel value give 101, which becomes 150.
		if (minBlockWidth < 150) {
			minBlockWidth = 150;
		}
		
		if (minBlockWidth > maxCellWidth) {
			minBlockWidth = maxCellWidth;
		}
		
		JPanel cellPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		// The first four characters of linkImage also serve as the movieData key of the link
		// target, for example "imdbwort.png" reads key "imdb".
		JLabel linkLabel = ratingFactory.createLink(movieData.get(linkImage.substring(0, 4)), "links/" + linkImage, true, Settings.displayFlags()[2] == 1);
		JLabel mainRatingLabel = new JLabel("Note: " + movieData.get(ratingField), SwingConstants.CENTER);
		mainRatingLabel.setFont(Settings.highlightFont);
		mainRatingLabel.setForeground(Settings.highlightColor);
		// The caption takes the block width minus the icon width, so icon and caption share one
		// row.
		mainRatingLabel.setPreferredSize(new Dimension(minBlockWidth - linkLabel.getPreferredSize().width, mainRatingLabel.getPreferredSize().height));
		JPanel labelColumn = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		labelColumn.add(linkLabel);
		labelColumn.add(mainRatingLabel);
		// The two spacers are 2 pixels high unless the content plus 4 would pass 90; they then
		// shrink to 1. For example, 88 pixels of content gives 88 + 2 = 90, capped at 90.
		int rowHeight = 2;
		int totalLabelHeight = cellHeight;
		totalLabelHeight += labelColumn.getPreferredSize().height;
		totalLabelHeight += ratingPanel.getPreferredSize().height;
		
		if (totalLabelHeight + 2 + 2 > 90)
			rowHeight = 1;
		else if (totalLabelHeight + 2 + 2 > 90)
			rowHeight = 0;
		
		totalLabelHeight += rowHeight + rowHeight;
		
		if (totalLabelHeight > 90)
			totalLabelHeight = 90;
		
		cellPanel.setPreferredSize(new Dimension(minBlockWidth, totalLabelHeight));
		JLabel spacerLabel = new JLabel();
		spacerLabel.setPreferredSize(new Dimension(minBlockWidth, rowHeight));
		cellPanel.add(spacerLabel);
		cellPanel.add(labelColumn);
		
		JLabel anotherSpacerLabel = new JLabel();
		anotherSpacerLabel.setPreferredSize(new Dimension(minBlockWidth, rowHeight));
		cellPanel.add(anotherSpacerLabel);
		cellPanel.add(ratingPanel);
		cellPanel.add(positionVotesColumn);
		JPanel ratingContainerPanel = new JPanel(new GridBagLayout());
		ratingContainerPanel.setBorder(BorderFactory.createLineBorder(Settings.borderColor));
		ratingContainerPanel.setPreferredSize(new Dimension(210, 99));
		ratingContainerPanel.add(cellPanel);
		return ratingContainerPanel;
	}

	/**
	 * Link buttons for the record's default link and extra links, sized to the widest caption;
	 * from four buttons on they go into a scroll pane. Without links it shows "kein <label>". The
	 * result is always a bordered 227 x 99 box.
	 */
	private JPanel createSymlinkPanel() {
		JPanel wrapperPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		
		if (!movieData.get("symlink").equals("") || !movieData.get("symlink2").equals("")) {
			JPanel symlinkPanel = new JPanel();
			symlinkPanel.setBackground(Settings.panelBackground);
			JLabel referenceLabel = new JLabel();
			int defaultButtonHeight = 0;
			int maxButtonWidth = 0;
			String defaultSymlink = "";
			
			if (!movieData.get("symlink").equals("")) {
				// referenceLabel is a scratch label used only to measure caption widths in the
				// title font; each button adds 30 pixels of height.
				defaultSymlink = Utils.linkCaption(movieData.get("symlink").toLowerCase());
				referenceLabel.setText(defaultSymlink);
				referenceLabel.setFont(Settings.titleFont);
				referenceLabel.setForeground(Settings.titleColor);
				maxButtonWidth = (int) referenceLabel.getPreferredSize().getWidth();
				defaultButtonHeight += 30;
			}
			
			String[] symlinkArray = null;
			int symlinkCount = 0;
			if (!movieData.get("symlink2").equals("")) {
				// Extra links are "|"-separated; "Caption: target" uses "Caption: ", and an entry
				// without ": " uses "Link: ".
				symlinkArray = movieData.get("symlink2").split("\\|");
				symlinkCount = symlinkArray.length;
				
				for (int i = 0; i < symlinkCount; i++) {
					String label = "Link: ";
					String[] parts = null;
					
					if ((parts = symlinkArray[i].split(": ")).length > 1)
						label = parts[0] + ": ";
					
					referenceLabel.setText(label);
					referenceLabel.setFont(Settings.titleFont);
					referenceLabel.setForeground(Settings.titleColor);
					int buttonWidth = (int) referenceLabel.getPreferredSize().getWidth();
					
					if (maxButtonWidth < buttonWidth)
						maxButtonWidth = buttonWidth;
					
					defaultButtonHeight += 30;
				}
				
				// From four buttons on (height above 90), the width is capped at 177 to leave room
				// for the scroll bar; otherwise the cap is 197.
				if (defaultButtonHeight > 90 && maxButtonWidth > 177)
					maxButtonWidth = 177;
			}
			
			if (maxButtonWidth > 197)
				maxButtonWidth = 197;
			
			if (!defaultSymlink.equals(""))
				symlinkPanel.add(Utils.createSymlinkButton(mainWindow, defaultSymlink + movieData.get("symlink"), maxButtonWidth, ""));
			
			if (symlinkCount > 0) {
				// When Utils.hasCommonType holds, the first nine extra buttons get hints "s-typ-1"
				// to "s-typ-9" and later ones "s-typ-"; otherwise every button gets "letter".
				boolean hasCommonType = Utils.hasCommonType(symlinkArray, symlinkCount);
				
				for (int i = 0; i < symlinkCount; i++)
					symlinkPanel.add(Utils.createSymlinkButton(mainWindow, symlinkArray[i], maxButtonWidth, hasCommonType ? "s-typ-" + (i < 9 ? String.valueOf(i + 1) : "") : "letter"));
			}
			symlinkPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
			// The panel is 28 pixels wider than the widest button and 5 pixels taller than the
			// buttons' total height.
			symlinkPanel.setPreferredSize(new Dimension(maxButtonWidth + 28, defaultButtonHeight + 5));
			boolean needsScrollbar = false;
			JScrollPane buttonScrollPane = new JScrollPane();
			
			// The default link plus three extra ones give 120 pixels, so they scroll inside a 225
			// x 97 pane that moves 10 pixels per step.
			if (defaultButtonHeight > 90) {
				final JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
				leftPanel.setBackground(Settings.panelBackground);
				leftPanel.setPreferredSize(new Dimension(205, defaultButtonHeight + 5));
				leftPanel.add(symlinkPanel);
				buttonScrollPane.setPreferredSize(new Dimension(225, 97));
				buttonScrollPane.setViewportView(leftPanel);
				buttonScrollPane.getVerticalScrollBar().setUnitIncrement(10);
				needsScrollbar = true;
			}
			wrapperPanel.add(needsScrollbar ? buttonScrollPane : symlinkPanel);
		} else {
			JLabel noLinkLabel = new JLabel("kein " + Settings.fieldLabels.get("symlink"));
			noLinkLabel.setFont(Settings.titleFont);
			noLinkLabel.setForeground(Settings.titleColor);
			wrapperPanel.add(noLinkLabel);
			wrapperPanel.setPreferredSize(new Dimension(225, noLinkLabel.getPreferredSize().height));
		}
		JPanel symlinkPanel = new JPanel(new GridBagLayout());
		symlinkPanel.setBorder(BorderFactory.createLineBorder(Settings.borderColor));
		symlinkPanel.setPreferredSize(new Dimension(227, 99));
		symlinkPanel.add(wrapperPanel);
		return symlinkPanel;
	}

	/**
	 * EAN and label fields in one titled 442 x 44 box; the constructor and the further-info tab
	 * count it as 49 pixels including the layout gap.
	 */
	private JPanel createEanPanel() {
		JTextField eanField = new JTextField(movieData.get("ean"));
		eanField.setEditable(false);
		eanField.setFont(Settings.valueFont);
		eanField.setForeground(Settings.valueColor);
		eanField.setBackground(Settings.fieldBackground);
		eanField.setSelectedTextColor(Settings.selectionColor);
		eanField.setPreferredSize(new Dimension(99, 20));
		eanField.setCaretPosition(0);
		eanField.addMouseListener(new TextContextMenuListener());
		JTextField labelField = new JTextField(movieData.get("label"));
		labelField.setEditable(false);
		labelField.setFont(Settings.valueFont);
		labelField.setForeground(Settings.valueColor);
		labelField.setBackground(Settings.fieldBackground);
		labelField.setSelectedTextColor(Settings.selectionColor);
		labelField.setPreferredSize(new Dimension(327, 20));
		labelField.setCaretPosition(0);
		labelField.addMouseListener(new TextContextMenuListener());
		JPanel eanPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		eanPanel.setPreferredSize(new Dimension(442, 44));
		eanPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor), Settings.fieldLabels.get("ean") + " und " + Settings.fieldLabels.get("label") + ":"));
		eanPanel.add(eanField);
		JLabel spacerLabel = new JLabel();
		spacerLabel.setPreferredSize(new Dimension(4, 20));
		eanPanel.add(spacerLabel);
		eanPanel.add(labelField);
		return eanPanel;
	}

	/**
	 * Read-only flag box: disabled, and checked only for the stored value "1".
	 */
	private JPanel createCheckBoxField(String fieldName) {
		JCheckBox checkBox = new JCheckBox();
		checkBox.setPreferredSize(new Dimension(17, 18));
		checkBox.setFocusPainted(false);
		checkBox.setEnabled(false);
		checkBox.setBackground(Settings.fieldBackground);
		
		if (movieData.get(fieldName) != null && movieData.get(fieldName).equals("1"))
			checkBox.setSelected(true);
		
		JLabel checkBoxLabel = new JLabel(Settings.fieldLabels.get(fieldName), SwingConstants.CENTER);
		checkBoxLabel.setPreferredSize(new Dimension(99, 19));
		checkBoxLabel.setFont(Settings.valueFont);
		checkBoxLabel.setForeground(Settings.valueColor);
		checkBoxLabel.setBorder(new EmptyBorder(0, 0, 2, 0));
		JPanel checkBoxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		checkBoxPanel.setPreferredSize(new Dimension(119, 20));
		checkBoxPanel.setBackground(Settings.fieldBackground);
		checkBoxPanel.setBorder(BorderFactory.createLineBorder(Settings.borderColor));
		checkBoxPanel.add(checkBoxLabel);
		checkBoxPanel.add(checkBox);
		return checkBoxPanel;
	}

	/**
	 * One block of custom fields for the suffix number n: datefieldN, checkbox(2n-1),
	 * checkbox(2n), comboboxN and textfieldN. The suffix must be numeric; the callers pass "1" to
	 * "4".
	 */
	private JPanel createCustomFieldPanel(String suffixPart) {
		String dateKey = "datefield" + suffixPart;
		// Doubling by a left shift pairs the checkboxes: n = 3 gives checkbox5 and checkbox6.
		int secondCheckboxNumber = Integer.valueOf(suffixPart) << 1;
		String firstCheckboxKey = "checkbox" + String.valueOf(secondCheckboxNumber - 1);
		String secondCheckboxKey = "checkbox" + String.valueOf(secondCheckboxNumber);
		String choiceKey = "combobox" + suffixPart;
		String textKey = "textfield" + suffixPart;
		JPanel fieldRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
		fieldRow.setPreferredSize(new Dimension(430, 75));
		JLabel dateLabel = ErrorReporter.createLabel(Settings.fieldLabels.get(dateKey) + ":", 103, 20, true);
		fieldRow.add(dateLabel);
		JLabel dateValue = ErrorReporter.createLabel(Utils.formatDate(movieData.get(dateKey), false), 84);
		fieldRow.add(dateValue);
		fieldRow.add(ErrorReporter.createSpacer(2, 19));
		fieldRow.add(createCheckBoxField(firstCheckboxKey));
		fieldRow.add(ErrorReporter.createSpacer(2, 19));
		fieldRow.add(createCheckBoxField(secondCheckboxKey));
		JLabel optionLabel = ErrorReporter.createLabel(Settings.fieldLabels.get(choiceKey) + ":", 103, 18, true);
		fieldRow.add(optionLabel);
		JLabel optionValue = ErrorReporter.createLabel(movieData.get(choiceKey), 326);
		fieldRow.add(optionValue);
		JLabel textLabel = ErrorReporter.createLabel(Settings.fieldLabels.get(textKey) + ":", 103, 20, true);
		fieldRow.add(textLabel);
		JLabel textValue = ErrorReporter.createLabel(movieData.get(textKey), 326);
		fieldRow.add(textValue);
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		panel.setBorder(BorderFactory.createLineBorder(Settings.borderColor));
		panel.setPreferredSize(new Dimension(437, 81));
		panel.add(fieldRow);
		return panel;
	}

	/**
	 * Read-only, wrapping, 5-row text box named after its field, inside a titled 442 x 134 scroll
	 * pane.
	 */
	private JPanel createTextAreaPanel(String fieldName) {
		JTextArea textArea = new JTextArea(movieData.get(fieldName));
		textArea.setName(fieldName);
		textArea.setFont(Settings.valueFont);
		textArea.setForeground(Settings.valueColor);
		textArea.setRows(5);
		textArea.setColumns(50);
		textArea.setEditable(false);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setBackground(Settings.fieldBackground);
		textArea.setSelectedTextColor(Settings.selectionColor);
		textArea.addMouseListener(new TextContextMenuListener());
		JScrollPane scroll = new JScrollPane();
		scroll.setPreferredSize(new Dimension(442, 134));
		scroll.setViewportView(textArea);
		scroll.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(null, Settings.borderColor), Settings.fieldLabels.get(fieldName) + ":"));
		scroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		JPanel wrapper = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		wrapper.add(scroll);
		return wrapper;
	}

	/**
	 * Own-info tab: two text areas and four custom field blocks with the selector holder on the
	 * left; on the right the comment box (or an empty box of the same size) and the mode-3 button
	 * row, which creates ownInfoCloseButton.
	 */
	private JPanel createOwnInfoTab() {
		JPanel ownInfoPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		ownInfoPane.setPreferredSize(new Dimension(451, 600));
		JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		rightPanel.setPreferredSize(new Dimension(451, 600));
		
		// commentPlacement 1 or higher puts the comment here, complementing the overview's check
		// for values below 2.
		if (Settings.commentPlacement > 0) {
			JPanel commentPanel = createCommentPanel(442, 613);
			rightPanel.add(commentPanel);
		} else {
			JPanel cellPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			cellPanel.setPreferredSize(new Dimension(442, 613));
			rightPanel.add(cellPanel);
		}
		
		JPanel customFieldsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		customFieldsPanel.setPreferredSize(new Dimension(448, 339));
		ownInfoPane.add(ErrorReporter.createSpacer(448, 5));
		ownInfoPane.add(createTextAreaPanel("textarea1"));
		ownInfoPane.add(createTextAreaPanel("textarea2"));
		ownInfoPane.add(ErrorReporter.createSpacer(448, 3));
		customFieldsPanel.add(createCustomFieldPanel("1"));
		customFieldsPanel.add(ErrorReporter.createSpacer(448, 5));
		customFieldsPanel.add(createCustomFieldPanel("2"));
		customFieldsPanel.add(ErrorReporter.createSpacer(448, 5));
		customFieldsPanel.add(createCustomFieldPanel("3"));
		customFieldsPanel.add(ErrorReporter.createSpacer(448, 5));
		customFieldsPanel.add(createCustomFieldPanel("4"));
		ownInfoPane.add(customFieldsPanel);
		ownInfoPane.add(ErrorReporter.createSpacer(448, 1));
		ownInfoPane.add(ErrorReporter.createSpacer(448, 7));
		// ownInfoPanel is the holder that showTab moves the selector into when this tab is
		// selected.
		ownInfoPane.add(ownInfoPanel);
		JPanel buttonPane = createButtonPanel(3);
		rightPanel.add(buttonPane);
		tabPanel = new JPanel(new BorderLayout());
		tabPanel.add(ownInfoPane, BorderLayout.WEST);
		tabPanel.add(rightPanel, BorderLayout.EAST);
		return tabPanel;
	}

	/**
	 * Selector-button navigation: disposes this dialog without close(), so the main window stays
	 * disabled and the bounds are not stored, then selects the target row and opens a new dialog
	 * on the same tab letter.
	 */
	private void navigateMovie(int movieId) {
		dialog.dispose();
		mainWindow.selectRow(movieId);
		// The new dialog loads whatever AppState.currentMovieId holds after the row is selected,
		// and it receives the first letter of the current tab's title.
		new MovieDetailsDialog(mainWindow, database.findById(null, AppState.currentMovieId), tabbedPane.getTitleAt(tabbedPane.getSelectedIndex()).substring(0, 1));
	}

	/**
	 * Plain previous or next navigation; the button's action has already disposed this dialog, and
	 * MovieNavigator moves the selection before the replacement dialog is built.
	 */
	private void navigateAdjacent(boolean forward) {
		MovieNavigator navigator = new MovieNavigator(mainWindow);
		navigator.navigate(forward);
		new MovieDetailsDialog(mainWindow, database.findById(null, AppState.currentMovieId), tabbedPane.getTitleAt(tabbedPane.getSelectedIndex()).substring(0, 1));
	}

	/**
	 * Writes the three flags and a new edited time; the table row is patched in place unless the
	 * main table is sorted by the edited time or by one of the changed flags, in which case the
	 * main window is reloaded.
	 */
	private void saveChanges(String format3dValue, String seenValue, String lockedValue) {
		boolean updateRowInPlace = true;
		String sortField;
		
		// Sorting by edited time always needs a reload, since every save changes that time;
		// sorting by a flag needs one only when that flag's value changed.
		if ((sortField = Utils.getSortField()).equals("edited"))
			updateRowInPlace = false;
		else if (sortField.equals("format3d") && !movieData.get("format3d").equals(format3dValue))
			updateRowInPlace = false;
		else if (sortField.equals("gesehen") && !movieData.get("gesehen").equals(seenValue))
			updateRowInPlace = false;
		else if (sortField.equals("uschutz") && !movieData.get("uschutz").equals(lockedValue))
			updateRowInPlace = false;
		
		// The map is updated before the database call, so the in-place table patch below uses the
		// new values.
		movieData.put("format3d", format3dValue);
		movieData.put("gesehen", seenValue);
		movieData.put("uschutz", lockedValue);
		// The edited time is stored as epoch milliseconds in text form.
		movieData.put("edited", String.valueOf(new Date().getTime()));
		
		try {
			// With several databases, an id above 1000000 selects the database by id / 1000000,
			// for example id 2000345 uses entry 2 of AppState.databaseNames; other ids use
			// Settings.defaultDb.
			database.execute("UPDATE " + (AppState.multiDatabase && AppState.currentMovieId > 1000000 ? AppState.databaseNames.get(AppState.currentMovieId / 1000000) : Settings.defaultDb) + " SET " + "gesehen = '"
					+ movieData.get("gesehen") + "', " + "uschutz = '" + movieData.get("uschutz") + "', " + "format3d = '" + movieData.get("format3d") + "', " + "edited = '" + movieData.get("edited")
					+ "' WHERE id = " + movieData.get("id"));
		} catch (Exception exception) {
			// A failed update is only printed; the map and table still show the new values.
			exception.printStackTrace();
		}
		
		if (updateRowInPlace) {
			// The table cells are patched only when AppState.selectedTab is 0 or above 4;
			// MainWindowUpdate runs in either case.
			if (AppState.selectedTab == 0 || AppState.selectedTab > 4)
				if (AppState.loading) {
					for (int i = 0; i < AppState.page; i++)
						switch (Settings.getDefaultColumns()[i]) {
							case "format3d":
								AppState.mainTable.setValueAt(format3dValue, AppState.mainTable.getSelectedRow(), i);
								break;
							case "gesehen":
								AppState.mainTable.setValueAt(seenValue, AppState.mainTable.getSelectedRow(), i);
								break;
							case "uschutz":
								AppState.mainTable.setValueAt(lockedValue, AppState.mainTable.getSelectedRow(), i);
								break;
							case "edited":
								AppState.mainTable.setValueAt(movieData.get("edited"), AppState.mainTable.getSelectedRow(), i);
								break;
							default : break;
						}
					
					for (int i = AppState.page; i < Settings.getDefaultColumns().length; i++)
						switch (Settings.getDefaultColumns()[i]) {
							case "format3d":
								AppState.detailTable.setValueAt(format3dValue, AppState.mainTable.getSelectedRow(), i - AppState.page);
								break;
							case "gesehen":
								AppState.detailTable.setValueAt(seenValue, AppState.mainTable.getSelectedRow(), i - AppState.page);
								break;
							case "uschutz":
								AppState.detailTable.setValueAt(lockedValue, AppState.mainTable.getSelectedRow(), i - AppState.page);
								break;
							case "edited":
								AppState.detailTable.setValueAt(movieData.get("edited"), AppState.mainTable.getSelectedRow(), i - AppState.page);
								break;
							default : break;
						}
				} else
					for (int i = 0; i < Settings.getDefaultColumns().length; i++)
						switch (Settings.getDefaultColumns()[i]) {
							case "format3d":
								AppState.mainTable.setValueAt(format3dValue, AppState.mainTable.getSelectedRow(), i);
								break;
							case "gesehen":
								AppState.mainTable.setValueAt(seenValue, AppState.mainTable.getSelectedRow(), i);
								break;
							case "uschutz":
								AppState.mainTable.setValueAt(lockedValue, AppState.mainTable.getSelectedRow(), i);
								break;
							case "edited":
								AppState.mainTable.setValueAt(movieData.get("edited"), AppState.mainTable.getSelectedRow(), i);
								break;
							default : break;
						}
			
			new MainWindowUpdate(movieData, mainWindow);
		} else {
			// Reloading the main window rebuilds the view, so the sorted position reflects the new
			// values.
			Utils.reloadMainWindow(mainWindow);
		}
	}

	/**
	 * unchanged is true when nothing differs from the stored values; the protected box is only
	 * compared when the first two already match.
	 */
	void updateButtonsState() {
		boolean unchanged = true;
		// Assume-and-close marks unsaved changes; the close buttons compare against this same
		// translated text.
		String buttonLabel = Messages.translate("MOVIE_DETAILS.BUTTONS.ASSUME_AND_CLOSE");
		
		if (movieData.get("format3d") != null && movieData.get("format3d").equals("1")) {
			if (!format3dCheckBox.isSelected())
				unchanged = false;
		} else if (format3dCheckBox.isSelected())
			unchanged = false;
		
		if (movieData.get("gesehen") != null && movieData.get("gesehen").equals("1")) {
			if (!seenCheckBox.isSelected())
				unchanged = false;
		} else if (seenCheckBox.isSelected())
			unchanged = false;
		
		if (unchanged)
			if (movieData.get("uschutz") != null && movieData.get("uschutz").equals("1")) {
				if (!protectedCheckBox.isSelected())
					unchanged = false;
			} else if (protectedCheckBox.isSelected())
				unchanged = false;
		
		if (unchanged)
			buttonLabel = Messages.translate("MOVIE_DETAILS.BUTTONS.CLOSE");
		
		// The overview's button always exists; the others exist only for tabs that were built,
		// hence the guards.
		overviewCloseButton.setText(buttonLabel);
		
		if (showMoreInfoTab) {
			furtherInfoCloseButton.setText(buttonLabel);
			// Preview of the edited time a save would write: the stored time while nothing
			// differs, otherwise the current time.
			editedField.setText(Settings.fieldLabels.get("edited") + ": " + Utils.formatDate(unchanged ? movieData.get("edited").toString() : String.valueOf(new Date().getTime()), true));
		}
		
		if (showOwnInfoTab)
			ownInfoCloseButton.setText(buttonLabel);
		
		if (showCoverTab)
			coverCloseButton.setText(buttonLabel);
		
		// Redraws the cover image with the checkbox states rather than the stored flags, so badges
		// follow the boxes before saving.
		coverPanel.removeAll();
		coverPanel.add(Utils.createCoverPanel(coverPanel, movieData.get("titel").toString(), movieData.get("ofdb"), Settings.imagePath + movieData.get("bild").toString(), movieData.get("cover_front").toString(),
				movieData.get("cover_back").toString(), movieData.get("cut").toString(), movieData.get("indiziert").toString(), seenCheckBox.isSelected(), protectedCheckBox.isSelected(),
				format3dCheckBox.isSelected(), movieData.get("regionalcode").toString(), 1, Settings.displayFlags()[2] == 1));
		coverPanel.repaint();
		coverPanel.revalidate();
	}
	
	/**
	 * Closing from the title bar runs the same close() as a close button but never saves, so
	 * pending checkbox changes are discarded.
	 */
	final class WindowCloseListener extends WindowAdapter {
		private MovieDetailsDialog owner;
		
		@Override
		final public void windowClosing(WindowEvent e) {
			owner.close();
		}
		
		/**
		 * Binds the enclosing dialog, whose close() the window event calls.
		 */
		WindowCloseListener() {
			owner = MovieDetailsDialog.this;
		}
	}
}
