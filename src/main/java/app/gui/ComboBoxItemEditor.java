/*
 * Right or middle clicking a combo box opens a popup editor for its selectable entries. The
 * entries after the fixed leading ones are copied into a list, which the user can reorder with two
 * arrow buttons and, for most keys, extend, insert into, rename or delete from via a text field.
 * Pressing the apply button reads the list back and stores it through Settings, AppState or a
 * command config file, depending on the key, then rebuilds the combo box's items after the fixed
 * ones. The popup, the combo box, the arrow buttons and the count of fixed items live in fields,
 * so the button listeners and updateArrowState always act on the current popup.
 */
package app.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.state.AppState;
import norlavan.commands.CommandStore;

/**
 * Each instance carries one settings key, which decides how entries are translated, stored and
 * laid out. Every qualifying click builds a whole new popup with its own list model and listeners.
 */
public final class ComboBoxItemEditor extends MouseAdapter {
    private final ButtonFactory buttonFactory = new ButtonFactory();

    /**
     * The arrow buttons are fields rather than locals so updateArrowState can toggle them; each
     * click makes a new pair for its popup.
     */
    private JButton upButton = ButtonFactory.createIconButton("up_arrow", Settings.backgroundColor);
    private JButton downButton = ButtonFactory.createIconButton("down_arrow", Settings.backgroundColor);

    /**
     * Used only when applying the filter or search-command lists, to reach the main window's
     * search combo box and to create an OptionDialog.
     */
    private GUIMain mainWindow;
    /**
     * Taken from the clicked component on each popup, so the apply listener rebuilds the combo box
     * that opened it.
     */
    private JComboBox comboBox;
    private String key;
    /**
     * The most recently shown popup. The apply and close buttons hide it, and it is assigned just
     * before the popup is shown.
     */
    private JPopupMenu context;

    /**
     * Number of leading combo items that are fixed and kept out of the list. It starts at 1 and
     * becomes 2 when the second item is "<Kein Wert>" or the key is fsk, medientyp or
     * regionalcode. No shown code sets it back to 1, so once 2 it stays 2 for this instance.
     */
    private int standardItemCount = 1;

    /**
     * Only stores the key and window; nothing is built until a click arrives.
     */
    ComboBoxItemEditor(GUIMain window, String key) {
        this.key = key;
        this.mainWindow = window;
    }

