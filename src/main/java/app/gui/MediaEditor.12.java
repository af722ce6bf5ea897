package app.gui;

import app.state.AppState;
import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public final class MediaEditor {
    private final EditorModel model = new EditorModel();
    private JCheckBox checkBox;
    private JScrollPane scrollPane;
    private JPanel topPanel;
    private JPanel headerPanel;
    private JPanel alternativeTitlesPanel;
    JLabel dateLabel;
    JSpinner dateSpinner;
    private JLabel dateField1Label;
    private JSpinner dateField1Spinner;
    private JLabel dateField2Label;
    private JSpinner dateField2Spinner;
    private JLabel dateField3Label;
    private JSpinner spinner;
    private JLabel dateField4Label;
    private JSpinner dateField4Spinner;
    private JComboBox<String> cutCombo;
    private JComboBox<String> indexedCombo;
    private JComboBox<String> editionCombo;
    private JComboBox<String> colorCombo;
    private JComboBox<String> filterCombo;
    private JComboBox<String> tvNormCombo;
    private JComboBox<String> aspectBox;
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
    private JComboBox<String> comboBox1;
    private JComboBox<String> comboBox2;
    private JComboBox<String> comboBox3;
    private JComboBox<String> comboBox4;
    PickerComboBox coverChooser;
    PickerComboBox fskBox;
    PickerComboBox posterChooser;
    GUIMain mainWindow;
    JTextField ofdbUrlField;
    boolean modified;
    JTextArea titleArea;
    JTextArea ofdbTitleArea;
    private JTextArea textArea1;
    private JTextArea textArea2;
    boolean loaded;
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
    private JTextField numberField;
    private JTextField ownRankField;
    private JTextField barcodeField;
    private JTextField ean13Field;
    private JTextArea plotArea;
    private JTextArea castArea;
    private JTextArea commentArea;
    private JTextField imdbNoteField;
    private JTextField imdbVotesField;
    private JTextField imdbRankField;
    JTextField lengthField;
    private JTextField imdbUrlField;
    private JTextField locationField;
    private JTextField ownRatingField;
    private JTextField textField1;
    private JTextField textField2;
    private JTextField textField3;
    private JTextField textField4;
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
    private JComboBox<String> imageFormatCombo;
    JTextArea subtitleArea;
    JTextArea soundtracksArea;
    JList<String> languageList;
    private JTabbedPane tabbedPane;
    private boolean dataChanged;
    protected JDialog dialog;
    private HashMap<String, String> movieData;
    HashMap<String, JComponent> components;
    JTextField symlinkField;
    private ParentDialog currentMovie = null;
    /**
     * While false, every remaining check in the current phase is skipped. It is set to false when
     * the user answers "Ja (für alle)".
     */
    private boolean askOnInvalid = true;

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
        if (askOnInvalid && this.checkValue(extraField2, "note", extraField2.getText(), Utils.isValidDecimal(extraField2.getText(), 2, 2), 0)) {
            return false;
        }
        if (askOnInvalid && this.checkValue(votesField, "stimmen", votesField.getText().replace(",", "").replace(".", "").replace("'", ""), Utils.isValidInteger(votesField.getText()), 0)) {
            return false;
        }
        if (askOnInvalid && this.checkValue(ofdbField, "platz", ofdbField.getText().replace(",", "").replace(".", "").replace("'", ""), Utils.isValidInteger(ofdbField.getText()), 0)) {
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
        if (askOnInvalid && this.checkValue(ean13Field, "kaufpreis", ean13Field.getText().replace(",", "."), Utils.isValidDecimal(ean13Field.getText(), 3, 2), 1)) {
            return false;
        }
        if (askOnInvalid && this.checkValue(barcodeField, "dvderscheinungsjahr", barcodeField.getText(), Utils.isValidYear(barcodeField.getText()), 1)) {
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
            boolean prompt = this.ofdbUrlField.getText().startsWith("http://www.ofdb.de/view.php?page=film&fid=") && ((Boolean) Settings.getValidatedFields().get("genre")).booleanValue();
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
                    // Index 1 is "Nein" and -1 is treated the same way. Both leave the editor open
                    // with focus on the offending field.
                    if (option == 1 || option == -1) {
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
            boolean prompt = this.ofdbUrlField.getText().startsWith("http://www.ofdb.de/view.php?page=film&fid=") && ((Boolean) Settings.getValidatedFields().get("herstellungsland")).booleanValue();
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
                    if (option == 1 || option == -1) {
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
                if (option == 1 || option == -1) {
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
                if (option == 1 || option == -1) {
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
            // The component passed is titleArea when modified is set, otherwise ofdbTitleArea. The
            // checked text always comes from titleArea.
            if (askOnInvalid && this.checkRequired(modified ? titleArea : ofdbTitleArea, "titel", titleArea.getText(), 0)) {
                return false;
            }
            // The component passed depends on loaded. The text always comes from
            // originalTitleField.
            if (askOnInvalid && this.checkRequired(loaded ? originalTitleField : ofdbOriginalTitleField, "originaltitel", originalTitleField.getText(), 0)) {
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
            if (askOnInvalid && this.checkRequired(posterChooser, "regionalcode", posterChooser.getSelectedItem().toString(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(coverChooser, "medientyp", coverChooser.getSelectedItem().toString(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(locationField, "ort", locationField.getText(), 0)) {
                return false;
            }
            // filterCombo, aspectBox and castArea may be null and are skipped then. The other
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
            if (aspectBox != null && askOnInvalid && this.checkRequired(aspectBox, "anzahl", aspectBox.getSelectedItem().toString(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(ofdbUrlField, "ofdb", ofdbUrlField.getText(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(extraField2, "note", extraField2.getText(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(votesField, "stimmen", votesField.getText(), 0)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(ofdbField, "platz", ofdbField.getText(), 0)) {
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

            // The comment field is checked with 0 for commentMode 0 or 1, and with 2 otherwise.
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
            if (askOnInvalid && this.checkRequired(barcodeField, "dvderscheinungsjahr", barcodeField.getText(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(ean13Field, "kaufpreis", ean13Field.getText(), 1)) {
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
            if (askOnInvalid && this.checkRequiredSpinner("dateidatum", dateLabel, dateSpinner, 1)) {
                return false;
            }
            // The component passed is fileSizeField2, but the text comes from fileSizeField. The
            // video length check follows the same pattern.
            if (askOnInvalid && this.checkRequired(fileSizeField2, "dateigroesse", fileSizeField.getText(), 1)) {
                return false;
            }
            if (askOnInvalid && this.checkRequired(videoLengthField2, "videolaenge", videoLengthField.getText(), 1)) {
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
            if (askOnInvalid && this.checkRequired(aspectBox2, "videoaspect", aspectBox2.getSelectedItem().toString(), 1)) {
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
            if (askOnInvalid && this.checkRequiredSpinner("datefield3", dateField3Label, spinner, 2)) {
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
            // && binds tighter than ||. The image field takes AppState.lastMessage either when
            // that message is non-empty and ends lastQuery, or when it is the "<KeinCover>" marker
            // paired with the no-cover path.
            if (!AppState.lastMessage.equals("") && AppState.lastQuery.endsWith(AppState.lastMessage) || AppState.lastMessage.equals("<KeinCover>") && AppState.lastQuery.equals(Settings.noCoverPath)) {
                ((JTextField) components.get("bild")).setText(AppState.lastMessage);
            } else if (!(tempPath = ((JTextField) components.get("bild")).getText().replace("\\", "/")).equals("") && !new File(tempPath).exists()) {
                // An image path that does not exist aborts the save and leaves the dialog open.
                ErrorReporter.showError("Geben Sie bitten den richtigen Pfad für das Bild ein!", "Bilderstellung fehlgeschlagen");
                return false;
            }
            // Replaces the map entry, not the visible field, so the saved lending date is blank
            // whenever the checkbox is off.
            if (!checkBox.isSelected()) {
                components.put("verliehen_am", new JTextField(""));
            }
            // An existing "id" means update, otherwise insert. After an update the main window is
            // re-enabled only if dataChanged is set. After an insert it is always re-enabled.
            if (movieData.get("id") != null) {
                (new MovieNavigator(mainWindow)).updateMovie(movieData, components, dialog);
                if (dataChanged) {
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

    /**
     * Closing the window follows the same rule as a saved update: the main window is re-enabled
     * only when dataChanged is set.
     */
    final class WindowCloseAdapter extends WindowAdapter {
        private MediaEditor owner;

        WindowCloseAdapter() {
            this.owner = MediaEditor.this;
        }

        @Override
        public final void windowClosing(WindowEvent event) {
            if (owner.dataChanged) {
                owner.mainWindow.setEnabled(true);
            }
            owner.saveBoundsAndClose();
        }
    }

    final class TabKeyAdapter extends KeyAdapter {
        @Override
        public final void keyPressed(KeyEvent event) {
            // 9 is the Tab key code. Without this handler a text area would insert a tab character
            // instead of moving focus.
            if (event.getKeyCode() == 9) {
                // Any extended modifier, not only Shift, moves focus backward.
                if (event.getModifiersEx() > 0) {
                    ((JTextComponent) event.getSource()).transferFocusBackward();
                } else {
                    ((JTextComponent) event.getSource()).transferFocus();
                }

                // Consumed so the tab character never reaches the text component.
                event.consume();
            }
        }
    }

    final class PopupMouseAdapter extends MouseAdapter {
        @Override
        public final void mouseClicked(MouseEvent event) {
            // Buttons 2 and 3 are the middle and right buttons. The source must be a
            // JTextComponent, or the cast throws.
            if (event.getButton() == 2 || event.getButton() == 3) {
                (new TextContextMenu((JTextComponent) event.getComponent())).createMenu(true).show(event.getComponent(), event.getX(), event.getY());
            }

        }
    }

    /**
     * Shows a per-row tooltip taken from tooltips by row index.
     */
    public final class TooltipListCellRenderer extends DefaultListCellRenderer {
        List<String> tooltips;

        @Override
        public final Component getListCellRendererComponent(JList list, Object val, int index, boolean isSel, boolean hasFocus) {
            JComponent comp = (JComponent) super.getListCellRendererComponent(list, val, index, isSel, hasFocus);
            // Rows without an entry, index -1 and a null list leave the tooltip unchanged.
            if (index >= 0 && val != null && this.tooltips != null && index < this.tooltips.size()) {
                // The tooltip is set on the list, not the returned cell component, so it reflects
                // the most recently rendered row that has an entry.
                list.setToolTipText(tooltips.get(index));
            }

            return comp;
        }
    }
}
