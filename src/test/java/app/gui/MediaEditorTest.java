/*
 * Drives the movie editor dialog of the main window through its Swing components and checks what
 * reaches the database, the main table and the settings. Each test starts from a main window
 * opened on three movies, with the settings' config, data and cover folders pointed at a temporary
 * folder. Teardown disposes every window, closes the database and restores the folders and the
 * settings the tests change. Tests open the editor through the second menu of the menu bar with
 * open, then find fields, combo boxes and buttons by name or text through the static helpers,
 * which MovieImporterTest also reuses.
 */
package app.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.state.AppState;
import norlavan.database.DatabaseFacade;
import norlavan.mobileBackend.JettyServerControl;
import norlavan.parser.Messages;

class MediaEditorTest {

    /**
     * JUnit gives each test its own new directory, because the field belongs to the per-test
     * instance.
     */
    @TempDir
    File folder;

    GUIMain main;

    /**
     * The settings' values are captured when the test instance is built, which is before open
     * repoints them, so close can restore them; JUnit builds a new instance for each test, so the
     * capture happens each time.
     */
    String configDir = Settings.configDir;

    String dataDirectory = Settings.dataDirectory;

    String coverDir = Settings.coverDir;

    /**
     * Kept so close can reset the "farbe" list after a test has added an entry such as "Sepia".
     */
    String[] colors = Settings.colorOptions();

    @BeforeEach
    void open() throws Exception {
        // The folders must be set before openMainWindow runs, so the database and config files of
        // the new window land in the temporary folder.
        Settings.configDir = folder.getPath() + File.separator;
        Settings.dataDirectory = folder.getPath();
        Settings.coverDir = folder.getPath() + File.separator;
        GUIMainTest.folder = folder;
        // The tests below rely on these three titles being rows 0 to 2 with ids 1 to 3: Alien is
        // row 0 and id 1, Blade Runner row 1 and id 2, Brazil row 2 and id 3.
        main = GUIMainTest.openMainWindow("Alien", "Blade Runner", "Brazil");
    }

    @AfterEach
    void close() throws Exception {
        // Windows are disposed on the event thread, and invokeAndWait returns only when all of
        // them are gone, so the database is not closed under an open editor.
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
        DatabaseFacade.close();
        Settings.configDir = configDir;
        Settings.dataDirectory = dataDirectory;
        Settings.coverDir = coverDir;
        // Resets the settings that individual tests change: the required director field, the
        // color, location and filter lists, and the location separator.
        Settings.requiredFields().put("regie", false);
        Settings.setChoiceList("farbe", colors);
        Settings.setChoiceList("ort", new String[] { "" });
        Settings.setChoiceList("filter", new String[] { "" });
        Settings.locationSeparator = "";
    }

    @Test
    void aNewMovieTypedInAndSavedIsInTheDatabaseAndTheTable() throws Exception {
        // Row -1 leaves the table without a selection, as a new movie needs none.
        JDialog editor = open("Neuer Film", -1);
        SwingUtilities.invokeAndWait(() -> {
            field(editor, "titel").setText("Stalker");
            field(editor, "regie").setText("Andrei Tarkovsky");
            save(editor);
        });
        // The editor closes only when the save succeeds, so a closed dialog shows the save went
        // through.
        assertFalse(editor.isShowing());
        // The new movie takes the next free id, 4, after the three seeded ones; it is added to the
        // table and selected.
        assertEquals("Andrei Tarkovsky", DatabaseFacade.getInstance().findById(null, 4).get("regie"));
        assertEquals(4, AppState.mainTable.getRowCount());
        assertEquals("4", AppState.mainTable.getValueAt(AppState.mainTable.getSelectedRow(), 0));
    }