    /**
     * Left clicks do nothing. A button 2 or 3 click builds the list, the listeners, the panel and
     * the popup from scratch, then shows the popup next to the click point.
     */
    public final void mouseClicked(final MouseEvent quelle) {
        JTextField feld;
        final DefaultListModel<String> listenModel;
        String alterEintrag;
        JList<String> bearbeitungsliste;
        JScrollPane scroll;
        JButton hinzufuegen, einfuegen, umbenennen, loeschen, uebernehmen, schliessen;
        JPanel liste, aktionen, pfeile;
        JLabel fillerlabel;
        JPopupMenu kontextmenu;
        Rectangle bildschirmgroesse;
        GraphicsEnvironment umgebung;
        int hoffset, posy;

        if (quelle.getButton() == MouseEvent.BUTTON2 || quelle.getButton() == MouseEvent.BUTTON3) {
            // Fresh arrow buttons for each popup, so no listener of an earlier popup's list stays on them.
            upButton = ButtonFactory.createIconButton("up_arrow", Settings.backgroundColor);
            downButton = ButtonFactory.createIconButton("down_arrow", Settings.backgroundColor);
            // The listener must sit on a JComboBox that has a selected item, because the
            // selection's toString is read right away.
            comboBox = (JComboBox) quelle.getComponent();
            // Kept so the list can preselect the row matching the current combo value further
            // down.
            alterEintrag = comboBox.getSelectedItem().toString();
            feld = new JTextField();
            listenModel = new DefaultListModel<>();

//          ComboBox-Items zum Listeninhalt hinzufügen
            final int itemcount = comboBox.getItemCount();
            // With one item or fewer there is nothing beyond the fixed first entry, so the list
            // stays empty and both arrows are disabled.
            if (comboBox != null && itemcount > 1) {
//              bei <Kein Wert> sowie bei fsk, medientyp und regionalcode auch den zweiten Eintrag überspringen
                if (comboBox.getItemAt(1).equals("<Kein Wert>") || key.equals("fsk") || key.equals("medientyp") ||
                        key.equals("regionalcode")) {
                    // For example, items [X, "<Kein Wert>", A, B] give itemcount 4 and
                    // standardItemCount 2, so the list receives only A and B.
                    standardItemCount = 2;
                    // With only the two fixed items the list stays empty, and no selection event
                    // will ever update the arrows, so they are disabled here.
                    if (itemcount == 2) {
                        updateArrowState(0, 0);
                    }
                }

                // For fsk and medientyp the list shows descriptions looked up by item code, not
                // the codes themselves. Apply maps them back through the AppState display maps, so
                // those maps must invert these lookups for the round trip to work.
                if (key.equals("fsk")) {
                    for (int i = standardItemCount; i < itemcount; i++) {
                        listenModel.addElement(Settings.fskTooltips.get(comboBox.getItemAt(i)));
                    }
                } else if (key.equals("medientyp")) {
                    for (int i = standardItemCount; i < itemcount; i++) {
                        listenModel.addElement(Settings.mediaTypeDescriptions.get(comboBox.getItemAt(i)));
                    }
                } else {
                    // For all other keys the combo items are cast to String, so the combo box must
                    // hold strings.
                    for (int i = standardItemCount; i < itemcount; i++) {
                        listenModel.addElement((String) comboBox.getItemAt(i));
                    }
                }
            } else {
                updateArrowState(0, 0);
            }

            bearbeitungsliste = new JList<>(listenModel);
            // The renderer returns itself with text, font and colours set directly and never calls
            // the superclass method. The default selection colours and focus border are therefore
            // not used; even rows get the background colour, odd rows the stripe colour, and the
            // selection colour overrides both.
            bearbeitungsliste.setCellRenderer(new DefaultListCellRenderer() {
                public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                                                              boolean cellHasFocus) {
                    setText(value.toString());
                    setFont(Settings.textFont);
                    setForeground(Settings.textColor);

//                  Jede zweite, nicht angewählte Zelle mit abweichender Hintergrundfarbe versehen
                    if (index % 2 == 0) {
                        setBackground(Settings.backgroundColor);
                    } else {
                        setBackground(Settings.oddRowColor);
                    }
                    if (isSelected) {
                        setBackground(Settings.selectionColor);
                    }

                    return this;
                }
            });
//          Nur einen Eintrag zur selben Zeit auswählen können
            bearbeitungsliste.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
//          Listener für die Auswahl-Interaktionen mit der Liste
            bearbeitungsliste.addListSelectionListener(new ListSelectionListener() {
                // Adjusting events are skipped, so the text field and arrows are updated once per
                // completed selection. For example, with three entries and row 2 selected,
                // updateArrowState(2, 2) enables up and disables down.
                public void valueChanged(ListSelectionEvent selectionEvent) {
                    JList<String> list;

                    if (!selectionEvent.getValueIsAdjusting()) {
//                      Inhalt der ausgewählten Zelle der Liste in das Textfeld übernehmen
                        list = (JList<String>) selectionEvent.getSource();
                        if (!list.isSelectionEmpty()) {
                            feld.setText(list.getSelectedValue().toString());
                        }

//                      Pfeil-Buttons passend zur ausgewählten Position aktivieren:
//                      an erster Position nur der 'Nach-unten'-Pfeil, an letzter Position nur der 'Nach-oben'-Pfeil.
                        updateArrowState(list.getSelectedIndex(), list.getModel().getSize() - 1);
                    }
                }
            });

//          Listener für die beiden Pfeil-Buttons
            upButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent quelle) {
                    DefaultListModel<String> model;
                    String eintrag;
                    int eintragsposition;

                    // The assignment inside the condition means the move runs only when a row is
                    // selected and it is not the first. Moving row 3 up removes it at 3 and
                    // reinserts it at 2.
                    if (!bearbeitungsliste.isSelectionEmpty() && (eintragsposition =
                            bearbeitungsliste.getSelectedIndex()) > 0) {
                        eintrag = bearbeitungsliste.getSelectedValue().toString();
                        model = (DefaultListModel<String>) bearbeitungsliste.getModel();

                        model.remove(eintragsposition);
                        model.add(eintragsposition - 1, eintrag);

                        bearbeitungsliste.repaint();
                        // Reselecting the moved row fires the selection listener, which refreshes
                        // the text field and the arrow state for the new position.
                        bearbeitungsliste.setSelectedIndex(eintragsposition - 1);
                        bearbeitungsliste.ensureIndexIsVisible(eintragsposition - 1);
                    }
                }
            });
            downButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent quelle) {
                    DefaultListModel<String> model;
                    String eintrag;
                    int eintragsposition;

                    if (!bearbeitungsliste.isSelectionEmpty()) {
                        eintragsposition = bearbeitungsliste.getSelectedIndex();
                        model = (DefaultListModel<String>) bearbeitungsliste.getModel();
                        // The last row cannot move down. For example, with four entries, index 3
                        // is rejected and index 2 swaps with 3.
                        if (eintragsposition < model.getSize() - 1) {
                            eintrag = bearbeitungsliste.getSelectedValue().toString();

                            model.remove(eintragsposition);
                            model.add(eintragsposition + 1, eintrag);

                            bearbeitungsliste.repaint();
                            bearbeitungsliste.setSelectedIndex(eintragsposition + 1);
                            bearbeitungsliste.ensureIndexIsVisible(eintragsposition + 1);
                        }
                    }
                }
            });

            feld.setPreferredSize(new Dimension(270, 20));
            feld.setFont(Settings.textFont);
            feld.setForeground(Settings.textColor);

            scroll = new JScrollPane();
            scroll.setViewportView(bearbeitungsliste);
            scroll.setPreferredSize(new Dimension(270, 175));
            // Preselects the combo's current value, in the form the list shows, and scrolls to it;
            // nothing is selected if that value is not in the list (e.g. a fixed entry).
            bearbeitungsliste.setSelectedValue(key.equals("fsk") ? Settings.fskTooltips.get(alterEintrag)
                    : key.equals("medientyp") ? Settings.mediaTypeDescriptions.get(alterEintrag) : alterEintrag, true);

            // The arrow column is only 20 px wide, so the FlowLayout puts each component on its
            // own row. The 48 px filler label stacks the two arrows below an empty gap.
            pfeile = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));
            pfeile.setBackground(Settings.backgroundColor);
            pfeile.setPreferredSize(new Dimension(20, 150));
            fillerlabel = new JLabel();
            fillerlabel.setPreferredSize(new Dimension(20, 48));
            pfeile.add(fillerlabel);
            pfeile.add(upButton);
            pfeile.add(downButton);

            liste = new JPanel();
            liste.setLayout(new BorderLayout());
            // The scroll pane goes west and the arrow column east, so the arrows sit to the right
            // of the list.
            liste.add(scroll, BorderLayout.WEST);
            liste.add(pfeile, BorderLayout.EAST);

