package app.gui;
import java.awt.Component;
import java.awt.Image;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import javax.swing.DefaultListCellRenderer;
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
import javax.swing.SpinnerDateModel;
import javax.swing.text.JTextComponent;

import norlavan.database.Database;
import norlavan.parser.Messages;
import norlavan.scraper.ImdbScraper;
import app.state.AppState;

/**
 * Editor dialog for one movie's data. The static helpers take the editor explicitly and work on
 * its package-visible fields.
 */
public final class MediaEditor {
    private final EditorHelper helper = new EditorHelper();
    final ButtonFactory buttonFactory = new ButtonFactory();
    private JCheckBox checkBox;
    private JScrollPane scrollPane;
    private JPanel mainPanel;
    private JPanel detailsPanel;
    private JPanel coverPanel;
    private JPanel imdbRatingPanel;
    private JPanel bottomPanel;
    JLabel fileDateLabel;
    JSpinner fileDateSpinner;
    private JLabel dateLabel;
    private JSpinner dateSpinner;
    private JComboBox<String> typeComboBox;
    private JComboBox<String> sourceComboBox;
    JComboBox<String> subtitleCountComboBox;
    JComboBox<String> audioCountComboBox;
    JComboBox<String> containerComboBox;
    JComboBox<String> videoCodecComboBox;
    JComboBox<String> frameRateComboBox;
    JComboBox<String> aspectComboBox;
    JComboBox<String> audioCodecComboBox;
    JComboBox<String> audioBitrateModeComboBox;
    JComboBox<String> samplingRateComboBox;
    JComboBox<String> channelModeComboBox;
    JComboBox<String> sizeUnitComboBox;
    FskComboBox fskComboBox;
    GUIMain mainWindow;
    JTextField ofdbField;
    JCheckBox format3dCheckBox;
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
    JTextField frontCoverField;
    JTextField backCoverField;
    private JTextArea plotArea;
    private JTextArea castArea;
    private JTextField imdbRatingField;
    private JTextField imdbVotesField;
    private JTextField imdbRankField;
    JTextField lengthField;
    private JTextField imdbField;
    JTextField fileSizeField;
    JTextField fileSizeUnitField;
    JTextField videoBitrateField;
    JTextField audioBitrateField;
    JTextField videoLengthField;
    JTextField videoLengthFormattedField;
    JTextField videoWidthField;
    JTextField videoHeightField;
    private JTabbedPane tabbedPane;

    private boolean            dataChanged;
    protected JDialog          dialog;
    private HashMap<String, String> movieData;
    /**
     * Maps field keys to the input components holding their values. The "dateidatum" entry is
     * swapped by applyMediaInfo.
     */
    HashMap<String, JComponent>      components;

    private JButton deleteAndNextButton;