    @Test
    void anEditedMovieKeepsTheChange() throws Exception {
        // The picture, media type and OFDb link are written straight into the record before the
        // editor opens, so the test can check that a save through the editor keeps fields it never
        // showed.
        HashMap<String, String> bladeRunner = DatabaseFacade.getInstance().findById(null, 2);
        bladeRunner.put("bild", "blade_runner.jpg");
        bladeRunner.put("medientyp", "DVD");
        bladeRunner.put("ofdb", "http://www.ofdb.de/view.php?page=film&fid=113");
        DatabaseFacade.getInstance().update(bladeRunner);
        JDialog editor = open("Film bearbeiten", 1);
        SwingUtilities.invokeAndWait(() -> {
            assertEquals("Blade Runner", field(editor, "titel").getText());
            field(editor, "erscheinungsjahr").setText("1982");
            // Only the combo box whose second entry is "uncut" matches; selecting index 1 picks
            // that cut.
            combos(editor).stream().filter(box -> "uncut".equals(box.getItemAt(1))).forEach(box -> box.setSelectedIndex(1));
            JLabel label3d = DatabasesTest.find(editor.getContentPane(), JLabel.class).stream()
                    .filter(label -> "3D".equals(label.getText())).findFirst().orElseThrow();
            // The label gets a plain left click rather than its check box, which must still tick
            // 3D; the saved format3d is "1" below.
            label3d.dispatchEvent(new MouseEvent(label3d, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
            // The number box moves the movie to the last place; Brazil closes up.
            combos(editor).stream().filter(box -> box.getItemAt(0) instanceof Integer)
                    .forEach(box -> box.setSelectedItem(3));
            save(editor);
        });
        // After the move the edited movie has id 3 and Brazil has moved up to id 2.
        HashMap<String, String> saved = DatabaseFacade.getInstance().findById(null, 3);
        assertEquals("1982", saved.get("erscheinungsjahr"));
        assertEquals("Blade Runner", saved.get("titel"));
        assertEquals("Brazil", DatabaseFacade.getInstance().findById(null, 2).get("titel"));
        // The picture, the media type (kept when the cut is chosen) and the OFDb link stay; the 3D label ticks 3D.
        assertEquals("blade_runner.jpg uncut DVD 1 ", saved.get("bild") + " " + saved.get("cut") + " "
                + saved.get("medientyp") + " " + saved.get("format3d") + " " + saved.get("verliehen_am"));
        assertEquals("http://www.ofdb.de/view.php?page=film&fid=113", saved.get("ofdb"));
    }

    @Test
    void theImdbButtonFillsRatingAndOriginalTitle() throws Exception {
        testsupport.StandIn.start();
        HashMap<String, String> alien = DatabaseFacade.getInstance().findById(null, 1);
        alien.put("imdb", "https://www.imdb.com/title/tt0111161");
        DatabaseFacade.getInstance().update(alien);
        JDialog editor = open("Film bearbeiten", 0);
        // The assertions read the fields right after invokeAndWait returns, so the button's work
        // has to be finished by the time the click returns.
        SwingUtilities.invokeAndWait(() -> button(editor, Messages.translate("EDIT_MOVIE.UPDATE_IMDB_BUTTON")).doClick());
        assertEquals("9.3", field(editor, "imdbnote").getText());
        assertEquals("The Shawshank Redemption", field(editor, "originaltitel").getText());
    }

    @Test
    void aCoverChosenOnAFreshDataFolderIsSavedAndServedToThePhoneApp() throws Exception {
        // the data folder as the program starts on it, without picture folders
        Settings.dataDirectory = dataDirectory;
        Settings.coverDir = coverDir;
        FileUtils.deleteDirectory(new File(dataDirectory, "images"));
        Settings.load();
        File png = new File(folder, "cover.png");
        // A 4 by 4 black PNG serves as the cover; the server's answer must later match its bytes
        // exactly, so the saved copy may not be re-encoded.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        JDialog editor = open("Film bearbeiten", 0);
        // invokeLater is used because the click does not return while the file chooser is open;
        // waitFor then finds the chooser's dialog from the test thread.
        SwingUtilities.invokeLater(() -> button(editor, "Bild auswählen").doClick());
        JFileChooser chooser = DatabasesTest.find(DatabasesTest.waitFor("Cover auswählen"), JFileChooser.class).get(0);
        SwingUtilities.invokeAndWait(() -> {
            // approveSelection closes the chooser as if its approve button were pressed, with the
            // PNG as the chosen file.
            chooser.setSelectedFile(png);
            chooser.approveSelection();
        });
        // a failed save shows its error dialog, which the next task on the event thread passes
        SwingUtilities.invokeLater(() -> save(editor));
        // An empty task waits behind the queued save, so the database read below sees what the
        // save stored.
        SwingUtilities.invokeAndWait(() -> { });
        String stored = DatabaseFacade.getInstance().findById(null, 1).get("cover_front");
        // The property is set only around the server start and cleared in finally, so later tests
        // do not see it.
        System.setProperty("norlavan.addressProbe", "127.0.0.1");
        JettyServerControl.startServer();
        try {
            // The stored cover name from the record is passed to the server, which must answer
            // with status 200 and the very bytes of the chosen PNG.
            HttpResponse<byte[]> picture = HttpClient.newHttpClient().send(HttpRequest
                    .newBuilder(URI.create("http://127.0.0.1:8090/updatePicture?cover=" + stored)).build(),
                    HttpResponse.BodyHandlers.ofByteArray());
            assertEquals(200, picture.statusCode());
            assertArrayEquals(Files.readAllBytes(png.toPath()), picture.body());
        } finally {
            // Stopping the server in finally frees its port even when an assertion fails, so later
            // tests can start it again.
            JettyServerControl.stopServer();
            System.clearProperty("norlavan.addressProbe");
        }
    }

    @Test
    void saveAndNextOpensTheNextMovie() throws Exception {
        // Row 0 opens Alien; "Speichern und weiter" saves it and then shows the movie in the next
        // row.
        JDialog editor = open("Film bearbeiten", 0);
        SwingUtilities.invokeAndWait(() -> {
            field(editor, "regie").setText("Ridley Scott");
            button(editor, "Speichern und weiter").doClick();
        });
        assertEquals("Ridley Scott", DatabaseFacade.getInstance().findById(null, 1).get("regie"));
        // editor() looks the shown editor up again instead of reusing the old reference, and it
        // must now hold Blade Runner.
        assertEquals("Blade Runner", field(editor(), "titel").getText());
    }

    @Test
    void aMovieDeletedAfterConfirmationIsGone() throws Exception {
        JDialog editor = open("Film bearbeiten", 1);
        // The confirmation dialog titled "Warnung" is answered with "Ja"; only then is Blade
        // Runner, id 2, deleted.
        DatabasesTest.answer(() -> button(editor, "Löschen und weiter").doClick(), "Warnung", "Ja");
        assertEquals(2, DatabaseFacade.findAll(new String[] { "titel" }).size());
        // Brazil moves up from id 3 to id 2, and the table shrinks from three rows to two.
        assertEquals("Brazil", DatabaseFacade.getInstance().findById(null, 2).get("titel"));
        assertEquals(2, AppState.mainTable.getRowCount());
        // "Löschen und weiter" opens the movie that took the deleted one's place.
        assertEquals("Brazil", field(editor(), "titel").getText());
    }

    @Test
    void anEmptyRequiredFieldIsRefused() throws Exception {
        // The director becomes a required field; close sets it back to false.
        Settings.requiredFields().put("regie", true);
        JDialog editor = open("Neuer Film", -1);
        SwingUtilities.invokeAndWait(() -> field(editor, "titel").setText("Solaris"));
        // The question about the empty required field is answered "Nein", so the editor must stay
        // open and nothing is added: still 3 records.
        DatabasesTest.answer(() -> save(editor), "Leeres Muss-Feld", "Nein");
        assertTrue(editor.isShowing());
        assertEquals(3, DatabaseFacade.findAll(new String[] { "titel" }).size());
    }

    @Test
    void anInvalidYearSavedAnywayIsEmptied() throws Exception {
        JDialog editor = open("Film bearbeiten", 0);
        // "19x9" is not a valid year; answering "Ja" to the warning saves the movie anyway, with
        // the year emptied.
        SwingUtilities.invokeAndWait(() -> field(editor, "erscheinungsjahr").setText("19x9"));
        DatabasesTest.answer(() -> save(editor), "Ungültiger Wert im Erscheinungsjahr-Feld", "Ja");
        assertEquals("", DatabaseFacade.getInstance().findById(null, 1).get("erscheinungsjahr"));
    }

    @Test
    void aLocationChosenFromTheListIsAddedWithTheSeparator() throws Exception {
        // Alien already holds "Regal"; choosing the separator entry first and then "Keller"
        // appends the new place after ", ", giving "Regal, Keller".
        Settings.setChoiceList("ort", new String[] { "Regal", "Keller" });
        HashMap<String, String> alien = DatabaseFacade.getInstance().findById(null, 1);
        alien.put("ort", "Regal");
        DatabaseFacade.getInstance().update(alien);
        JDialog editor = open("Film bearbeiten", 0);
        SwingUtilities.invokeAndWait(() -> {
            select(editor, "Trenner: \",\"");
            select(editor, "Keller");
            assertEquals("Regal, Keller", field(editor, "ort").getText());
        });
    }

    @Test
    void theVideoInfoOfAFileFillsTheFields() throws Exception {
        // One second of silent 16-bit stereo sound at 44100 Hz: 44100 frames of 4 bytes each,
        // 176400 bytes in all.
        File wav = new File(folder, "ton.wav");
        AudioFormat format = new AudioFormat(44100, 16, 2, true, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[44100 * 4]), format, 44100),
                AudioFileFormat.Type.WAVE, wav);
        JDialog editor = open("Film bearbeiten", 0);
        SwingUtilities.invokeAndWait(() -> {
            // The button reads the file path from the symLinkInfo field, so the path must be set
            // first.
            field(editor, "symLinkInfo").setText(wav.getPath());
            button(editor, "Video-Infos").doClick();
            // The bitrate is 44100 × 16 × 2 = 1,411,200 bit/s, shown as 1411 kbit/s in the number
            // format of Utils.formatNumber.
            assertEquals(Utils.formatNumber("1411"), field(editor, "audiobitrate").getText());
            assertTrue(combos(editor).stream().anyMatch(box -> "44100".equals(box.getSelectedItem())));
            assertTrue(combos(editor).stream().anyMatch(box -> "PCM".equals(box.getSelectedItem())));
        });
    }