//          Listener für die Buttons

//          Button hinzufügen
            hinzufuegen = buttonFactory.createButton("hinzufügen", 132, 20, null, true);
            hinzufuegen.addMouseListener(new MouseAdapter() {
                public void mouseReleased(MouseEvent mausevent) {
                    String neuerEintrag;
                    DefaultListModel<String> model;

                    neuerEintrag = feld.getText();
                    // Empty text and exact duplicates are ignored. listenModel is the same model
                    // the list shows, so entries added earlier in this popup count as duplicates
                    // too.
                    if (!neuerEintrag.equals("") && (!listenModel.contains(neuerEintrag))) {
                        model = (DefaultListModel<String>) bearbeitungsliste.getModel();
                        model.addElement(neuerEintrag);

                        // The viewport is reset and the scrollbar moved to its maximum so the new
                        // last row is visible; the field is then cleared for the next entry.
                        scroll.setViewportView(bearbeitungsliste);
                        bearbeitungsliste.repaint();
                        bearbeitungsliste.setSelectedIndex(model.getSize() - 1);

                        scroll.getVerticalScrollBar().setValue(scroll.getVerticalScrollBar().getMaximum());
                        feld.setText("");
                    }
                }
            });

//          Button einfügen
            einfuegen = buttonFactory.createButton("einfügen", 132, 20, null, true);
            einfuegen.addMouseListener(new MouseAdapter() {
                public void mouseReleased(MouseEvent mausevent) {
                    String neuerEintrag;
                    DefaultListModel<String> model;
                    int eintragsposition;

                    neuerEintrag = feld.getText();
                    // Same empty and duplicate checks as adding. With a selection the text goes in
                    // before the selected row: [A, B, C] with B selected and text X becomes [A, X,
                    // B, C], and X is selected. Without a selection it is appended like the add
                    // button.
                    if (!neuerEintrag.equals("") && (!listenModel.contains(neuerEintrag))) {
                        if (!bearbeitungsliste.isSelectionEmpty()) {
                            eintragsposition = bearbeitungsliste.getSelectedIndex();
                            model = (DefaultListModel<String>) bearbeitungsliste.getModel();

                            model.add(eintragsposition, neuerEintrag);

                            bearbeitungsliste.repaint();
                            bearbeitungsliste.setSelectedIndex(eintragsposition);
                            feld.setText("");
                        } else {
                            model = (DefaultListModel<String>) bearbeitungsliste.getModel();
                            model.addElement(neuerEintrag);

                            scroll.setViewportView(bearbeitungsliste);
                            bearbeitungsliste.repaint();
                            bearbeitungsliste.setSelectedIndex(model.getSize() - 1);

                            scroll.getVerticalScrollBar().setValue(scroll.getVerticalScrollBar().getMaximum());
                            feld.setText("");
                        }
                    }
                }
            });

