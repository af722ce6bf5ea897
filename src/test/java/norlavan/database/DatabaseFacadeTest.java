/*
 * Exercises DatabaseFacade on a new database file in a temp folder: inserting, counting, querying,
 * updating and deleting movies, moving one to another id, and reading ids that point into a
 * further table. Each test sets Settings.dbFilePath before getInstance and open, and close resets
 * the multi-database flag and closes the database so the next test opens its own file.
 */
package norlavan.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.HashMap;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.gui.Settings;
import app.state.AppState;
import norlavan.database2.DatabaseConnection;

class DatabaseFacadeTest {

    @TempDir
    File folder;

    @AfterEach
    void close() throws Exception {
        // Reset first, as the last test turns on this global flag that findById reads.
        AppState.multiDatabase = false;
        DatabaseFacade.close();
    }

    static HashMap<String, String> movie(String title, String year) {
        HashMap<String, String> movie = new HashMap<>();
        movie.put("titel", title);
        movie.put("erscheinungsjahr", year);
        return movie;
    }

    @Test
    void storesFindsUpdatesCountsAndDeletesMovies() throws Exception {
        Settings.dbFilePath = new File(folder, "neu.db").getPath();
        DatabaseFacade db = DatabaseFacade.getInstance();
        assertTrue(DatabaseFacade.open());
        db.insert(movie("Alien", "1979"));
        db.insert(movie("Aliens", "1986"));
        assertEquals(2, db.countWhere(null));
        // Only Aliens, 1986, is after 1980; the year is compared against a quoted value.
        assertEquals(1, db.countWhereIn(Settings.defaultDb, "erscheinungsjahr > '1980'"));

        Vector<Vector<String>> found = DatabaseFacade.queryRows(new String[] {"id", "titel"}, "erscheinungsjahr > '1980'");
        assertEquals(1, found.size());
        // Values come back as strings; the match is id 2, the second insert.
        assertEquals("2", found.get(0).get(0));
        assertEquals("Alien", db.findById(null, 1).get("titel"));

        // Sets the title of id 1 to Aliens, so two rows now match that title while its year stays
        // 1979.
        HashMap<String, String> changed = db.findById(null, 1);
        changed.put("titel", "Aliens");
        db.update(changed);
        assertEquals(2, DatabaseFacade.countMatching("titel", "Aliens"));
        assertEquals("1979", db.findById(null, 1).get("erscheinungsjahr"));

        // Deleting id 1 closes the gap: the former id 2, year 1986, becomes id 1 and id 2 no
        // longer exists.
        DatabaseFacade.deleteRow(1);
        assertEquals(1, db.countWhere(null));
        assertEquals("1986", db.findById(null, 1).get("erscheinungsjahr"));
        assertNull(db.findById(null, 2));
    }

    @Test
    void aMovieGivenAnotherIdMovesThereAndTheOthersCloseUp() throws Exception {
        Settings.dbFilePath = new File(folder, "move.db").getPath();
        DatabaseFacade db = DatabaseFacade.getInstance();
        assertTrue(DatabaseFacade.open());
        for (String title : new String[] {"A", "B", "C", "D"}) {
            db.insert(movie(title, "2000"));
        }
        // moveRecord gets the record with its new id 3, the new id and the old id: A moves from 1
        // to 3 and B and C each move down one, giving B, C, A, D; the reverse move restores the
        // order.
        HashMap<String, String> moved = db.findById(null, 1);
        moved.put("id", "3");
        db.moveRecord(moved, "3", "1");
        assertEquals("[B, C, A, D]", titles(db));
        moved.put("id", "1");
        db.moveRecord(moved, "1", "3");
        assertEquals("[A, B, C, D]", titles(db));
    }

    static String titles(DatabaseFacade db) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        // Walks ids 1 up to the row count, which relies on ids having no gaps.
        for (int id = 1; id <= db.countWhere(null); id++) {
            titles.add(db.findById(null, id).get("titel"));
        }
        return titles.toString();
    }

    @Test
    void readsIdsAboveOneMillionFromTheDatabaseTheyName() throws Exception {
        Settings.dbFilePath = new File(folder, "multi.db").getPath();
        DatabaseFacade db = DatabaseFacade.getInstance();
        assertTrue(DatabaseFacade.open());
        // Creates two more tables from the schema text with its table placeholder filled in.
        db.execute(DatabaseConnection.schema().replace("{table}", "serien"));
        db.execute(DatabaseConnection.schema().replace("{table}", "kinder"));
        for (int i = 1; i <= 57; i++) {
            db.insertInto(movie("Folge " + i, "2001"), "kinder");
        }
        // Table names come back in creation order, the default table first.
        assertEquals(new Vector<>(java.util.List.of(Settings.defaultDb, "serien", "kinder")), DatabaseFacade.listTableNames());

        AppState.databaseNames = DatabaseFacade.listTableNames();
        AppState.multiDatabase = true;
        // With multiDatabase on, 2000057 is 2 millions plus 57, so it reads row 57 of kinder, the
        // name at index 2 of databaseNames.
        assertEquals("Folge 57", db.findById(null, 2000057).get("titel"));
    }
}