    private Movie               currentMovie    = null;
    JButton                     coverSelectButton;
    JButton                     addCoverButton;
    JButton                     copyButton;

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
                editor.fileDateLabel.setText(new StringBuilder("<html>").append(Settings.fieldLabels.get("dateidatum"))
                        .append(":</html>").toString());
                // The tooltip names the opposite of the current state: "deaktivieren" while a date
                // is shown, "aktivieren" while it is off.
                editor.fileDateLabel.setToolTipText(Settings.fieldLabels.get("dateidatum") + " deaktivieren");
                editor.fileDateSpinner.setEnabled(true);
                // The "dateidatum" entry points at the spinner only while a file date exists.
                // Otherwise an empty text field is registered, so the value read back is empty.
                editor.components.put("dateidatum", editor.fileDateSpinner);
            } else {
                editor.fileDateLabel.setText(new StringBuilder("<html><u>").append(Settings.fieldLabels.get("dateidatum"))
                        .append(":</u></html>").toString());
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
            // Converts the byte count into the unit picked in sizeUnitComboBox by dividing by the
            // divisor at the same index, so the combo's order must match Settings.sizeDivisors and
            // an item must be selected. The ",00" removal is aimed at the German decimal comma:
            // with a divisor of 1024, 2048 bytes formats as "2,00" and shows as "2". An empty size
            // leaves the field empty.
            editor.fileSizeUnitField.setText(map.get("dateigroesse").isEmpty() ? ""
                    : String.format("%,.2f", Float.valueOf(Float.parseFloat(map.get("dateigroesse"))
                    / Settings.sizeDivisors[editor.sizeUnitComboBox.getSelectedIndex()])).replace(",00", ""));
            editor.videoLengthField.setText(map.get("videolaenge"));
            editor.videoLengthFormattedField.setText(Utils.formatDuration(map.get("videolaenge")));
            // Caret at 0 so a long value shows from its start; the same is done after the other
            // setText calls.
            editor.videoLengthFormattedField.setCaretPosition(0);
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
            editor.containerComboBox.setSelectedItem(container);
            if (!editor.containerComboBox.getSelectedItem().toString().equals(container)) {
                editor.containerComboBox.addItem(container);
                editor.containerComboBox.setSelectedItem(container);
                Utils.writeLog("mediaInfoError.log", pathParts[pathParts.length - 1],
                        Settings.fieldLabels.get("videocontainer") + ": " + container);
            }
            String frameRate = map.get("videoframerate");
            editor.frameRateComboBox.setSelectedItem(frameRate);
            if (!editor.frameRateComboBox.getSelectedItem().toString().equals(frameRate)) {
                editor.frameRateComboBox.addItem(frameRate);
                editor.frameRateComboBox.setSelectedItem(frameRate);
                Utils.writeLog("mediaInfoError.log", pathParts[pathParts.length - 1],
                        Settings.fieldLabels.get("videoframerate") + ": " + frameRate);
            }
            String videoCodec = map.get("videocodec");
            editor.videoCodecComboBox.setSelectedItem(videoCodec);
            if (!editor.videoCodecComboBox.getSelectedItem().toString().equals(videoCodec)) {
                editor.videoCodecComboBox.addItem(videoCodec);
                editor.videoCodecComboBox.setSelectedItem(videoCodec);
                Utils.writeLog("mediaInfoError.log", pathParts[pathParts.length - 1],
                        Settings.fieldLabels.get("videocodec") + ": " + videoCodec);
            }
            String aspect = map.get("videoaspect");
            editor.aspectComboBox.setSelectedItem(aspect);
            if (!editor.aspectComboBox.getSelectedItem().toString().equals(aspect)) {
                editor.aspectComboBox.addItem(aspect);
                editor.aspectComboBox.setSelectedItem(aspect);
                Utils.writeLog("mediaInfoError.log", pathParts[pathParts.length - 1],
                        Settings.fieldLabels.get("videoaspect") + ": " + aspect);
            }
            String textCount = map.get("textcount");
            editor.subtitleCountComboBox.setSelectedItem(textCount);
            if (!editor.subtitleCountComboBox.getSelectedItem().toString().equals(textCount)) {
                editor.subtitleCountComboBox.addItem(textCount);
                editor.subtitleCountComboBox.setSelectedItem(textCount);
                Utils.writeLog("mediaInfoError.log", pathParts[pathParts.length - 1],
                        Settings.fieldLabels.get("textcount") + ": " + textCount);
            }
            String audioCount = map.get("audiocount");
            editor.audioCountComboBox.setSelectedItem(audioCount);
            if (!editor.audioCountComboBox.getSelectedItem().toString().equals(audioCount)) {
                editor.audioCountComboBox.addItem(audioCount);
                editor.audioCountComboBox.setSelectedItem(audioCount);
                Utils.writeLog("mediaInfoError.log", pathParts[pathParts.length - 1],
                        Settings.fieldLabels.get("audiocount") + ": " + audioCount);
            }
            String audioCodec = map.get("audiocodec");
            editor.audioCodecComboBox.setSelectedItem(audioCodec);
            if (!editor.audioCodecComboBox.getSelectedItem().toString().equals(audioCodec)) {
                editor.audioCodecComboBox.addItem(audioCodec);
                editor.audioCodecComboBox.setSelectedItem(audioCodec);
                Utils.writeLog("mediaInfoError.log", pathParts[pathParts.length - 1],
                        Settings.fieldLabels.get("audiocodec") + ": " + audioCodec);
            }
            String bitrateMode = map.get("audiobitratenmodus");
            editor.audioBitrateModeComboBox.setSelectedItem(bitrateMode);
            if (!editor.audioBitrateModeComboBox.getSelectedItem().toString().equals(bitrateMode)) {
                editor.audioBitrateModeComboBox.addItem(bitrateMode);
                editor.audioBitrateModeComboBox.setSelectedItem(bitrateMode);
                Utils.writeLog("mediaInfoError.log", pathParts[pathParts.length - 1],
                        Settings.fieldLabels.get("audiobitratenmodus") + ": " + bitrateMode);
            }
            String samplingRate = map.get("audiosamplingrate");
            editor.samplingRateComboBox.setSelectedItem(samplingRate);
            if (!editor.samplingRateComboBox.getSelectedItem().toString().equals(samplingRate)) {
                editor.samplingRateComboBox.addItem(samplingRate);
                editor.samplingRateComboBox.setSelectedItem(samplingRate);
                Utils.writeLog("mediaInfoError.log", pathParts[pathParts.length - 1],
                        Settings.fieldLabels.get("audiosamplingrate") + ": " + samplingRate);
            }
            String channelMode = map.get("audiokanalmodus");
            editor.channelModeComboBox.setSelectedItem(channelMode);
            if (!editor.channelModeComboBox.getSelectedItem().toString().equals(channelMode)) {
                editor.channelModeComboBox.addItem(channelMode);
                editor.channelModeComboBox.setSelectedItem(channelMode);
                Utils.writeLog("mediaInfoError.log", pathParts[pathParts.length - 1],
                        Settings.fieldLabels.get("audiokanalmodus") + ": " + channelMode);
            }
            // 3D is set only for the exact value "1". Anything else clears the box.
            editor.format3dCheckBox.setSelected(map.get("format3d").equals("1"));
        }
    }

    // Switches the cover buttons between the "Front" and "Back" cover
    static void selectCoverSide(MediaEditor editor, String side) {
        // Only tooltips, the button text and which path field is visible change. Both paths stay
        // stored.
        Utils.setToolTip(editor.addCoverButton, side + "-Cover hinzuf\u00fcgen");
        Utils.setToolTip(editor.copyButton, side + "-Cover l\u00f6schen");
        Utils.setToolTip(editor.coverSelectButton, new StringBuilder("Auswahl ").append(side).append("-Cover").toString());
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
            editor.updateCovers(editor.frontCoverField.getText(), editor.backCoverField.getText());
        }
    }

    // Loads data for the entered IMDb link; without an OFDb link all found values overwrite the fields
    static void fetchImdbData(MediaEditor editor) {
        try {
            editor.imdbField.setText(Utils.normalizeUrl(editor.imdbField.getText()));
            // Links are normalised first. Anything not starting with this exact https prefix does
            // nothing.
            if (editor.imdbField.getText().startsWith("https://www.imdb.com/title/tt")) {
                boolean overwrite = false;
                // Without an OFDb film link, every non-empty value found replaces what is in the
                // fields. With one, only empty fields are filled, so OFDb values win.
                if (!editor.ofdbField.getText().startsWith("http://www.ofdb.de/view.php?page=film&fid=")) {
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
                map.put("fsk", editor.fskComboBox.getSelectedItem().toString());
                map.put("ofdb", editor.ofdbField.getText());
                // The cover path is stored relative to the image directory. If the current cover
                // came from IMDb ("_imdb_" in its name), it is taken from the cover cached for the
                // OFDb link instead, and is empty when nothing is cached.
                map.put("bild",
                        AppState.currentCover.contains("_imdb_")
                        ? AppState.coverCache.get(editor.ofdbField.getText()) == null ? ""
                        : AppState.coverCache.get(editor.ofdbField.getText()).replace(AppState.currentCover, "")
                                .replace(Settings.movieDir, "")
                        : AppState.currentCover.replace(Settings.movieDir, ""));
                map.put("imdb", editor.imdbField.getText());
                map.put("imdbnote", editor.imdbRatingField.getText());
                map.put("imdbstimmen", editor.imdbVotesField.getText());
                map.put("imdbplatz", editor.imdbRankField.getText());
                map.put("staffelanzahl", editor.seasonCountField.getText());
                map.put("episodenanzahl", editor.episodeCountField.getText());
                HashMap<String, String> result;
                // Quick path, taken only with an OFDb link, a cached cover and every listed field
                // filled. Only fetchByUrl runs and the field-filling block is skipped, so just the
                // IMDb-specific values further down are applied.
                if (!overwrite && !map.get("bild").equals("") && AppState.coverCache.get(editor.ofdbField.getText()) != null
                        && !map.get("titel").equals("") && !map.get("titel_ofdb").equals("")
                        && !map.get("originaltitel").equals("")
                        && !map.get("originaltitel_ofdb").equals("")
                        && !map.get("regie").equals("") && !map.get("genre").equals("")
                        && !map.get("erscheinungsjahr").equals("")
                        && !map.get("herstellungsland").equals("")
                        && !map.get("laenge").equals("") && !map.get("fsk").equals("")
                        && !map.get("inhalt").equals("") && !map.get("darsteller").equals("")) {
                    result = ImdbScraper.fetchByUrl(editor.imdbField.getText());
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
                        if ((editor.fskComboBox.getSelectedItem().equals("") || overwrite) && !result.get("fsk").equals("")) {
                            editor.fskComboBox.setSelectedItem(result.get("fsk"));
                            editor.fskComboBox.setToolTipText(Settings.fskTooltips.get(result.get("fsk")));
                            editor.fskComboBox.setBackground(Settings.highlightBackground);
                        }
                        // Only "bild" is null-checked. The other result keys must be present. The
                        // cover is shown with the image directory prefixed, since results hold
                        // relative paths.
                        if (result.get("bild") != null && !result.get("bild").equals("")) {
                            AppState.imdbCover = result.get("bild");
                            editor.showCover(String.valueOf(Settings.movieDir) + result.get("bild"));
                        }
                    }
                }
                // Applies to both paths. These IMDb values replace the fields whenever the result
                // has them, regardless of overwrite.
                if (ImdbScraper.lastFetchSucceeded()) {
                    if (!result.get("imdb").equals("")) {
                        editor.imdbField.setText(result.get("imdb"));
                        editor.imdbField.setBackground(Settings.highlightBackground);
                        editor.imdbField.setCaretPosition(0);
                    }
                    if (!result.get("imdbnote").equals("")) {
                        editor.imdbRatingPanel.setToolTipText(Settings.fieldLabels.get("imdbnote") + ": "
                                + (result.get("imdbnote").equals("") ? "keine" : result.get("imdbnote")));
                        editor.imdbRatingPanel.removeAll();
                        // The rating bar is rebuilt rather than updated. revalidate makes the
                        // panel lay out the new child.
                        editor.imdbRatingPanel.add(editor.buttonFactory.createRatingBar(result.get("imdbnote"),
                                Settings.imdbNoteColor, Settings.noteBackground, 145, 10, 10));
                        editor.imdbRatingPanel.revalidate();
                        editor.imdbRatingField.setText(result.get("imdbnote"));
                        editor.imdbRatingField.setBackground(Settings.highlightBackground);
                        editor.imdbRatingField.setCaretPosition(0);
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
        if (new MovieStore(editor.mainWindow).save(flag)) {
            // The constructor taking currentMovie is used only when one is set.
            if (editor.currentMovie == null) {
                new MediaEditor(editor.mainWindow, Database.getInstance().loadMovie(null, AppState.currentMovieId),
                        editor.tabbedPane.getSelectedIndex());
                return;
            }
            new MediaEditor(editor.mainWindow, Database.getInstance().loadMovie(null, AppState.currentMovieId),
                    editor.currentMovie, editor.tabbedPane.getSelectedIndex());
        }
    }

    // Deletes the movie after confirmation and optionally opens the next selected one
    static void deleteMovie(MediaEditor editor) {
        // Option 0 is the confirming choice. Any other answer leaves the movie untouched.
        if (ErrorReporter.showConfirm(Messages.get("DIALOGS.MOVIE_TO_DELETE"), editor.dialog, "Warnung",
                new ImageIcon((Image) Settings.getImages().get(Settings.iconDir + "info.gif"))).intValue() == 0) {
            try {
                // An entry without an id has never been stored, so the dialog just closes without
                // deleting.
                if (editor.movieData.get("id") != null) {
                    new MovieStore().delete(editor.mainWindow, true);
                }
                editor.mainWindow.setEnabled(true);
                editor.saveBoundsAndClose();
                // The button label serves as the mode flag. Only the "delete and next" label opens
                // the next movie, and only when a movie table exists.
                if (AppState.movieTable != null
                        && editor.deleteAndNextButton.getText().equals(Messages.get("EDIT_MOVIE.DELETE_AND_NEXT"))) {
                    // The next id comes from column 0 of the row selected after the deletion. A
                    // row must be selected, since -1 makes getValueAt fail.
                    int movieId = Integer.parseInt(AppState.movieTable
                            .getValueAt(AppState.movieTable.getSelectedRow(), 0).toString());
                    if (editor.currentMovie == null) {
                        new MediaEditor(editor.mainWindow, Database.getInstance().loadMovie(null, movieId),
                                editor.tabbedPane.getSelectedIndex());
                        return;
                    }
                    new MediaEditor(editor.mainWindow, Database.getInstance().loadMovie(null, movieId),
                            editor.currentMovie, editor.tabbedPane.getSelectedIndex());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final class TooltipListCellRenderer extends DefaultListCellRenderer {
        List<String> tooltips;

        @SuppressWarnings("rawtypes")
        @Override
        public final Component getListCellRendererComponent(final JList list, final Object value,
                                                            final int index, final boolean isSelected,
                                                            final boolean cellHasFocus) {

            final JComponent component = (JComponent) super.getListCellRendererComponent(list, value, index, isSelected,
                    cellHasFocus);

            // JComboBox renders its current value with index -1, and the tooltip list may be
            // missing or shorter than the items. In those cases the list keeps its previous
            // tooltip.
            if (index >= 0 && value != null && tooltips != null && index < tooltips.size()) {
                // The tooltip goes on the list itself, so it follows whichever row was rendered
                // last.
                list.setToolTipText(tooltips.get(index));
            }
            return component;
        }
    }

    final class TabKeyAdapter extends KeyAdapter {
        @Override
        public final void keyPressed(final KeyEvent event) {
            // 9 is the Tab key code. Any extended modifier, not only Shift, moves focus backward.
            if (event.getKeyCode() == 9) {
                if (event.getModifiersEx() > 0) {
                    ((JTextComponent) event.getSource()).transferFocusBackward();
                } else {
                    ((JTextComponent) event.getSource()).transferFocus();
                }

                // Consuming the event stops a text area from inserting a tab character.
                event.consume();
            }
        }
    }

    final class PopupMouseAdapter extends MouseAdapter {
        @Override
        public final void mouseClicked(final MouseEvent event) {
            // The middle or right button opens the menu at the click point. The source must be a
            // text component.
            if (event.getButton() == MouseEvent.BUTTON2 || event.getButton() == MouseEvent.BUTTON3) {
                final TextContextMenu textContextMenu = new TextContextMenu(
                        (JTextComponent) event.getComponent());
                JPopupMenu menu;
                menu = textContextMenu.createMenu(true);
                menu.show(event.getComponent(), event.getX(), event.getY());
            }
        }
    }

    final class WindowCloseAdapter extends WindowAdapter {
        private MediaEditor owner;

        WindowCloseAdapter() {
            // Holds the enclosing editor so the handler can reach its state.
            this.owner = MediaEditor.this;
        }

        @Override
        public final void windowClosing(final WindowEvent event) {
            // The main window is re-enabled only when data changed. Bounds are saved and the
            // dialog closed in every case.
            if (this.owner.dataChanged) {
                this.owner.mainWindow.setEnabled(true);
            }

            this.owner.saveBoundsAndClose();
        }
    }
}