//          Button umbenennen
            umbenennen = buttonFactory.createButton("umbenennen", 132, 20, null, true);
            umbenennen.addMouseListener(new MouseAdapter() {
                public void mouseReleased(MouseEvent mausevent) {
                    String neuerEintrag;
                    DefaultListModel<String> model;
                    int eintragsposition;

                    // Needs a selected row plus non-empty text not already in the list, so
                    // renaming an entry to its own current text is rejected. The row is removed
                    // and the new text is put at the same index; the field keeps the text.
                    if (!bearbeitungsliste.isSelectionEmpty()) {
                        neuerEintrag = feld.getText();
                        if (!neuerEintrag.equals("") && (!listenModel.contains(neuerEintrag))) {
                            eintragsposition = bearbeitungsliste.getSelectedIndex();
                            model = (DefaultListModel<String>) bearbeitungsliste.getModel();
                            model.remove(eintragsposition);
                            model.add(eintragsposition, neuerEintrag);

                            bearbeitungsliste.repaint();
                            bearbeitungsliste.setSelectedIndex(eintragsposition);
                        }
                    }
                }
            });

//          Button löschen
            loeschen = buttonFactory.createButton("löschen", 132, 20, null, true);
            loeschen.addMouseListener(new MouseAdapter() {
                public void mouseReleased(MouseEvent mausevent) {
                    DefaultListModel<String> model;
                    int eintragsposition;

                    if (!bearbeitungsliste.isSelectionEmpty()) {
                        eintragsposition = bearbeitungsliste.getSelectedIndex();
                        model = (DefaultListModel<String>) bearbeitungsliste.getModel();

                        model.remove(eintragsposition);
                        bearbeitungsliste.repaint();

                        // The same index is reselected, or the previous one if the last row was
                        // deleted. For example, deleting C at index 2 from [A, B, C] leaves size
                        // 2, and since 2 > 1, B at index 1 is selected and shown in the field.
                        if (model.getSize() > 0) {
                            if (eintragsposition > model.getSize() - 1) {
                                bearbeitungsliste.setSelectedIndex(eintragsposition - 1);
                            } else {
                                bearbeitungsliste.setSelectedIndex(eintragsposition);
                            }
                            feld.setText(bearbeitungsliste.getSelectedValue().toString());
                        } else {
//                          Liste leer => Pfeile sind inaktiv
                            updateArrowState(0, 0);
                            feld.setText("");
                        }
                    }
                }
            });

