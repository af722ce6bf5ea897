package app.gui;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.text.JTextComponent;
import norlavan.database.DatabaseFacade;
import norlavan.parser.Messages;
import app.state.AppState;

public final class MediaEditor {
  private final ButtonFactory buttonFactory = new ButtonFactory();
  private JCheckBox checkBox;
  private JScrollPane scrollPane;
  private JPanel topPanel;
  private JPanel headerPanel;
  private JPanel imdbNotePanel;
  JComboBox<String> audioCodecBox;
  GUIMain mainWindow;
  JTextField episodeCountField;
  private JTabbedPane tabbedPane;
  protected JDialog dialog;

  private HashMap<String, String> movieData;
  HashMap<String, JComponent> components;
  private boolean built = false;
  private JComboBox<Integer> idComboOne, idComboTwo, dayBox;
  private JButton deleteAndNextButton, cancelButton, nextButton2, nextButton3, helpButton;
  private boolean askOnInvalid = true;

  /** Shows the tooltip that belongs to the rendered list entry. */
  public final class TooltipListCellRenderer extends DefaultListCellRenderer {
    List<String> tooltips;

    @Override
    public final Component getListCellRendererComponent(JList l, Object value, int idx, boolean isSel,
        boolean cellHasFocus) {
      JComponent c = (JComponent) super.getListCellRendererComponent(l, value, idx, isSel, cellHasFocus);

      if ((idx >= 0) && (value != null)) {
        if ((tooltips != null) && (idx < tooltips.size())) {
          l.setToolTipText(tooltips.get(idx));
        }
      }

      return c;
    }
  }

  final class TabKeyAdapter extends KeyAdapter {
    @Override
    public final void keyPressed(KeyEvent e) {
      if (e.getKeyCode() == KeyEvent.VK_TAB) {
        // Any extended modifier, such as Shift or Ctrl, moves focus backward. Consuming the event
        // keeps the tab from reaching the text component.
        if (e.getModifiersEx() > 0) {
          ((JTextComponent) e.getSource()).transferFocusBackward();
        } else {
          ((JTextComponent) e.getSource()).transferFocus();
        }

        e.consume();
      }
    }
  }

  final class PopupMouseAdapter extends MouseAdapter {
    @Override
    public final void mouseClicked(MouseEvent e) {
      // Opens the context menu on a middle or right click.
      if ((e.getButton() == MouseEvent.BUTTON2) || (e.getButton() == MouseEvent.BUTTON3)) {
        JPopupMenu contextMenu;

        ((contextMenu = new TextContextMenu((JTextComponent) e.getComponent()).createMenu(true))).show(e.getComponent(), e
            .getX(),
            e.getY());
      }
    }
  }

  final class WindowCloseAdapter extends WindowAdapter {
    private MediaEditor owner;

    WindowCloseAdapter() {
      owner = MediaEditor.this;
    }