    @Test
    void aValueAddedInTheListEditorIsOfferedInItsComboBox() throws Exception {
        // A filter list with one entry lets the filter box be found by its entry "Neu".
        Settings.setChoiceList("filter", new String[] { "Neu" });
        JDialog editor = open("Film bearbeiten", 0);
        SwingUtilities.invokeAndWait(() -> {
            // The color box is the one whose model holds "Farbe" after the first position.
            JComboBox<?> colorBox = combos(editor).stream()
                    .filter(box -> ((javax.swing.DefaultComboBoxModel<?>) box.getModel()).getIndexOf("Farbe") > 0)
                    .findFirst().orElseThrow();
            // A right click (BUTTON3) delivered as MOUSE_CLICKED opens the list editor popup in
            // the editor's layered pane.
            colorBox.dispatchEvent(new MouseEvent(colorBox, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false,
                    MouseEvent.BUTTON3));
            JPopupMenu popup = DatabasesTest.find(editor.getLayeredPane(), JPopupMenu.class).get(0);
            DatabasesTest.find(popup, JTextField.class).get(0).setText("Sepia");
            // "hinzufügen" adds the typed value to the list and "übernehmen" takes the list over
            // into the box, which then ends with "Sepia".
            release(popup, "hinzufügen");
            release(popup, "übernehmen");
            assertEquals("Sepia", colorBox.getItemAt(colorBox.getItemCount() - 1));
            // the filter list is kept too while no filter is to be kept
            JComboBox<?> filterBox = combos(editor).stream()
                    .filter(box -> ((javax.swing.DefaultComboBoxModel<?>) box.getModel()).getIndexOf("Neu") > 0)
                    .findFirst().orElseThrow();
            filterBox.dispatchEvent(new MouseEvent(filterBox, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false,
                    MouseEvent.BUTTON3));
            // The last popup found is used, since the color box's popup may still be in the
            // layered pane.
            List<JPopupMenu> filterPopups = DatabasesTest.find(editor.getLayeredPane(), JPopupMenu.class);
            JPopupMenu filterPopup = filterPopups.get(filterPopups.size() - 1);
            DatabasesTest.find(filterPopup, JTextField.class).get(0).setText("Alt");
            release(filterPopup, "hinzufügen");
            release(filterPopup, "übernehmen");
            // The filter setting keeps the old entry and appends the new one, in that order.
            assertEquals(List.of("Neu", "Alt"), Arrays.asList(Settings.filterOptions()));
            // An empty list taken over leaves the editor able to open again.
            ((javax.swing.JTabbedPane) editor.getContentPane()).setSelectedIndex(2);
            // String.valueOf turns a missing tooltip into "null", so boxes without a tooltip are
            // skipped rather than failing; the wanted box's tooltip holds the label of combobox1
            // followed by "-".
            JComboBox<?> choiceBox = combos(editor).stream()
                    .filter(box -> String.valueOf(box.getToolTipText()).contains(Settings.fieldLabels.get("combobox1") + "-")).findFirst().orElseThrow();
            choiceBox.dispatchEvent(new MouseEvent(choiceBox, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false,
                    MouseEvent.BUTTON3));
            List<JPopupMenu> popups = DatabasesTest.find(editor.getLayeredPane(), JPopupMenu.class);
            // "übernehmen" is pressed without adding anything, so an empty list is taken over.
            release(popups.get(popups.size() - 1), "übernehmen");
            // A WINDOW_CLOSING event closes the editor the way the window's close button does.
            editor.dispatchEvent(new java.awt.event.WindowEvent(editor, java.awt.event.WindowEvent.WINDOW_CLOSING));
        });
        assertTrue(Arrays.asList(Settings.colorOptions()).contains("Sepia"));
        // Opening the editor again and finding Alien shows that the empty list did not break the
        // editor.
        assertEquals("Alien", field(open("Film bearbeiten", 0), "titel").getText());
    }