//          Button übernehmen
            uebernehmen = buttonFactory.createButton("übernehmen", 269, 20, null, true);
            // Applying copies the list in its on-screen order, stores it according to the key,
            // rebuilds the combo box's editable items, reselects the list's selection in the combo
            // box and hides the popup.
            uebernehmen.addMouseListener(new MouseAdapter() {
                public void mouseReleased(MouseEvent mausevent) {
                    ListModel<String> listenInhalt;
                    String[] daten;
                    List<String> categories;

//                  Inhalt der Liste lesen, aufbereiten und dem ComboBox-Model übergeben
                    listenInhalt = bearbeitungsliste.getModel();
                    daten = new String[listenInhalt.getSize()];
                    for (int j = 0; j < listenInhalt.getSize(); j++) {
                        daten[j] = listenInhalt.getElementAt(j).toString();
                    }
//                  Liste in die Einstellungen übernehmen
                    switch (key) {
                        case "awards":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "filter":
                            // Existing filter categories are kept and each list entry not yet
                            // present is appended in list order. For example, [a, b] with list [b,
                            // c] becomes [a, b, c]. The setter runs once per entry, so an empty
                            // list never calls it.
                            categories = new ArrayList<>(Arrays.asList(AppState.getFilterCategories()));
                            for (int j = 0; j < daten.length; j++) {
                                if (!categories.contains(daten[j])) {
                                    categories.add(daten[j]);
                                }
                                AppState.setFilterCategories(categories.toArray(new String[0]));
                            }

                            // When the first filter flag is set, the current filter and flags go
                            // to saveFilterState before the choice list is replaced and to
                            // restoreFilterState afterwards; that order of the three calls is
                            // kept.
                            if (AppState.getFilterFlags()[0]) {
                                final OptionDialog dialog = new OptionDialog(mainWindow);
                                dialog.saveFilterState(AppState.currentFilter, AppState.getFilterFlags(), true);
                                Settings.setChoiceList(key, daten);
                                dialog.restoreFilterState(AppState.currentFilter, AppState.getFilterFlags(), true);
                            } else {
                                Settings.setChoiceList(key, daten);
                            }
                            break;
                        case "comment":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "farbe":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "fsk":
                            for (int j = 0; j < daten.length; j++) {
                                // daten is rewritten in place from descriptions back to codes. The
                                // combo box is therefore refilled with codes, matching how it was
                                // filled before the popup opened.
                                daten[j] = AppState.fskFromDisplay.get(daten[j]);
                            }
                            Settings.setChoiceList(key, daten);
                            break;
                        case "medientyp":
                            for (int j = 0; j < daten.length; j++) {
                                // As with fsk: descriptions are turned back into media type codes
                                // in place, so both the stored list and the rebuilt combo box hold
                                // codes.
                                daten[j] = AppState.mediaTypeFromDisplay.get(daten[j]);
                            }
                            Settings.setChoiceList(key, daten);
                            break;
                        case "edition":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "ort":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "regionalcode":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "sprache":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "bildformat":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "tvnorm":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "audiobitratenmodus":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "audiocodec":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "videocontainer":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "videocodec":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "symlink2":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "videoframerate":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "videoaspect":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "audiosamplingrate":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "audiokanalmodus":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "combobox1":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "combobox2":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "combobox3":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "combobox4":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "egFormat":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "egPrefix":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "egSuffix":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "egReplaceSign":
                            Settings.setChoiceList(key, daten);
                            break;
                        case "Update Befehl":
                            if (daten.length > 0) {
                                // Only a non-empty list rewrites the file; passing false to
                                // FileWriter overwrites it rather than appending. Each entry
                                // becomes one "name|command" line, with the command looked up in
                                // CommandStore.updateCommands. An IOException is only printed.
                                final File configFile = new File(Settings.configDir + "config_update" + ".txt");
                                try {
                                    final FileWriter config = new FileWriter(configFile, false);
                                    if (daten.length > 0) {
                                        for (int j = 0; j < daten.length; j++) {
                                            config.write(daten[j] + "|" + CommandStore.updateCommands.get(daten[j]) + "\n");
                                        }
                                    }
                                    config.close();
                                } catch (IOException exception) {
                                    exception.printStackTrace();
                                }
                            }
                            break;
                        case "Suche Befehl":
                            if (daten.length > 0) {
                                // Writes config_select.txt in the same "name|command" format,
                                // using CommandStore.searchCommands.
                                final File configFile = new File(Settings.configDir + "config_select" + ".txt");
                                try {
                                    final FileWriter config = new FileWriter(configFile, false);
                                    if (daten.length > 0) {
                                        for (int j = 0; j < daten.length; j++) {
                                            config.write(daten[j] + "|" + CommandStore.searchCommands.get(daten[j]) + "\n");
                                        }
                                    }
                                    config.close();
                                } catch (IOException exception) {
                                    exception.printStackTrace();
                                }

                                // The main window's search combo box is rebuilt too: its selection
                                // is remembered by text, every item after the first is removed,
                                // the list entries are added in order, and the old text is
                                // selected again.
                                final String cbeauswahl = mainWindow.searchCommandBox.getSelectedItem().toString();
                                while (mainWindow.searchCommandBox.getItemCount() > 1) {
                                    mainWindow.searchCommandBox.removeItemAt(1);
                                }
                                if (daten.length > 0) {
                                    for (int j = 0; j < daten.length; j++) {
                                        mainWindow.searchCommandBox.addItem(daten[j]);
                                    }
                                }
                                mainWindow.searchCommandBox.setSelectedItem(cbeauswahl);
                            }
                            break;
                        case "Symbolleiste Suche Befehl":
                            if (daten.length > 0) {
                                // Writes the same config_select.txt as the "Suche Befehl" case but
                                // leaves the main window's search combo box alone; only the combo
                                // box that opened the popup is rebuilt below.
                                final File configFile = new File(Settings.configDir + "config_select" + ".txt");
                                try {
                                    final FileWriter config = new FileWriter(configFile, false);
                                    if (daten.length > 0) {
                                        for (int j = 0; j < daten.length; j++) {
                                            config.write(daten[j] + "|" + CommandStore.searchCommands.get(daten[j]) + "\n");
                                        }
                                    }
                                    config.close();
                                } catch (IOException exception) {
                                    exception.printStackTrace();
                                }
                            }
                            break;
                    }

//                  Listenelemente der ComboBox entfernen, bis nur noch die Standardeinträge vorhanden sind
                    while (comboBox.getItemCount() > standardItemCount) {
                        comboBox.removeItemAt(standardItemCount);
                    }

//                  Listenmodell der ComboBox mit der veränderten Liste füllen
                    final int maxIndex = daten.length;
                    if (maxIndex > 0) {
                        for (int j = 0; j < maxIndex; j++) {
                            comboBox.addItem(daten[j]);
                        }
                    }
                    if (!bearbeitungsliste.isSelectionEmpty()) {
                        // A list row maps to combo index row + standardItemCount. For example, row
                        // 0 with two fixed items selects combo index 2. This holds because the
                        // items after the fixed ones are exactly daten in list order.
                        comboBox.setSelectedIndex(bearbeitungsliste.getSelectedIndex() + standardItemCount);
                    }

                    // context is this popup, because it was assigned before the popup was shown.
                    context.setVisible(false);
                }
            });

