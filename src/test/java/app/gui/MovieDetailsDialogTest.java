/*
 * Checks the movie details dialog that Enter opens from the main table: stepping to the previous
 * and next movie among those sharing a director, saving the seen flag, the last movie, and the
 * print view. Setup opens the main window on six titles, gives each a director and a cast through
 * the database, saves a details selection on the director and reloads the window on the event
 * thread. Helpers find shown dialogs by title prefix and buttons or components by a depth-first
 * search.
 */
package app.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.state.AppState;
import norlavan.database.DatabaseFacade;

class MovieDetailsDialogTest {

    /**
     * In this order the movies get ids 1 to 6, and four of them share Alien's director: Alien,
     * Blade Runner, Gladiator and Prometheus, which is the chain the navigation test steps
     * through.
     */
    static final String[][] MOVIES = { { "Alien", "Ridley Scott" }, { "Brazil", "Terry Gilliam" },
            { "Blade Runner", "Ridley Scott" }, { "Gladiator", "Ridley Scott" }, { "Heat", "Michael Mann" },
            { "Prometheus", "Ridley Scott" } };

    @TempDir
    File folder;

    GUIMain main;

    @BeforeEach
    void open() throws Exception {
        GUIMainTest.folder = folder;
        String[] titles = new String[MOVIES.length];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = MOVIES[i][0];
        }
        main = GUIMainTest.openMainWindow(titles);
        for (int i = 0; i < MOVIES.length; i++) {
            // Each update carries only the id, the director and the cast; the titles come from
            // openMainWindow.
            HashMap<String, String> movie = new HashMap<>();
            movie.put("id", String.valueOf(i + 1));
            movie.put("regie", MOVIES[i][1]);
            movie.put("darsteller", "Sigourney Weaver, Harrison Ford");
            DatabaseFacade.getInstance().update(movie);
        }
        // The selection is saved before the reload so the reloaded window works with it.
        Settings.saveDetailsSelection("regie|Ridley Scott|true");
        SwingUtilities.invokeAndWait(() -> main.reload());
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
        DatabaseFacade.close();
    }

    @Test
    void showsTheMoviesOfTheSameDirectorAndStepsToTheNextOne() throws Exception {
        JDialog dialog = openWithEnter("Blade Runner");
        // The tooltips hold HTML; removing the tags leaves the plain title of the neighbouring
        // movie.
        assertEquals("Alien", button(dialog, "<<").getToolTipText().replaceAll("<[^>]*>", ""));
        assertEquals("Gladiator", button(dialog, ">>").getToolTipText().replaceAll("<[^>]*>", ""));
        SwingUtilities.invokeAndWait(() -> button(dialog, ">>").doClick());
        // Stepping shows a details dialog for Gladiator, whose neighbours are then Blade Runner
        // and Prometheus.
        JDialog next = shownDialog("Filmdetails");
        assertTrue(next.getTitle().contains("Gladiator"));
        assertEquals("Blade Runner", button(next, "<<").getToolTipText().replaceAll("<[^>]*>", ""));
        assertEquals("Prometheus", button(next, ">>").getToolTipText().replaceAll("<[^>]*>", ""));
    }

    @Test
    void theSeenCheckBoxClickedIsSaved() throws Exception {
        HashMap<String, String> ownInfo = new HashMap<>();
        // Id 5 is Heat in the MOVIES order.
        ownInfo.put("id", "5");
        ownInfo.put("textfield1", "Regal 3");
        DatabaseFacade.getInstance().update(ownInfo);
        JDialog dialog = openWithEnter("Heat");
        SwingUtilities.invokeAndWait(() -> {
            for (JLabel label : all(dialog, JLabel.class)) {
                if (Settings.fieldLabels.get("gesehen").equals(label.getText())) {
                    // The seen check box is the first check box in the same parent as the label
                    // that carries the field label of "gesehen".
                    all(label.getParent(), JCheckBox.class).get(0).doClick();
                }
            }
            // the close button of the tab "Eigene Infos" saves as well
            List<AbstractButton> save = all(dialog, AbstractButton.class).stream()
                    .filter(b -> "\u00dcbernehmen und schlie\u00dfen".equals(b.getText())).toList();
            // Exactly two buttons carry the closing text; the second one belongs to the "Eigene
            // Infos" tab.
            assertEquals(2, save.size());
            save.get(1).doClick();
        });
        assertEquals("1", DatabaseFacade.getInstance().findById(null, 5).get("gesehen"));
        // After the save the dialog is disposed and the main window is enabled again.
        assertFalse(dialog.isDisplayable());
        assertTrue(main.isEnabled());
    }

    @Test
    void nextOnTheLastMovieStays() throws Exception {
        JTable table = AppState.mainTable;
        // The title is read from the table's last row, so the test follows the order the table
        // shows rather than the MOVIES order.
        String last = table.getValueAt(table.getRowCount() - 1, table.getColumnModel().getColumnIndex(
                Settings.fieldLabels.get("titel"))).toString();
        JDialog dialog = openWithEnter(last);
        SwingUtilities.invokeAndWait(() -> {
            AbstractButton next = button(dialog, "N\u00e4chster Film");
            // The button is disabled on the last movie; doClick on a disabled button does nothing,
            // so the dialog stays and the selection remains on the last row.
            assertFalse(next.isEnabled());
            next.doClick();
        });
        assertTrue(dialog.isShowing());
        assertEquals(table.getRowCount() - 1, table.getSelectedRow());
    }

    @Test
    void thePrintViewHoldsTitleAndCast() throws Exception {
        select("Gladiator");
        SwingUtilities.invokeAndWait(() -> {
            JMenu movies = main.getJMenuBar().getMenu(1);
            for (int i = 0; i < movies.getItemCount(); i++) {
                if ("Druckansicht".equals(movies.getItem(i).getText())) {
                    movies.getItem(i).doClick();
                }
            }
        });
        JDialog print = shownDialog("Druckansicht");
        StringBuilder text = new StringBuilder();
        SwingUtilities.invokeAndWait(() -> {
            for (JTextComponent field : all(print, JTextComponent.class)) {
                try {
                    // The whole text of each document is read; getText may throw
                    // BadLocationException, which is wrapped because the Runnable cannot throw
                    // checked exceptions.
                    text.append(field.getDocument().getText(0, field.getDocument().getLength())).append('\n');
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        assertTrue(text.toString().contains("Gladiator"), text.toString());
        assertTrue(text.toString().contains("Sigourney Weaver"), text.toString());
        assertTrue(text.toString().contains("Harrison Ford"), text.toString());
    }

    /** Selects the movie's row and presses Enter in the table, as a user opens it. */
    JDialog openWithEnter(String title) throws Exception {
        select(title);
        // A KEY_PRESSED event for VK_ENTER with no modifiers is handed straight to the table, as a
        // key press from the user would be.
        SwingUtilities.invokeAndWait(() -> AppState.mainTable.dispatchEvent(new KeyEvent(AppState.mainTable,
                KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n')));
        JDialog dialog = shownDialog("Filmdetails");
        assertTrue(dialog.getTitle().contains(title));
        return dialog;
    }

    void select(String title) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTable table = AppState.mainTable;
            int column = table.getColumnModel().getColumnIndex(Settings.fieldLabels.get("titel"));
            // Every row with a matching title is selected in turn, so the last match wins; with no
            // match the selection is left as it was.
            for (int row = 0; row < table.getRowCount(); row++) {
                if (table.getValueAt(row, column).equals(title)) {
                    table.setRowSelectionInterval(row, row);
                }
            }
        });
    }

    /**
     * Returns the last showing dialog whose title starts with the given text, or null when none is
     * shown.
     */
    static JDialog shownDialog(String title) throws Exception {
        JDialog[] found = new JDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && ((JDialog) window).getTitle().startsWith(title)) {
                    found[0] = (JDialog) window;
                }
            }
        });
        return found[0];
    }

    /**
     * Returns the first button in depth-first order whose text matches, and fails the test when
     * there is none.
     */
    static AbstractButton button(Container root, String text) {
        for (AbstractButton button : all(root, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                return button;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * Collects every descendant of the given type, depth first, with parents before their
     * children; the root itself is not included.
     */
    static <T> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : root.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }
}