    @Test
    void theFskListEditorListsAndKeepsEveryValue() throws Exception {
        // A copy of the values from before the test, for comparison at the end; comparing against
        // the live array would always pass.
        String[] fsk = Settings.fskValues.clone();
        JDialog editor = open("Film bearbeiten", 0);
        SwingUtilities.invokeAndWait(() -> {
            // The FSK box is the only one named "fsk"; "16" is selected first so the test can
            // check that taking over the list keeps the selection.
            JComboBox<?> fskBox = combos(editor).stream().filter(box -> "fsk".equals(box.getName())).findFirst().orElseThrow();
            fskBox.setSelectedItem("16");
            fskBox.dispatchEvent(new MouseEvent(fskBox, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false,
                    MouseEvent.BUTTON3));
            JPopupMenu popup = DatabasesTest.find(editor.getLayeredPane(), JPopupMenu.class).get(0);
            ListModel<?> list = DatabasesTest.find(popup, JList.class).get(0).getModel();
            // The popup's list must show the tooltip text of each FSK value in the order of
            // fskValues, with none left out.
            assertEquals(Arrays.stream(fsk).map(Settings.fskTooltips::get).toList(),
                    IntStream.range(0, list.getSize()).mapToObj(list::getElementAt).toList());
            release(popup, "übernehmen");
            assertEquals("16", fskBox.getSelectedItem());
            // the box's fixed entry "<Kein Wert>" saves no value
            fskBox.setSelectedItem("<Kein Wert>");
            save(editor);
        });
        // Taking over the unchanged list leaves fskValues as it was, and the fixed "<Kein Wert>"
        // entry saves an empty fsk.
        assertArrayEquals(fsk, Settings.fskValues);
        assertEquals("", DatabaseFacade.getInstance().findById(null, 1).get("fsk"));
    }

