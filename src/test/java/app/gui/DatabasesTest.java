/*
 * Drives the main window's database management through its Swing listeners and dialogs, and checks
 * the outcome in DatabaseFacade, Settings and the main table. Each test points the config and data
 * directories at a fresh temporary folder. It then opens a window through
 * GUIMainTest.openMainWindow on a database holding "Alien" and restores the earlier paths
 * afterwards. Component work runs on the event thread through invokeAndWait. Confirmations are
 * opened with invokeLater and answered from the test thread by answer, which polls for the dialog
 * with waitFor.
 */
package app.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.state.AppState;
import norlavan.database.DatabaseFacade;

class DatabasesTest {

    @TempDir
    File folder;

    GUIMain main;

    /**
     * Captured when the test instance is built, before open overwrites the static settings, so
     * that close can put them back.
     */
    String configDir = Settings.configDir;

    String dataDirectory = Settings.dataDirectory;

    @BeforeEach
    void open() throws Exception {
        Settings.configDir = folder.getPath() + File.separator;
        Settings.dataDirectory = folder.getPath();
        Settings.defaultDb = "filme";
        ButtonFactory.filterText = "";
        // openMainWindow puts its database file in GUIMainTest's static folder, so that folder is
        // pointed at this test's temporary folder first.
        GUIMainTest.folder = folder;
        main = GUIMainTest.openMainWindow("Alien");
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(main::dispose);
        // Releases the database file opened by openMainWindow; each test opens a file of its own.
        DatabaseFacade.close();
        Settings.configDir = configDir;
        Settings.dataDirectory = dataDirectory;
        // Reset to "filme" rather than a saved value, because the tests change it by switching,
        // renaming and deleting databases.
        Settings.defaultDb = "filme";
    }

    @Test
    void aDatabaseIsCreatedOpenedRenamedAndDeleted() throws Exception {
        ButtonFactory bar = main.searchBar;
        JButton button = new JButton();
        JTextField name = new JTextField("Serien");
        // Pressing Enter in the name field creates the table. The expected list shows that the
        // name is stored upper-cased ("Serien" becomes "SERIEN") and that the new, empty database
        // becomes selected.
        SwingUtilities.invokeAndWait(() -> new NewDatabaseFieldKeyListener(bar, name, main, button).keyPressed(enter(name)));
        assertEquals(List.of("filme", "SERIEN"), DatabaseFacade.listTableNames());
        assertEquals("SERIEN", bar.databaseBox.getSelectedItem());
        assertEquals(0, AppState.mainTable.getRowCount());

        HashMap<String, String> movie = new HashMap<>();
        movie.put("titel", "Twin Peaks");
        // Inserted while SERIEN is current, so the movie goes into that database and not into
        // filme.
        DatabaseFacade.getInstance().insert(movie);
        SwingUtilities.invokeAndWait(() -> {
            // Showing other views first lets the tab check in the loop tell that a database switch
            // returns to the movie tab.
            main.showStatistics();
            main.showLent();
        });
        // Each database holds exactly one movie, filme "Alien" and SERIEN "Twin Peaks", so one row
        // after each switch shows the table was reloaded. The loop ends on SERIEN, which the title
        // check below relies on.
        for (String database : new String[] { "filme", "SERIEN" }) {
            SwingUtilities.invokeAndWait(() -> {
                bar.databaseBox.setSelectedItem(database);
                // With the label "Öffnen", this listener opens the selected database and makes it
                // the default, as the next assertion expects.
                new DeleteDatabaseListener(bar, bar.databaseBox, "Öffnen", main, button).mouseReleased(release(button));
            });
            assertEquals(database, Settings.defaultDb);
            // The switch shows page 2, the movie table.
            assertEquals("Filme", main.getTabbedPane().getTitleAt(main.getTabbedPane().getSelectedIndex()));
            assertEquals(1, AppState.mainTable.getRowCount());
        }
        assertEquals("Twin Peaks", firstTitle());

        JTextField newName = new JTextField("Kinder");
        // Renames the current database SERIEN; the new name is upper-cased like a created one and
        // stays current with its one row.
        SwingUtilities.invokeAndWait(() -> new RenameFieldKeyListener(bar, newName, bar.databaseBox, button)
                .keyPressed(enter(newName)));
        assertEquals(List.of("filme", "KINDER"), DatabaseFacade.listTableNames());
        assertEquals("KINDER", Settings.defaultDb);
        assertEquals(1, AppState.mainTable.getRowCount());

        // Deletion waits on a confirmation dialog, so it goes through answer, which clicks "Ja".
        // Afterwards filme is current again and shows its own movie.
        answer(() -> new DeleteDatabaseListener(bar, bar.databaseBox, "Löschen", main, button)
                .mouseReleased(release(button)), "Achtung - Datenbank \"KINDER\" löschen", "Ja");
        assertEquals(List.of("filme"), DatabaseFacade.listTableNames());
        assertEquals("filme", Settings.defaultDb);
        assertEquals(1, bar.databaseBox.getItemCount());
        assertEquals("Alien", firstTitle());
    }

