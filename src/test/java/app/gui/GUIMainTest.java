/*
 * Opens the real main window on a fresh database file and checks the live search filter and tab
 * dragging. The other GUI tests share openMainWindow: they set the static folder before calling
 * it. It fills the database through DatabaseFacade and then builds and shows the window on the
 * event thread. The search test waits out the update delay before reading the table. The drag test
 * moves the real pointer with Robot, so it needs a display.
 */
package app.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.state.AppState;
import norlavan.database.DatabaseFacade;

class GUIMainTest {

    @TempDir
    static File folder;

    GUIMain main;

    /**
     * Opens the main window as main() does, on a database of three movies.
     */
    static GUIMain openMainWindow(String... titles) throws Exception {
        // MouseEvent's class set-up takes the X toolkit's lock: done while no window shows, it
        // cannot meet the toolkit thread waiting on it for a window's first mouse crossing
        Class.forName(MouseEvent.class.getName());
        Settings.load();
        ButtonFactory.filterText = "";
        // nanoTime gives each call a new file name in the shared folder, so several windows opened
        // in one class do not share a database file.
        Settings.dbFilePath = new File(folder, System.nanoTime() + ".db").getPath();
        DatabaseFacade.getInstance();
        DatabaseFacade.open();
        for (String title : titles) {
            HashMap<String, String> movie = new HashMap<>();
            movie.put("titel", title);
            DatabaseFacade.getInstance().insert(movie);
        }
        // A one-element array carries the window out of the lambda, which cannot assign to a local
        // variable.
        GUIMain[] main = new GUIMain[1];
        SwingUtilities.invokeAndWait(() -> {
            main[0] = new GUIMain();
            main[0].setVisible(true);
        });
        return main[0];
    }

    @BeforeEach
    void open() throws Exception {
        main = openMainWindow("Alien", "Blade Runner", "Brazil");
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> main.dispose());
        DatabaseFacade.close();
    }

    @Test
    void showsTheMoviesAndFiltersThemAsYouType() throws Exception {
        assertEquals(3, AppState.mainTable.getRowCount());
        // the window is refreshed on Swing's event thread, as the clear button shows
        Vector<Boolean> onEventThread = new Vector<>();
        // Records, for each change of the clear button's enabled state, whether the change ran on
        // the event thread.
        DatabasesTest.find(main.getContentPane(), JButton.class).stream().filter(b -> "X".equals(b.getText()))
                .findFirst().orElseThrow().addPropertyChangeListener("enabled",
                        e -> onEventThread.add(SwingUtilities.isEventDispatchThread()));
        SwingUtilities.invokeAndWait(() -> main.searchBar.searchField.setText("runn"));
        // Waits the configured update delay plus 300 ms so the delayed filter has run before the
        // table is read.
        Thread.sleep(Settings.updateDelay + 300);
        SwingUtilities.invokeAndWait(() -> {
            // Exactly one enabled change, made on the event thread, as the field went from empty
            // to "runn".
            assertEquals(List.of(true), onEventThread);
            assertEquals(1, AppState.mainTable.getRowCount());
            // Only "Blade Runner" is left, and it contains "Runn" with a capital R, so the filter
            // ignores case.
            assertEquals("Blade Runner", AppState.mainTable.getValueAt(0, AppState.mainTable.getColumnModel()
                    .getColumnIndex(Settings.fieldLabels.get("titel"))));
        });
    }

    @Test
    void aDraggedTabStaysWhereItIsDropped() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            main.getTabbedPane().addTab("Zweiter", new JPanel());
            main.getTabbedPane().addTab("Dritter", new JPanel());
        });
        // Gives the new tabs time to be laid out before their screen positions are read.
        Thread.sleep(500);
        Point from = center(2);
        Point to = center(0);
        // Shifts the target to 3 pixels inside the left edge of tab 0, so the drop lands before
        // the first tab.
        to.translate(-bounds(0).width / 2 + 3, 0);
        Robot robot = new Robot();
        robot.setAutoDelay(20);
        robot.mouseMove(from.x, from.y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        // Twenty steps of x = from.x + (to.x - from.x) * i / 20 move the pointer gradually; at i =
        // 20 this is exactly to.x.
        for (int i = 1; i <= 20; i++) {
            robot.mouseMove(from.x + (to.x - from.x) * i / 20, from.y);
        }
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
        Thread.sleep(500);
        // Tab 2 ("Dritter") is now first, which pushes the movie tab to index 1.
        assertEquals("Dritter", main.getTabbedPane().getTitleAt(0));
        assertEquals("Filme", main.getTabbedPane().getTitleAt(1));
        SwingUtilities.invokeAndWait(main::reload);
        // After reload, the dropped panel is still at index 0.
        assertTrue(main.getTabbedPane().getComponentAt(0) instanceof JPanel);
    }

    Rectangle bounds(int tab) throws Exception {
        Rectangle[] r = new Rectangle[1];
        // Tab bounds are read on the event thread and handed back through a one-element array.
        SwingUtilities.invokeAndWait(() -> r[0] = main.getTabbedPane().getBoundsAt(tab));
        return r[0];
    }

    Point center(int tab) throws Exception {
        Rectangle r = bounds(tab);
        Point p = new Point(r.x + r.width / 2, r.y + r.height / 2);
        // Converted to screen coordinates because Robot moves the pointer in screen space.
        SwingUtilities.convertPointToScreen(p, main.getTabbedPane());
        return p;
    }
}
