package app.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

public final class MediaEditor {

	private final ButtonFactory buttonFactory = new ButtonFactory();
	private JScrollPane scrollPane;
	private JPanel contentPanel;
	private JPanel topPanel;
	JLabel primaryLabel;
	JSpinner primarySpinner;
	private JSpinner secondarySpinner;
	private JLabel secondaryLabel;
	private JComboBox<String> optionCombo;
	private JComboBox<String> modeCombo;
	private JComboBox<String> styleCombo;
	JComboBox<String> groupCombo;
	JComboBox<String> kindCombo;
	EntryView entryView;
	GUIMain mainWindow;
	JTextField primaryField;
	private JTextField secondaryField;
	private JList<String> genreList;
	protected JDialog dialog;
	private HashMap<String, String> movieData;
	HashMap<String, JComponent> components;
	private JList<String> awardList;

	/// <summary>
	/// Panel for the list of links
	/// </summary>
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

		this.genreList = new JList(listModel);
		this.genreList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.genreList.setName("symlink2");
		this.genreList.setFont(Settings.fieldFont);
		this.genreList.setForeground(Settings.fieldColor);
		Utils.setToolTip(this.genreList, "Liste von weiteren Links");
		this.genreList.addListSelectionListener(new ListSelectionListener() {
			@Override
			public final void valueChanged(ListSelectionEvent e) {
				// Adjusting events and empty selections are ignored, for example the moment after
				// an entry is removed.
				if (e.getValueIsAdjusting() || MediaEditor.this.genreList.isSelectionEmpty())
					return;

				String value = MediaEditor.this.genreList.getSelectedValue().toString();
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

				final int pos = MediaEditor.this.genreList.getSelectedIndex();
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

		this.genreList.addMouseListener(new MouseAdapter() {
			@Override
			public final void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) { // Double click
					String type = "Link";
					String value = MediaEditor.this.genreList.getSelectedValue().toString();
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

		this.components.put("symlink2", this.genreList);
		final JScrollPane pane = new JScrollPane(this.genreList,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		upButton.addActionListener(new ActionListener() {
			@Override
			public final void actionPerformed(ActionEvent e) {
				if (MediaEditor.this.genreList.isSelectionEmpty())
					return;

				final int index = MediaEditor.this.genreList.getSelectedIndex();

				if (index <= 0) {
					return;
				}

				final Object value = MediaEditor.this.genreList.getSelectedValue();

				// Removing and re-adding at index - 1 swaps the entry with its upper neighbour.
				// Reselecting below fires the selection listener, which recomputes the arrow
				// button states.
				listModel.remove(index);
				listModel.add(index - 1, value);

				// Repaint the listbox showing the moved element in its new position
				MediaEditor.this.genreList.repaint();

				// Make sure the moved element is reselected as it was
				MediaEditor.this.genreList.setSelectedIndex(index - 1);

				// Make sure the moved element is visible by scrolling to it if needed
				MediaEditor.this.genreList.ensureIndexIsVisible(index - 1);
			}
		});

		downButton.addActionListener(new ActionListener() {
			@Override
			public final void actionPerformed(ActionEvent e) {
				if (MediaEditor.this.genreList.isSelectionEmpty()) {
					return;
				}

				final int index = MediaEditor.this.genreList.getSelectedIndex();
				final int size = listModel.getSize();

				if (index >= size - 1)
					return;

				final Object value = MediaEditor.this.genreList.getSelectedValue();

				listModel.remove(index);
				listModel.add(index + 1, value);

				// Repaint the listbox showing the moved element in its new position
				MediaEditor.this.genreList.repaint();

				// Make sure the moved element is reselected as it was
				MediaEditor.this.genreList.setSelectedIndex(index + 1);

				// Make sure the moved element is visible by scrolling to it if needed
				MediaEditor.this.genreList.ensureIndexIsVisible(index + 1);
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
					pane.setViewportView(MediaEditor.this.genreList);
					MediaEditor.this.genreList.repaint();
					MediaEditor.this.genreList.setSelectedIndex(listModel.getSize() - 1);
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
				if (!MediaEditor.this.genreList.isSelectionEmpty()) {
					if (!linkField.getText().equals("") && !listModel.contains(symlink)) {
						final int index = MediaEditor.this.genreList.getSelectedIndex();
						listModel.add(index, symlink);
						MediaEditor.this.genreList.repaint();
						MediaEditor.this.genreList.setSelectedIndex(index);
					}
				} else if (!linkField.getText().equals("") && !listModel.contains(symlink)) {
					listModel.addElement(symlink);
					pane.setViewportView(MediaEditor.this.genreList);
					MediaEditor.this.genreList.repaint();
					MediaEditor.this.genreList.setSelectedIndex(listModel.getSize() - 1);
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
				if (!MediaEditor.this.genreList.isSelectionEmpty()) {
					final String symlink = (typeCombo.getSelectedItem().equals("") ? "" : typeCombo.getSelectedItem() + ": ")
							+ linkField.getText().replace(": ", "- ").replace("|", "-");
					// The rename is refused when the new text equals any existing entry, including
					// the unchanged entry itself.
					if (!linkField.getText().equals("") && !listModel.contains(symlink)) {
						final int index = MediaEditor.this.genreList.getSelectedIndex();
						listModel.remove(index);
						listModel.add(index, symlink);
						MediaEditor.this.genreList.repaint();
						MediaEditor.this.genreList.setSelectedIndex(index);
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
				if (!MediaEditor.this.genreList.isSelectionEmpty()) {
					final int index = MediaEditor.this.genreList.getSelectedIndex();
					listModel.remove(index);
					MediaEditor.this.genreList.repaint();
					if (listModel.getSize() > 0) {
						// After the last entry is deleted, the selection moves to the new last
						// entry. Otherwise it stays on the same index.
						if (index > listModel.getSize() - 1)
							MediaEditor.this.genreList.setSelectedIndex(index - 1);
						else
							MediaEditor.this.genreList.setSelectedIndex(index);

						linkField.setText(MediaEditor.this.genreList.getSelectedValue().toString());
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
				if (e.getStateChange() == ItemEvent.SELECTED && !MediaEditor.this.genreList.isSelectionEmpty()) {
					String value = MediaEditor.this.genreList.getSelectedValue().toString();
					String[] linksWithType = value.split(": ");
					if (linksWithType.length > 1)
						value = linksWithType[1];

					if (linkField.getText().equals(value)) {
						final int index = MediaEditor.this.genreList.getSelectedIndex();
						listModel.remove(index);
						// This swaps only the type prefix of the selected entry, and only while
						// the field still shows that entry's value, so unsaved edits in the field
						// aren't written into the list.
						listModel.add(index, (typeCombo.getSelectedItem().equals("") ? ""
								: typeCombo.getSelectedItem() + ": ") + linkField.getText());
						MediaEditor.this.genreList.repaint();
						MediaEditor.this.genreList.setSelectedIndex(index);
					}
				}
			}
		});

		typeCombo.addMouseListener(new TextListMouseListener(this.mainWindow, "symlink2"));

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

	/// <summary>
	/// Panel for movie awards
	/// </summary>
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
			// fieldIndexes under the name. For example, "A:2;B" selects A and B and maps A to 2. A
			// non-numeric n throws NumberFormatException.
			final String[] selected = this.movieData.get("awards").toString().split(";");
			final int[] selectedInts = new int[selected.length];

			for (int i = 0; i < selected.length; i++) {
				final String[] split = selected[i].split(":");
				if (awards.contains(split[0])) {
					selectedInts[i] = awards.indexOf(split[0]);

					if (split.length == 2) {
						AppData.AppState.fieldIndexes.put(split[0], Integer.parseInt(split[1]));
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
						// "kein Preis" is left out of the rebuilt string. Stored indexes are
						// re-appended as ":n". A trailing ";" left when the last value is skipped
						// adds no empty item, because String.split drops trailing empty strings.
						if (!values[i].equals("kein Preis")) {
							awards += values[i]
									+ (AppData.AppState.fieldIndexes.containsKey(values[i]) ? ":"
											+ AppData.AppState.fieldIndexes.get(values[i]) : "");

							if (values.length > 1 && i != values.length - 1)
								awards += ";";
						}
					}
					// The award summary view is replaced on every completed selection change.
					MediaEditor.this.scrollPane.setViewportView(Utils.createAwardsList(
							awards.toString().split(";"), true));
				}
			}
		});

		pane.setViewportView(this.awardList);
		this.awardList.ensureIndexIsVisible(firstSelectedIndex);

		this.components.put("awards", this.awardList);

		awardsPanel.add(pane);

		return awardsPanel;
	}

	/**
	 * On close, the main window is re-enabled only when dataChanged is set, and the bounds are
	 * saved either way.
	 */
	final class WindowCloseAdapter extends WindowAdapter {
		private MediaEditor owner = MediaEditor.this;
		@Override
		public final void windowClosing(WindowEvent e) {
			// Re-enable the main window if needed
			if (this.owner.dataChanged) {
				this.owner.mainWindow.setEnabled(true);
			}

			this.owner.saveBoundsAndClose();
		}
	}

	final class PopupMouseAdapter extends MouseAdapter {
		@Override
		public final void mouseClicked(final MouseEvent evt) {
			// Middle and right clicks open the menu. The cast requires this adapter to be attached
			// only to text components.
			if (evt.getButton() == MouseEvent.BUTTON2 || evt.getButton() == MouseEvent.BUTTON3) {
				final TextContextMenu contextMenu =
						new TextContextMenu((JTextComponent) evt.getComponent());
				final JPopupMenu menu = contextMenu.createMenu(true);
				menu.show(evt.getComponent(), evt.getX(), evt.getY());
			}
		}
	}

	public final class TooltipListCellRenderer extends DefaultListCellRenderer {
		List<String> tooltips;

		@Override
		public final Component getListCellRendererComponent(final JList list,
				final Object value, final int index, final boolean isSelected,
				final boolean hasFocus) {
			final JComponent component =
					(JComponent) super.getListCellRendererComponent(list, value, index,
							isSelected, hasFocus);

			// Index -1 and rows beyond the tooltip list are skipped and leave the list's current
			// tooltip unchanged.
			if (index >= 0 && value != null && this.tooltips != null && index < this.tooltips.size()) {
				list.setToolTipText(this.tooltips.get(index));
			}

			return component;
		}
	}
}