    @Override
    public final void windowClosing(WindowEvent e) {
      // The main window is re-enabled here only when data changed. In both cases the bounds are
      // saved and the dialog is disposed.
      if (owner.dataChanged) {
        owner.mainWindow.setEnabled(true);
      }

      owner.saveBoundsAndClose();
    }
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
          if (built) {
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
        if (built) {
          // The main window is re-enabled before the dialog is disposed, and the next movie is
          // opened after that.
          mainWindow.setEnabled(true);
          dialog.dispose();
          openNextMovie(true);
        }
      }
    });
    saveNextButton.setEnabled(built);
    cancelNextButton.setEnabled(built);

    // Stores the save-and-next button per mode so the id combo listener can enable or disable it
    // when built changes.
    switch (mode) {
    case 1:
      cancelButton = saveNextButton;
      break;
    case 2:
      nextButton2 = saveNextButton;
      break;
    case 3:
      nextButton3 = saveNextButton;
      break;
    case 4:
      helpButton = saveNextButton;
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
    HashMap<Integer, HashMap<String, String>> res;
    List<String> tooltips = new ArrayList<String>();
    int maxRecNr, selectedRow, editRecNr = 1;

    res = DatabaseFacade.getInstance().findAll(new String[] { "id", "titel", "erscheinungsjahr" });
    maxRecNr = res.size();

    // Record numbers run from 1 to the count, and res must hold each of them. Tooltips are stored
    // at index number-1, e.g. "3. Titel (1999)" at index 2.
    for (int i = 1; i <= maxRecNr; i++) {
      tooltips.add(i + ". " + res.get(i).get("titel") + " (" + res.get(i).get("erscheinungsjahr") + ")");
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

    Integer[] erg = new Integer[maxRecNr];

    for (int i = 1; i <= maxRecNr; i++) {
      erg[i - 1] = i;
    }

    final JComboBox<Integer> idCombo;
    idCombo = new JComboBox<Integer>(erg);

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

    TooltipListCellRenderer tlr = new TooltipListCellRenderer();
    tlr.tooltips = tooltips;
    idCombo.setRenderer(tlr);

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
          // Choosing the last id clears built and disables every "next" button. With 5 records,
          // choosing 5 sets built to false and choosing 3 sets it to true.
          built = index != totalCount;
          // Keeps the other id combos in step. Selecting an item that is already selected fires no
          // SELECTED event in JComboBox, so these mutual updates stop after one round. All four
          // combo and button fields must already be set by the mode 1-3 id panels and mode 1-4
          // save panels, or this throws a NullPointerException.
          idComboOne.setSelectedItem(index);
          idComboTwo.setSelectedItem(index);
          dayBox.setSelectedItem(index);
          cancelButton.setEnabled(built);
          nextButton2.setEnabled(built);
          nextButton3.setEnabled(built);
          helpButton.setEnabled(built);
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
    (deleteButton = buttonFactory.createButton(Messages.translate(built ? "EDIT_MOVIE.DELETE_AND_NEXT" : "EDIT_MOVIE.DELETE_AND_CLOSE"), 152, 21, null, true)).setSelected(true);
    Utils.setToolTip(deleteButton, "Lösche Film und bearbeite nächsten Film");
    deleteButton.addKeyListener(new KeyAdapter() {
      @Override
      public final void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
          deleteAndOpenNext();
        }
      }
    });
    deleteButton.addActionListener(new ActionListener() {
      @Override
      public final void actionPerformed(ActionEvent e) {
        deleteAndOpenNext();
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
      dayBox =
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
    // Asks only when the value differs from emptyValue. "Nein" (1) or closing the dialog (-1)
    // aborts and focuses the field. "Ja für alle" (2) clears askOnInvalid. "Ja" (0) continues.
    if (!value.equals(emptyValue)) {
      tabbedPane.setSelectedIndex(index);

      int save;

      if (((save = ErrorReporter.showOptionDialog("Das Feld \"" + Settings.fieldLabels.get(key) + "\" enthält keinen gültigen Wert. Dieser wird durch\n\"" + emptyValue
          + "\" ersetzt. Soll das Speichern dennoch fortgesetzt werden?",
          "Ungültiger Wert im " + Settings.fieldLabels.get(key) + "-Feld", new Object[] { "Ja", "Nein",
              "Ja (für alle)" })) == 1)
          || (save == -1)) {
        comp.requestFocus();

        return true;
      } else if (save == 2) {
        askOnInvalid = false;
      }

    }

    return false;
  }

  /** Returns true when saving is to be aborted because a required field is empty. */
  private boolean checkRequired(JComponent comp, String key, String value, int index) {
    // The key must be present in the required-fields map, because unboxing a null entry throws.
    if ((Boolean) Settings.requiredFields().get(key) && value.isEmpty()) {
      tabbedPane.setSelectedIndex(index);

      int save;

      if (((save = ErrorReporter.showOptionDialog(
          new StringBuilder("Das Muss-Feld \"").append(Settings.fieldLabels.get(key)).append("\" ist leer. Soll das Speichern fortgesetzt werden?").toString(),
          "Leeres Muss-Feld", new Object[] { "Ja", "Nein",
              "Ja (für alle)" })) == 1)
          || (save == -1)) {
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
    if ((Boolean) Settings.requiredFields().get(key) && label.getText().startsWith("<html><u>")) {
      tabbedPane.setSelectedIndex(index);

      int save;

      if ((save = ErrorReporter.showOptionDialog(
          new StringBuilder("Das Muss-Feld \"").append(Settings.fieldLabels.get(key)).append(
              "\" ist leer. Soll das Speichern fortgesetzt werden?").toString(),
          "Leeres Muss-Feld", new Object[] { "Ja", "Nein",
              "Ja (für alle)" })) == 1
          || save == -1) {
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
}