//          Button schließen
            schliessen = new JButton();
            schliessen.setIcon(new ImageIcon(Settings.getImages().get(Settings.imagePath + "close.png")));
            schliessen.setBackground(Settings.backgroundColor);
            schliessen.setPreferredSize(new Dimension(20, 20));
            schliessen.setCursor(new Cursor(Cursor.HAND_CURSOR));
            schliessen.setMargin(new Insets(0, 0, 0, 0));
            schliessen.setBorder(BorderFactory.createEmptyBorder());
            schliessen.setFocusPainted(false);
            schliessen.setFocusable(false);
            // Closing only hides the popup. The combo box, the settings and the config files keep
            // their state, and the edited list is dropped with the popup.
            schliessen.addMouseListener(new MouseAdapter() {
                public void mouseReleased(MouseEvent mausevent) {
                    context.setVisible(false);
                }
            });

            aktionen = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
            aktionen.setBackground(Settings.backgroundColor);
            aktionen.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Settings.borderColor)));
            // Keys ending in "Befehl" and fsk, regionalcode, medientyp and awards get a sort-only
            // panel with just the list and the apply button, 238 px high. Every other key also
            // gets the text field and the four edit buttons, in a panel 313 px high.
            if (!key.endsWith("Befehl") && !key.equals("fsk") && !key.equals("regionalcode") && !key.equals("medientyp")
                    && !key.equals("awards")) {
                aktionen.setPreferredSize(new Dimension(300, 313));
                aktionen.add(ErrorReporter.createLabel(Settings.fieldLabels.get(key), 265, 20, false));

                aktionen.add(schliessen);
                aktionen.add(liste);
                aktionen.add(feld);
                aktionen.add(hinzufuegen);
                aktionen.add(einfuegen);
                aktionen.add(umbenennen);
                aktionen.add(loeschen);
                aktionen.add(uebernehmen);
            } else {
                aktionen.setPreferredSize(new Dimension(300, 238));
                // Command keys show the key itself as the title; other keys use their label from
                // Settings.fieldLabels. Both get the " - Sortierung" suffix.
                aktionen.add(ErrorReporter.createLabel((key.endsWith("Befehl") ? key : Settings.fieldLabels.get(key))
                        + " - Sortierung", 265, 20, false));

                aktionen.add(schliessen);
                aktionen.add(liste);
                aktionen.add(uebernehmen);
            }

            kontextmenu = new JPopupMenu();
            kontextmenu.setBackground(Settings.backgroundColor);
            kontextmenu.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
            kontextmenu.add(aktionen);

