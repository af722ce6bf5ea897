/*
 * Checks importing movies by OFDb id or by EAN through main.importMovie, and the editor's
 * online-data button, with StandIn started once for the whole class. Each import runs on the event
 * thread through onEdt and returns the new table row, whose first value is the id that movie()
 * loads the record by. AppState.duplicateAnswer sets the reply to the duplicate question, and
 * close resets it together with disposing the window and closing the database.
 */
package app.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.state.AppState;
import norlavan.database.DatabaseFacade;
import norlavan.parser.Messages;
import testsupport.StandIn;

class MovieImporterTest {

    @TempDir
    static File folder;

    GUIMain main;

    @BeforeAll
    static void standIn() {
        StandIn.start();
    }

    @BeforeEach
    void open() throws Exception {
        GUIMainTest.folder = folder;
        main = GUIMainTest.openMainWindow();
    }

    @AfterEach
    void close() throws Exception {
        // Resets the duplicate reply that some tests set, so the next test starts without it.
        AppState.duplicateAnswer = -2;
        SwingUtilities.invokeAndWait(() -> main.dispose());
        DatabaseFacade.close();
    }

    @Test
    void importingByIdAddsTheMovieWithTitleYearAndPlot() throws Exception {
        // The returned row's first value is the new id, and movie() loads that record.
        HashMap<String, String> movie = movie(onEdt(() -> main.importMovie("7")));
        assertEquals("Alien - Das unheimliche Wesen aus einer fremden Welt", movie.get("titel"));
        assertEquals("1979", movie.get("erscheinungsjahr"));
        assertEquals("http://www.ofdb.de/view.php?page=film&fid=7", movie.get("ofdb"));
        assertEquals("Auf dem Rückflug zur Erde fängt der Raumfrachter Nostromo ein Signal auf.\n"
                + "Die Crew landet auf einem fremden Planeten und bringt einen tödlichen Gast an Bord.", movie.get("inhalt"));
        assertEquals("Verleih", movie.get("authornick"));
        // One imported movie gives one table row, and it becomes the current movie with id 1.
        assertEquals(1, onEdt(() -> AppState.mainTable.getRowCount()));
        assertEquals(1, AppState.currentMovieId);
    }

    @Test
    void aFilmWithoutPlotPageTakesTheDescriptionOfItsFilmPage() throws Exception {
        assertEquals("Ein kleiner Beamter in einem allmaechtigen Staat traeumt vom Fliegen.",
                movie(onEdt(() -> main.importMovie("113"))).get("inhalt"));
    }

    @Test
    void importingAgainIsADuplicateThatIsAddedOnlyWhenAccepted() throws Exception {
        onEdt(() -> main.importMovie("42"));
        // With reply 1 the second import of the same id returns null and adds nothing; with reply
        // 0 it is added, giving two records.
        AppState.duplicateAnswer = 1;
        assertNull(onEdt(() -> main.importMovie("42")));
        assertEquals(1, DatabaseFacade.getInstance().countWhere(null));
        AppState.duplicateAnswer = 0;
        assertNotNull(onEdt(() -> main.importMovie("42")));
        assertEquals(2, DatabaseFacade.getInstance().countWhere(null));
    }

    @Test
    void inMergeModeAFieldTheMergeSettingsLeaveOutIsNotImported() throws Exception {
        // Merge mode with genre set to 0 imports everything except the genre; the finally block
        // restores merge mode off and genre 1.
        Settings.mergeMode = true;
        Settings.getMergeSettings().put("genre", 0);
        try {
            HashMap<String, String> movie = movie(onEdt(() -> main.importMovie("42")));
            assertEquals("", movie.get("genre"));
            assertEquals("Francis Ford Coppola", movie.get("regie"));
        } finally {
            Settings.mergeMode = false;
            Settings.getMergeSettings().put("genre", 1);
        }
    }

    @Test
    void importingByEanFindsTheSameMovie() throws Exception {
        HashMap<String, String> movie = movie(onEdt(() -> main.importMovie("4010232012340")));
        assertEquals("http://www.ofdb.de/view.php?page=film&fid=7", movie.get("ofdb"));
        assertEquals("Alien - Das unheimliche Wesen aus einer fremden Welt", movie.get("titel"));
        assertEquals("4010232012340", movie.get("ean"));
    }

    @Test
    void anUnknownIdAddsNothingAndIsReported() throws Exception {
        // invokeLater is used because the import shows a message dialog, which would keep
        // invokeAndWait from returning.
        SwingUtilities.invokeLater(() -> main.importMovie("999"));
        JOptionPane message = null;
        // Polls every 100 ms for up to 20 seconds for a shown dialog whose first content component
        // is a JOptionPane, then disposes that dialog on the event thread.
        for (long end = System.currentTimeMillis() + 20_000; message == null && System.currentTimeMillis() < end;) {
            Thread.sleep(100);
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog dialog && dialog.isShowing()
                        && dialog.getContentPane().getComponent(0) instanceof JOptionPane pane) {
                    message = pane;
                    SwingUtilities.invokeLater(dialog::dispose);
                }
            }
        }
        assertNotNull(message);
        assertEquals("Der Film \"999\" wurde in der OFDb nicht gefunden.", message.getMessage());
        // An empty task on the event thread waits until the import and the queued dispose have
        // finished before the count is read.
        onEdt(() -> null);
        assertEquals(0, DatabaseFacade.getInstance().countWhere(null));
    }

    @Test
    void theEditorsOnlineDataButtonFillsTheFieldsOfAnOpenMovie() throws Exception {
        HashMap<String, String> alien = new HashMap<>();
        // Every movie field starts as empty text; the id is then removed and only the title is
        // set.
        for (String field : Settings.movieFields) {
            alien.put(field, "");
        }
        alien.remove("id");
        alien.put("titel", "Alien");
        // The editor is built on the event thread and then found through MediaEditorTest.editor().
        onEdt(() -> new MediaEditor(main, alien, 0));
        JDialog editor = MediaEditorTest.editor();
        // The button's label comes from Messages, so the test follows the current language.
        SwingUtilities.invokeAndWait(() -> MediaEditorTest.button(editor, Messages.translate("EDIT_MOVIE.UPDATE_OFDB_BUTTON")).doClick());
        assertEquals("http://www.ofdb.de/view.php?page=film&fid=7", MediaEditorTest.field(editor, "ofdb").getText());
        assertEquals("Alien - Das unheimliche Wesen aus einer fremden Welt", MediaEditorTest.field(editor, "titel").getText());
        assertEquals("1979", MediaEditorTest.field(editor, "erscheinungsjahr").getText());
        assertEquals("Ridley Scott", MediaEditorTest.field(editor, "regie").getText());
        assertTrue(MediaEditorTest.field(editor, "inhalt").getText().startsWith("Auf dem Rückflug zur Erde fängt"));
        SwingUtilities.invokeAndWait(editor::dispose);
    }

    /**
     * Fails when the import returned no row, then parses the id from the row's first value.
     */
    static HashMap<String, String> movie(Vector<String> row) {
        assertNotNull(row);
        return DatabaseFacade.getInstance().findById(null, Integer.parseInt(row.get(0)));
    }

    /**
     * Runs the call on the event thread and hands back its result; a checked or unchecked
     * Exception thrown there is caught and rethrown on the calling thread, and the result is cast
     * to T without a check.
     */
    static <T> T onEdt(Callable<T> call) throws Exception {
        Object[] result = new Object[1];
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = call.call();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
        @SuppressWarnings("unchecked")
        T value = (T) result[0];
        return value;
    }
}