    @Test
    void aLendingTickedOffAndOnAgainIsSaved() throws Exception {
        JDialog editor = open("Film bearbeiten", 0);
        SwingUtilities.invokeAndWait(() -> {
            // The lending check box is found by its text, the field label of verliehen_am followed
            // by a colon.
            JCheckBox lent = DatabasesTest.find(editor.getContentPane(), JCheckBox.class).stream()
                    .filter(box -> (Settings.fieldLabels.get("verliehen_am") + ":").equals(box.getText()))
                    .findFirst().orElseThrow();
            // Three clicks tick, untick and tick again, so the box ends up ticked and the save
            // must store a lending date.
            lent.doClick();
            lent.doClick();
            lent.doClick();
            field(editor, "verliehen_an").setText("Karl");
            save(editor);
        });
        HashMap<String, String> saved = DatabaseFacade.getInstance().findById(null, 1);
        assertEquals("Karl", saved.get("verliehen_an"));
        assertFalse(saved.get("verliehen_am").isEmpty());
    }

    @Test
    void theFileSizeKeepsItsThousandsAndADeletedLinkLeavesTheNextValue() throws Exception {
        HashMap<String, String> alien = DatabaseFacade.getInstance().findById(null, 1);
        // 1000 MiB is 1,048,576,000 bytes; the editor shows it as 1000 megabytes with two decimals
        // and thousands grouping.
        alien.put("dateigroesse", String.valueOf(1000L * 1048576L));
        // Two links separated by '|', each with a "Trailer: " prefix.
        alien.put("symlink2", "Trailer: a|Trailer: b");
        DatabaseFacade.getInstance().update(alien);
        Locale locale = Locale.getDefault();
        // With Locale.US the field reads "1,000.00"; the default locale is restored in finally so
        // other tests keep theirs.
        Locale.setDefault(Locale.US);
        try {
            JDialog editor = open("Film bearbeiten", 0);
            SwingUtilities.invokeAndWait(() -> {
                assertEquals("1,000.00", field(editor, "dateigroesse").getText());
                JList<?> links = DatabasesTest.find(editor.getContentPane(), JList.class).stream()
                        .filter(list -> "symlink2".equals(list.getName())).findFirst().orElseThrow();
                // The parent of the list's scroll pane holds the list together with its buttons
                // and text fields.
                java.awt.Container panel = SwingUtilities.getAncestorOfClass(javax.swing.JScrollPane.class, links).getParent();
                links.setSelectedIndex(0);
                // Deleting the selected first link leaves "b", the value of the remaining link
                // without its prefix, in the panel's symlink field.
                DatabasesTest.release(DatabasesTest.find(panel, JButton.class).stream()
                        .filter(button -> "löschen".equals(button.getText())).findFirst().orElseThrow());
                assertEquals("b", DatabasesTest.find(panel, JTextField.class).stream()
                        .filter(text -> "symlink".equals(text.getName())).findFirst().orElseThrow().getText());
            });
        } finally {
            Locale.setDefault(locale);
        }
    }