    @Test
    void anEmptyNameCreatesNoDatabase() throws Exception {
        JTextField name = new JTextField("");
        JButton button = new JButton();
        // A KEY_TYPED digit with the field empty; the listener is expected to consume it.
        KeyEvent digit = new KeyEvent(name, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '1');
        SwingUtilities.invokeAndWait(() -> {
            NewDatabaseFieldKeyListener listener = new NewDatabaseFieldKeyListener(main.searchBar, name, main, button);
            listener.keyTyped(digit);
            // Enter on an empty field must create nothing and leave the button disabled.
            listener.keyReleased(enter(name));
            listener.keyPressed(enter(name));
        });
        assertTrue(digit.isConsumed());
        assertFalse(button.isEnabled());
        // the bar's own button, disabled while its name field is empty, does nothing when clicked
        JButton create = find(main.getContentPane(), JButton.class).stream()
                .filter(b -> "Neue Datenbank".equals(b.getText())).findFirst().orElseThrow();
        // release dispatches the event directly, so it runs on the event thread inside
        // invokeAndWait.
        SwingUtilities.invokeAndWait(() -> release(create));
        assertFalse(create.isEnabled());
        assertEquals(List.of("filme"), DatabaseFacade.listTableNames());
    }

    @Test
    void aPasswordIsSetCheckedAfterARestartAndRemoved() throws Exception {
        // invokeLater keeps the test thread free while the dialog is shown; waitFor then polls
        // until it appears.
        SwingUtilities.invokeLater(() -> new PasswordDialog(main));
        JDialog dialog = waitFor("Datenbank schützen");
        SwingUtilities.invokeAndWait(() -> {
            // Every password field gets the same text, so any confirmation field matches.
            find(dialog.getContentPane(), JPasswordField.class).forEach(field -> field.setText("geheim"));
            release(button(dialog, "Datenbank schützen"));
            dialog.dispose();
        });
        // Setting a password leaves a copy of the database file, under the same name, in the
        // backup path.
        assertTrue(new File(Settings.getBackupPath(), new File(Settings.dbFilePath).getName()).exists());

        // Clearing the in-memory values first makes the asserts prove that Settings.load read the
        // protection back from the saved config.
        Settings.storedPassword = "";
        Settings.passwordProtected = false;
        Settings.load();
        assertTrue(Settings.passwordProtected);
        String stored = Settings.storedPassword;

        SwingUtilities.invokeLater(() -> new PasswordDialog(main));
        JDialog second = waitFor("Datenbank schützen");
        List<JPasswordField> fields = find(second.getContentPane(), JPasswordField.class);
        // the value an unprotected database has as its password is not the real one
        for (String wrong : new String[] { "falsch", Settings.derivePassword(Settings.defaultDb) }) {
            answer(() -> {
                fields.get(0).setText(wrong);
                release(button(second, "Datenbank schützen"));
            }, "Altes Passwort ist nicht korrekt", "OK");
        }
        // Rejected old passwords leave the stored password unchanged.
        assertEquals(stored, Settings.storedPassword);
        // With the correct old password the dialog asks "Passwort entfernen"; answering "Ja"
        // removes the protection, which the reload below confirms.
        answer(() -> {
            fields.get(0).setText("geheim");
            fields.get(1).setText("Neues Passwort");
            release(button(second, "Datenbank schützen"));
        }, "Passwort entfernen", "Ja");
        SwingUtilities.invokeAndWait(second::dispose);
        Settings.load();
        assertFalse(Settings.passwordProtected);
    }

    static Object firstTitle() {
        // Looks the column up by the label of the "titel" field, so the read still works wherever
        // that column is placed.
        return AppState.mainTable.getValueAt(0,
                AppState.mainTable.getColumnModel().getColumnIndex(Settings.fieldLabels.get("titel")));
    }

    static KeyEvent enter(Component source) {
        // A KEY_PRESSED Enter event from the given source, used to call key listeners directly.
        return new KeyEvent(source, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
    }

    /** Releases the mouse over the button as Swing does, to all its mouse listeners. */
    static MouseEvent release(JButton button) {
        MouseEvent event = new MouseEvent(button, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1);
        button.dispatchEvent(event);
        // The event is also returned so that a listener the button does not carry, such as a
        // freshly built DeleteDatabaseListener, can be handed the same release.
        return event;
    }

    /** Runs the action on the event thread and presses the button of the dialog it opens. */
    static void answer(Runnable action, String title, String text) throws Exception {
        // The latch counts down only once the action returns, which for an action blocked on its
        // dialog is after the button press. The 10 second await fails the test if that never
        // happens.
        CountDownLatch done = new CountDownLatch(1);
        SwingUtilities.invokeLater(() -> {
            action.run();
            done.countDown();
        });
        JDialog dialog = waitFor(title);
        SwingUtilities.invokeAndWait(() -> button(dialog, text).doClick());
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    static JDialog waitFor(String title) throws Exception {
        // Polls all windows up to 100 times, 100 ms apart, so a dialog has about 10 seconds to
        // appear before the AssertionError.
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                // isShowing skips hidden or disposed dialogs with the same title left over from an
                // earlier step.
                if (window instanceof JDialog dialog && dialog.isShowing() && title.equals(dialog.getTitle())) {
                    return dialog;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("Kein Dialog \"" + title + "\"");
    }

    /**
     * Throws NoSuchElementException when no button in the dialog has exactly this text.
     */
    static JButton button(JDialog dialog, String text) {
        return find(dialog.getContentPane(), JButton.class).stream().filter(b -> text.equals(b.getText()))
                .findFirst().orElseThrow();
    }

    /**
     * Depth-first walk of the component tree. A match is added before the components inside it,
     * and since every Swing component is a Container, the walk descends into each one.
     */
    static <T extends Component> List<T> find(Container parent, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component component : parent.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container inner) {
                found.addAll(find(inner, type));
            }
        }
        return found;
    }
}
