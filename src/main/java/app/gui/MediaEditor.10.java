package app.gui;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

import norlavan.fetch.MovieDataMerger;
import norlavan.ofdb.OfdbParser;
import norlavan.parser.Messages;
import app.state.AppState;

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
  private final ButtonFactory buttonFactory = new ButtonFactory();
  final NoteRenderer history = new NoteRenderer();
  private JCheckBox checkBox;
  private JScrollPane scrollPane;
  private JPanel topPanel;
  private JPanel backPanel;
  private JPanel headerPanel;
  private JPanel imdbNotePanel;
  JLabel dateLabel;
  private JLabel dateField1Label;
  private JSpinner spinner;
  private JComboBox<String> editionCombo;
  private JComboBox<String> colorCombo;
  JComboBox<String> containerBox;
  JComboBox<String> audioCodecBox;
  JComboBox<String> audioBitrateModeBox;
  private JComboBox<String> comboBox2;
  PickerComboBox fskBox;
  private JTextArea castArea;
  GUIMain mainWindow;
  JTextField ofdbUrlField;
  JTextArea titleArea;
  JTextArea ofdbTitleArea;
  JTextField originalTitleField;
  JTextField ofdbOriginalTitleField;
  JTextField directorField;
  JTextArea genreArea;
  JTextField yearField;
  JTextField countryField;
  JTextField seasonCountField;
  JTextField episodeCountField;
  JTextField extraEpisodesField;
  JTextField episodeLengthField;
  private JTextField extraField2;
  private JTextField ofdbField;
  private JTextField votesField;
  private JTextArea plotArea;
  private JTextField imdbNoteField;
  private JTextField imdbVotesField;
  private JTextField imdbRankField;
  JTextField lengthField;
  private JTextField imdbUrlField;
  private JTextField eanField;
  private JTextField labelField;
  private JComboBox<String> imageFormatCombo;
  JTextArea subtitleArea;
  private JList<String> aliasList;
  private DefaultListModel<String> aliasModel;
  JList<String> languageList;
  private JScrollPane languageScroll;
  private JScrollPane aliasScroll;
  protected JDialog dialog;
  private HashMap<String, String> movieData;
  /**
   * Maps a field key such as "ofdb" or "note" to its input component. Each key equals the name set
   * on that component.
   */
  HashMap<String, JComponent> components;

  /**
   * Sets the list tooltip from tooltips by cell index. A null tooltips list, a null value, or an
   * index past its end leaves the tooltip as it was.
   */
  public final class TooltipListCellRenderer extends DefaultListCellRenderer {
    List<String> tooltips;

    @Override
    public final Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus) {
      // DefaultListCellRenderer is a JLabel, so the cast to JComponent always holds.
      final JComponent rendererComponent = (JComponent) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      if (index >= 0 && value != null && this.tooltips != null && index < this.tooltips.size()) {
        list.setToolTipText(this.tooltips.get(index));
      }
      return rendererComponent;
    }
  }

  /**
   * Tab moves focus instead of inserting a tab character, and consuming the event stops the text
   * component from handling it. Any extended modifier, not only Shift, moves focus backward. The
   * event source must be a JTextComponent.
   */
  final class TabKeyAdapter extends KeyAdapter {
    @Override
    public final void keyPressed(final KeyEvent event) {
      if (event.getKeyCode() == KeyEvent.VK_TAB) {
        if (event.getModifiersEx() > 0) {
          ((JTextComponent) event.getSource()).transferFocusBackward();
        } else {
          ((JTextComponent) event.getSource()).transferFocus();
        }
        event.consume();
      }
    }
  }

  /**
   * A middle or right click opens the text context menu at the pointer. Attach this only to text
   * components, because the source is cast.
   */
  final class PopupMouseAdapter extends MouseAdapter {
    @Override
    public final void mouseClicked(final MouseEvent event) {
      if (event.getButton() == MouseEvent.BUTTON2 || event.getButton() == MouseEvent.BUTTON3) {
        final JPopupMenu menu;
        (menu = new TextContextMenu((JTextComponent) event.getComponent()).createMenu(true)).show(event.getComponent(), event.getX(), event.getY());
      }
    }
  }

  /**
   * When the dialog closes, the main window is re-enabled only if data changed. Bounds are saved
   * and the dialog is closed in every case.
   */
  final class WindowCloseAdapter extends WindowAdapter {
    private MediaEditor owner;

    WindowCloseAdapter() {
      this.owner = MediaEditor.this;
    }

    @Override
    public final void windowClosing(final WindowEvent event) {
      if (this.owner.dataChanged) {
        this.owner.mainWindow.setEnabled(true);
      }
      this.owner.saveBoundsAndClose();
    }
  }

  // Builds the panel with the OFDb and IMDb links, ratings, votes and ranks.
  private JPanel buildOnlineDataPanel() {
    // movieData and components must be set before this method runs. The "note" and "imdbnote"
    // entries must be non-null, since they are compared without a required-field check.
    this.ofdbUrlField = new JTextField(this.movieData.get("ofdb"));
    final JLabel ofdbLinkLabel;
    (ofdbLinkLabel = new JLabel(new ImageIcon((Image) Settings.getImages().get("links/ofdbwort.png")))).addMouseListener(new MouseAdapter() {
      @Override
      public final void mouseClicked(final MouseEvent event) {
        // matches needs the whole text to match, and ".*" admits any rest. Only text starting with
        // "www" or "http", in any case, opens a browser or shows the hand cursor.
        if (MediaEditor.this.ofdbUrlField.getText().toString().toLowerCase().matches("^(www|http).*")) {
          Utils.openUrl(MediaEditor.this.ofdbUrlField.getText());
        }
      }

      @Override
      public final void mouseEntered(final MouseEvent event) {
        if (MediaEditor.this.ofdbUrlField.getText().toString().toLowerCase().matches("^(www|http).*")) {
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
    // getRequiredFields must hold a Boolean for this key, or the unboxing throws. When the flag is
    // true, the "ofdb" entry of movieData must be non-null as well.
    if ((Boolean) Settings.requiredFields().get("ofdb") && this.movieData.get("ofdb").equals("")) {
      this.ofdbUrlField.setBackground(Settings.highlightBackground);
    }

    // The map key equals the name given by setName, so lookups by field key find this text field.
    this.components.put("ofdb", this.ofdbUrlField);
    this.ofdbUrlField.addMouseListener(new PopupMouseAdapter());
    this.ofdbUrlField.addKeyListener(new KeyAdapter() {
      @Override
      public final void keyReleased(final KeyEvent event) {
        if ((Boolean) Settings.requiredFields().get("ofdb") && MediaEditor.this.ofdbUrlField.getText().equals("")) {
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
            HashMap daten = srcAktuell.getData();
            // The plot is filled by OfdbParser only when the OFDb source setting "inhalt" is 1.
            // That setting must exist as an Integer, or the unboxing throws.
            if (((Integer) ((HashMap) Settings.getSourceSettings().get("ofdb")).get("inhalt")).intValue() == 1) {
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
              MediaEditor.this.headerPanel.setToolTipText(Settings.fieldLabels.get("note") + ": " + (((String) dataAktuell.get("note")).equals("") ? "keine" : (String) dataAktuell.get("note")));
              MediaEditor.this.headerPanel.removeAll();
              MediaEditor.this.headerPanel.add(MediaEditor.this.history.render((String) dataAktuell.get("note"), Settings.ofdbNoteColor, Settings.noteBackground, 145, 10, 10));
              MediaEditor.this.headerPanel.revalidate();
              MediaEditor.this.extraField2.setText((String) dataAktuell.get("note"));
              MediaEditor.this.extraField2.setBackground(Settings.fieldBackground);
              MediaEditor.this.extraField2.setCaretPosition(0);
            }

            if (!((String) dataAktuell.get("platz")).equals("")) {
              MediaEditor.this.ofdbField.setText((String) dataAktuell.get("platz"));
              MediaEditor.this.ofdbField.setBackground(Settings.fieldBackground);
              MediaEditor.this.ofdbField.setCaretPosition(0);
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
              MediaEditor.this.imdbNotePanel.add(MediaEditor.this.history.render((String) dataAktuell.get("imdbnote"), Settings.imdbNoteColor, Settings.noteBackground, 145, 10, 10));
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

            // A cover name is stored in AppState.lastMessage before the cover is rebuilt from
            // coverDir plus that name. Without a name, the "<KeinCover>" marker is set only while
            // AppState.lastQuery is empty; otherwise the current cover stays.
            if (!((String) dataAktuell.get("bild")).equals("")) {
              AppState.lastMessage = ((String) dataAktuell.get("bild"));
              MediaEditor.this.rebuildCover(Settings.coverDir + ((String) dataAktuell.get("bild")));
            } else if (AppState.lastQuery.isEmpty()) {
              AppState.lastMessage = "<KeinCover>";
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
              MediaEditor.this.selectItem((String) dataAktuell.get("medientyp"));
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
            // replaced only when the confirmation returns 0, the value answer starts with.
            if (!((String) dataAktuell.get("imdb")).equals("") && !MediaEditor.this.imdbUrlField.getText().equals(dataAktuell.get("imdb"))) {
              int answer = 0;
              if (!MediaEditor.this.imdbUrlField.getText().equals("")) {
                answer = ErrorReporter.showConfirm("Die in der OFDb gespeicherte IMDb-Url, ist NICHT identisch mit\ndem aktuellen IMDb-Link. Soll dieser dennoch ersetzt werden?",
                        MediaEditor.this.dialog, "Warnung wegen ungleicher IMDb-Url", new ImageIcon((Image) Settings.getImages().get(Settings.iconDir + "info.gif")));
              }

              if (answer == 0) {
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
          Exception cause = ex;
          ex.printStackTrace();
        }

        ofdbButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
      }
    });
    // FlowLayout alignment 0 is LEFT, and zero gaps keep the rendered note graphic flush with the
    // panel edge.
    this.headerPanel = new JPanel(new FlowLayout(0, 0, 0));
    this.headerPanel.add(this.history.render(this.movieData.get("note"), Settings.ofdbNoteColor, Settings.noteBackground, 145, 10, 10));
    this.headerPanel.setToolTipText(Settings.fieldLabels.get("note") + ": " + (this.movieData.get("note").equals("") ? "keine" : this.movieData.get("note")));
    final JLabel ofdbNoteLabel;
    (ofdbNoteLabel = new JLabel("Note:")).setFont(Settings.labelFont);
    ofdbNoteLabel.setForeground(Settings.labelColor);
    ofdbNoteLabel.setPreferredSize(new Dimension(KOLUMNE1, FLOWPANELHEIGHT));
    this.extraField2 = new JTextField(this.movieData.get("note"));
    this.extraField2.setName("note");
    this.extraField2.setFont(Settings.noteFont);
    this.extraField2.setForeground(Settings.noteColor);
    this.extraField2.setPreferredSize(new Dimension(KOLUMNE2, FLOWPANELHEIGHT));
    this.extraField2.setCaretPosition(0);
    Utils.setToolTip(this.extraField2, "OFDb-Bewertung (mit maximal zwei Nachkommastellen)");
    if ((Boolean) Settings.requiredFields().get("note") && this.movieData.get("note").equals("")) {
      this.extraField2.setBackground(Settings.highlightBackground);
    }
    this.components.put("note", this.extraField2);
    this.extraField2.addMouseListener(new PopupMouseAdapter());
    // Every key release redraws the note graphic and the tooltip from the current text, showing
    // "keine" when it is empty. It also re-applies the required-field highlight.
    this.extraField2.addKeyListener(new KeyAdapter() {
      @Override
      public final void keyReleased(final KeyEvent event) {
        MediaEditor.this.headerPanel.setToolTipText(Settings.fieldLabels.get("note") + ": " + (MediaEditor.this.extraField2.getText().equals("") ? "keine" : MediaEditor.this.extraField2.getText()));
        MediaEditor.this.headerPanel.removeAll();
        MediaEditor.this.headerPanel.add(MediaEditor.this.history.render(MediaEditor.this.extraField2.getText(), Settings.ofdbNoteColor, Settings.noteBackground, 145, 10, 10));
        MediaEditor.this.headerPanel.revalidate();
        if ((Boolean) Settings.requiredFields().get("note") && MediaEditor.this.extraField2.getText().equals("")) {
          MediaEditor.this.extraField2.setBackground(Settings.highlightBackground);
        } else {
          MediaEditor.this.extraField2.setBackground(Settings.fieldBackground);
        }
      }
    });
    this.extraField2.addKeyListener(new KeyAdapter() {
      @Override
      public final void keyTyped(final KeyEvent event) {
        // Only digits, '.' and ',' are accepted, and nothing once the text has 4 characters, such
        // as "7,25". The length check ignores any selection, so typing over selected text in a
        // full field is blocked too. Only typed keys are checked; text set by code, such as the
        // OFDb update, is not limited.
        if (MediaEditor.this.extraField2.getText().length() >= 4 || String.valueOf(".,0123456789")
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
    if ((Boolean) Settings.requiredFields().get("stimmen") && this.movieData.get("stimmen").equals("")) {
      this.votesField.setBackground(Settings.highlightBackground);
    }
    this.components.put("stimmen", this.votesField);
    this.votesField.addMouseListener(new PopupMouseAdapter());
    this.votesField.addKeyListener(new KeyAdapter() {
      @Override
      public final void keyReleased(final KeyEvent event) {
        if ((Boolean) Settings.requiredFields().get("stimmen") && MediaEditor.this.votesField.getText().equals("")) {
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
        if (MediaEditor.this.votesField.getText().length() >= 9 || String.valueOf("0123456789.,'")
                .indexOf(event.getKeyChar()) == -1) {
          event.consume();
        }
      }
    });
    final JLabel ofdbRankLabel = new JLabel(Settings.fieldLabels.get("platz") + ":", SwingConstants.CENTER);
    ofdbRankLabel.setFont(Settings.labelFont);
    ofdbRankLabel.setForeground(Settings.labelColor);
    ofdbRankLabel.setPreferredSize(new Dimension(KOLUMNE4, FLOWPANELHEIGHT));
    this.ofdbField = new JTextField(Utils.formatNumber(this.movieData.get("platz")));
    this.ofdbField.setName("platz");
    this.ofdbField.setFont(Settings.labelFont);
    this.ofdbField.setForeground(Settings.labelColor);
    this.ofdbField.setPreferredSize(new Dimension(KOLUMNE2, FLOWPANELHEIGHT));
    this.ofdbField.setCaretPosition(0);
    Utils.setToolTip(this.ofdbField, "Platzierung in der OFDb");
    if ((Boolean) Settings.requiredFields().get("platz") && this.movieData.get("platz").equals("")) {
      this.ofdbField.setBackground(Settings.highlightBackground);
    }
    this.components.put("platz", this.ofdbField);
    this.ofdbField.addMouseListener(new PopupMouseAdapter());
    this.ofdbField.addKeyListener(new KeyAdapter() {
      @Override
      public final void keyReleased(final KeyEvent event) {
        if ((Boolean) Settings.requiredFields().get("platz") && MediaEditor.this.ofdbField.getText().equals("")) {
          MediaEditor.this.ofdbField.setBackground(Settings.highlightBackground);
        } else {
          MediaEditor.this.ofdbField.setBackground(Settings.fieldBackground);
        }
      }
    });
    this.ofdbField.addKeyListener(new KeyAdapter() {
      @Override
      public final void keyTyped(final KeyEvent event) {
        // Same 9-character digit-and-separator rule as the OFDb votes field.
        if (MediaEditor.this.ofdbField.getText().length() >= 9 || String.valueOf("0123456789.,'")
                .indexOf(event.getKeyChar()) == -1) {
          event.consume();
        }
      }
    });
    this.imdbUrlField = new JTextField(this.movieData.get("imdb"));
    final JLabel imdbLinkLabel;
    (imdbLinkLabel = new JLabel(new ImageIcon((Image) Settings.getImages().get("links/imdbwort.png")))).addMouseListener(new MouseAdapter() {
      @Override
      public final void mouseClicked(final MouseEvent event) {
        if (MediaEditor.this.imdbUrlField.getText().toString().toLowerCase().matches("^(www|http).*")) {
          Utils.openUrl(MediaEditor.this.imdbUrlField.getText());
        }
      }

      @Override
      public final void mouseEntered(final MouseEvent event) {
        if (MediaEditor.this.imdbUrlField.getText().toString().toLowerCase().matches("^(www|http).*")) {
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
    if ((Boolean) Settings.requiredFields().get("imdb") && this.movieData.get("imdb").equals("")) {
      this.imdbUrlField.setBackground(Settings.highlightBackground);
    }
    this.components.put("imdb", this.imdbUrlField);
    this.imdbUrlField.addMouseListener(new PopupMouseAdapter());
    this.imdbUrlField.addKeyListener(new KeyAdapter() {
      @Override
      public final void keyReleased(final KeyEvent event) {
        if ((Boolean) Settings.requiredFields().get("imdb") && MediaEditor.this.imdbUrlField.getText().equals("")) {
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
        MediaEditor.this.updateTabColors();
        imdbButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
      }
    });
    this.imdbNotePanel = new JPanel(new FlowLayout(0, 0, 0));
    this.imdbNotePanel.add(this.history.render(this.movieData.get("imdbnote"), Settings.imdbNoteColor, Settings.noteBackground, 145, 10, 10));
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
    if ((Boolean) Settings.requiredFields().get("imdbnote") && this.movieData.get("imdbnote").equals("")) {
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
        MediaEditor.this.imdbNotePanel.add(MediaEditor.this.history.render(MediaEditor.this.imdbNoteField.getText(), Settings.imdbNoteColor, Settings.noteBackground, 145, 10, 10));
        MediaEditor.this.imdbNotePanel.revalidate();
        if ((Boolean) Settings.requiredFields().get("imdbnote") && MediaEditor.this.imdbNoteField.getText().equals("")) {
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
        if (MediaEditor.this.imdbNoteField.getText().length() >= 4 || String.valueOf(".,0123456789")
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
    if ((Boolean) Settings.requiredFields().get("imdbstimmen") && this.movieData.get("imdbstimmen").equals("")) {
      this.imdbVotesField.setBackground(Settings.highlightBackground);
    }
    this.imdbVotesField.addMouseListener(new PopupMouseAdapter());
    this.components.put("imdbstimmen", this.imdbVotesField);
    this.imdbVotesField.addKeyListener(new KeyAdapter() {
      @Override
      public final void keyReleased(final KeyEvent event) {
        if ((Boolean) Settings.requiredFields().get("imdbstimmen") && MediaEditor.this.imdbVotesField.getText().equals("")) {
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
        if (MediaEditor.this.imdbVotesField.getText().length() >= 9 || String.valueOf("0123456789.,'")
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
    if ((Boolean) Settings.requiredFields().get("imdbplatz") && this.movieData.get("imdbplatz").equals("")) {
      this.imdbRankField.setBackground(Settings.highlightBackground);
    }
    this.imdbRankField.addMouseListener(new PopupMouseAdapter());
    this.components.put("imdbplatz", this.imdbRankField);
    this.imdbRankField.addKeyListener(new KeyAdapter() {
      @Override
      public final void keyReleased(final KeyEvent event) {
        if ((Boolean) Settings.requiredFields().get("imdbplatz") && MediaEditor.this.imdbRankField.getText().equals("")) {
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
        if (MediaEditor.this.imdbRankField.getText().length() >= 9 || String.valueOf("0123456789.,'")
                .indexOf(event.getKeyChar()) == -1) {
          event.consume();
        }
      }
    });
    JPanel panel;
    (panel = new JPanel(new FlowLayout(0, 5, 2))).setPreferredSize(new Dimension(440, TOP_PANEL_HEIGHT));
    panel.setBorder(BorderFactory.createEmptyBorder(0, BORDER_OFFSET, 0, 0));
    panel.add(ofdbLinkLabel);
    panel.add(this.ofdbUrlField);
    panel.add(ofdbButton);
    final JLabel spacer1;
    (spacer1 = new JLabel("")).setPreferredSize(new Dimension(440, 2));
    panel.add(spacer1);
    panel.add(this.headerPanel);
    final JLabel spacer2;
    (spacer2 = new JLabel("")).setPreferredSize(new Dimension(440, 2));
    panel.add(spacer2);
    panel.add(ofdbNoteLabel);
    panel.add(this.extraField2);
    panel.add(ofdbVotesLabel);
    panel.add(this.votesField);
    panel.add(ofdbRankLabel);
    panel.add(this.ofdbField);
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
}