    /**
     * Matches the first box whose model holds the item at an index above 0, so an item at the
     * first place of a box is not found; every box's model is cast to DefaultComboBoxModel.
     */
    static void select(JDialog editor, String item) {
        combos(editor).stream().filter(box -> ((javax.swing.DefaultComboBoxModel<?>) box.getModel()).getIndexOf(item) > 0)
                .findFirst().orElseThrow().setSelectedItem(item);
    }

    /** Selects the row (none for -1), clicks the menu item and gives the editor it opens. */
    JDialog open(String item, int row) throws Exception {
        // The menu work runs on the event thread; each item of the second menu whose text matches
        // is clicked.
        SwingUtilities.invokeAndWait(() -> {
            if (row >= 0) {
                AppState.mainTable.setRowSelectionInterval(row, row);
            }
            JMenu movies = main.getJMenuBar().getMenu(1);
            for (Component entry : movies.getMenuComponents()) {
                if (entry instanceof JMenuItem menuItem && item.equals(menuItem.getText())) {
                    menuItem.doClick();
                }
            }
        });
        // This is null when no editor is showing afterwards.
        return editor();
    }

    /**
     * Both "Neuer Film" and "Film bearbeiten" open a dialog whose title starts with "Film
     * bearbeiten". The last such showing dialog in Window.getWindows order is returned, and null
     * when there is none; the one-element array lets the lambda hand back the result.
     */
    static JDialog editor() throws Exception {
        JDialog[] editor = new JDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog dialog && dialog.isShowing() && dialog.getTitle().startsWith("Film bearbeiten")) {
                    editor[0] = dialog;
                }
            }
        });
        return editor[0];
    }

    /**
     * Finds a text component by its component name, which the editor sets to the field key; a
     * missing key throws NoSuchElementException.
     */
    static JTextComponent field(JDialog editor, String key) {
        return DatabasesTest.find(editor.getContentPane(), JTextComponent.class).stream()
                .filter(field -> key.equals(field.getName())).findFirst().orElseThrow();
    }

    /**
     * The search covers only the content pane, so it misses boxes inside popups in the layered
     * pane.
     */
    static List<JComboBox> combos(JDialog editor) {
        return DatabasesTest.find(editor.getContentPane(), JComboBox.class);
    }

    static JButton button(JDialog editor, String text) {
        return DatabasesTest.find(editor.getContentPane(), JButton.class).stream()
                .filter(button -> text.equals(button.getText())).findFirst().orElseThrow();
    }

    /**
     * Presses the editor's "speichern" button through doClick, so the save runs on whichever
     * thread calls it.
     */
    static void save(JDialog editor) {
        button(editor, "speichern").doClick();
    }

    /**
     * Buttons in the list editor popup are pressed through DatabasesTest.release, not doClick.
     */
    static void release(JPopupMenu popup, String text) {
        JButton button = DatabasesTest.find(popup, JButton.class).stream()
                .filter(b -> text.equals(b.getText())).findFirst().orElseThrow();
        DatabasesTest.release(button);
    }
}