//          Ermitteln des Dimensionsobjektes mit Gesamtfenstergröße
            umgebung = GraphicsEnvironment.getLocalGraphicsEnvironment();
            // The maximum window bounds leave out areas such as taskbars, so the check below
            // compares against the usable screen height.
            bildschirmgroesse = umgebung.getMaximumWindowBounds();

            // If the panel would run past the usable height, the popup is moved up by the
            // overflow. For example, a click at screen y 900 with a 313 px panel and height 1040
            // gives 1213 > 1040, so posy = 900 + 313 − 1040 = 173 and the popup opens 173 px above
            // the click.
            if (quelle.getYOnScreen() + aktionen.getPreferredSize().height > bildschirmgroesse.height) {
                hoffset = aktionen.getPreferredSize().height;
                posy = quelle.getYOnScreen() + hoffset - bildschirmgroesse.height;
            } else {
                posy = 0;
            }

            context = kontextmenu;
            context.show(quelle.getComponent(), quelle.getX(), quelle.getY() - posy);
        }
    }

    /**
     * Acts on whichever arrow buttons the fields currently hold, meaning those of the latest
     * popup. Up is disabled at index 0. Down is disabled at the last index or when maxIndex is 0,
     * which covers both a single entry and an empty list. For example, (0, 0) disables both, (1,
     * 3) enables both, and (3, 3) enables only up.
     */
    public final void updateArrowState(int actualIndex, int maxIndex) {
        boolean stateUpArrow = true;
        boolean stateDownArrow = true;

//      Erste Position: kein 'Nach-oben'; letzte Position oder nur ein Eintrag: kein 'Nach-unten'
        if (actualIndex == 0) {
            stateUpArrow = false;
        }
        if (maxIndex == 0 || actualIndex == maxIndex) {
            stateDownArrow = false;
        }

        upButton.setEnabled(stateUpArrow);
        // A disabled arrow also loses its border and fill, so it looks flat rather than just
        // greyed out.
        upButton.setBorderPainted(stateUpArrow);
        upButton.setContentAreaFilled(stateUpArrow);

        downButton.setEnabled(stateDownArrow);
        downButton.setBorderPainted(stateDownArrow);
        downButton.setContentAreaFilled(stateDownArrow);

        // Tooltips change only when the first tooltip option is 1; otherwise they keep whatever
        // text they had.
        if (Settings.tooltipOptions()[0] == 1) {
            upButton.setToolTipText(stateUpArrow ? "eine Position nach oben" : null);
            downButton.setToolTipText(stateDownArrow ? "eine Position nach unten" : null);
        }
    }
}
