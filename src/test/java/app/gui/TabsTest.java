/*
 * Checks the extra tabs the main window opens from its menu: lent movies, one tab per storage
 * location, and statistics, each a table in a scroll pane after the first tab. Each test inserts
 * movies straight into a fresh database in a temp folder, clicks a menu item by its text, then
 * reads the tabs' tables through the positions of the default column list. It also checks which
 * table and movie the app state points to as tabs change, how date and number columns sort, and
 * that Escape closes a tab.
 */
package app.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.state.AppState;
import norlavan.database.DatabaseFacade;

class TabsTest {

    @TempDir
    File folder;

    GUIMain main;

    @BeforeEach
    void open() throws Exception {
        // Set before openMainWindow so the window opens on this test's temp folder.
        GUIMainTest.folder = folder;
        main = GUIMainTest.openMainWindow();
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> main.dispose());
        DatabaseFacade.close();
    }

    /** Adds a movie of the field and value pairs. */
    static void add(String... fields) throws Exception {
        // Arguments alternate field name and value; an odd count throws on the missing value, and
        // fields left out are simply absent from the map.
        HashMap<String, String> movie = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            movie.put(fields[i], fields[i + 1]);
        }
        DatabaseFacade.getInstance().insert(movie);
    }

    /** Clicks the menu item, then gives the table of each tab but the first by its title. */
    Map<String, JTable> click(String item) throws Exception {
        // A LinkedHashMap keeps the tabs in the order shown, which the location test compares as a
        // list; a repeated title would keep only the last table.
        Map<String, JTable> tabs = new LinkedHashMap<>();
        SwingUtilities.invokeAndWait(() -> {
            for (int m = 0; m < main.getJMenuBar().getMenuCount(); m++) {
                JMenu menu = main.getJMenuBar().getMenu(m);
                for (int i = 0; i < menu.getItemCount(); i++) {
                    if (menu.getItem(i).getText().equals(item)) {
                        menu.getItem(i).doClick();
                    }
                }
            }
            // Starts at 1 because tab 0 holds the main movie table; every other tab must hold a
            // JTable as the view of a JScrollPane, or the casts throw.
            for (int t = 1; t < main.getTabbedPane().getTabCount(); t++) {
                tabs.put(main.getTabbedPane().getTitleAt(t),
                        (JTable) ((JScrollPane) main.getTabbedPane().getComponentAt(t)).getViewport().getView());
            }
        });
        return tabs;
    }

    /** The values of the field's column in the order shown. */
    static List<String> column(JTable table, String field) {
        // Rows are read in view order, so once a sort is set the list follows the shown sort.
        int column = Arrays.asList(Settings.getDefaultColumns()).indexOf(field);
        List<String> values = new ArrayList<>();
        for (int row = 0; row < table.getRowCount(); row++) {
            values.add(table.getValueAt(row, column).toString());
        }
        return values;
    }

    /** Selects the row of the movie of the title. */
    static void select(JTable table, String title) {
        // Finds the row by title; a title not shown gives -1 and selecting that row fails.
        int row = column(table, "titel").indexOf(title);
        table.setRowSelectionInterval(row, row);
    }

    @Test
    void theLentTabListsTheMoviesLentOut() throws Exception {
        // Movies get ids 1 to 3 in insert order, which the later checks of ids 3 and 2 rely on.
        add("titel", "Alien", "verliehen_an", "Max", "verliehen_am", "05.01.2020");
        add("titel", "Brazil");
        add("titel", "Heat", "verliehen_an", "Eva", "verliehen_am", "01.02.2019");
        SwingUtilities.invokeAndWait(() -> {
            // reload brings the inserted rows into the main table before Brazil, id 2, is selected
            // there.
            main.reload();
            select(AppState.mainTable, "Brazil");
        });
        JTable lent = click("Verliehene Filme").get("Verliehen");
        assertEquals(Set.of("Alien", "Heat"), Set.copyOf(column(lent, "titel")));
        // lentMovies maps Heat's id 3 to its lending date and borrower joined by ##.
        assertEquals("01.02.2019##Eva", AppState.lentMovies.get(3));
        SwingUtilities.invokeAndWait(() -> select(lent, "Heat"));
        // Selecting in the lent tab makes Heat, id 3, the current movie.
        assertEquals(3, AppState.currentMovieId);
        // back on the tab "Filme", its table is the one searched and stepped through again, and
        // the movie selected there (Brazil) is the one the menu acts on
        SwingUtilities.invokeAndWait(() -> main.getTabbedPane().setSelectedIndex(0));
        assertSame(((JScrollPane) main.getTabbedPane().getComponentAt(0)).getViewport().getView(), AppState.mainTable);
        assertEquals(2, AppState.currentMovieId);
    }

    @Test
    void theStorageTabsListTheMoviesByLocation() throws Exception {
        // Ran has no location and gets no tab; tabs are sorted by location, Keller before Regal,
        // whatever the insert order.
        add("titel", "Alien", "ort", "Regal");
        add("titel", "Brazil", "ort", "Keller", "verliehen_an", "Max", "verliehen_am", "05.01.2020");
        add("titel", "Heat", "ort", "Regal");
        add("titel", "Ran");
        Map<String, JTable> tabs = click("Lagerorte");
        assertEquals(List.of("Ort: Keller", "Ort: Regal"), List.copyOf(tabs.keySet()));
        assertEquals(List.of("Brazil"), column(tabs.get("Ort: Keller"), "titel"));
        assertEquals(Set.of("Alien", "Heat"), Set.copyOf(column(tabs.get("Ort: Regal"), "titel")));
        // a movie lent out keeps its title in the cell, the lending shows in its tooltip
        JTable keller = tabs.get("Ort: Keller");
        SwingUtilities.invokeAndWait(() -> {
            // The model index of titel is turned into a view index, since the renderer is asked
            // for by shown position.
            int title = keller.convertColumnIndexToView(Arrays.asList(Settings.getDefaultColumns()).indexOf("titel"));
            // prepareRenderer returns the label as configured for that cell, so its text and
            // tooltip are what the user would see.
            JLabel cell = (JLabel) keller.prepareRenderer(keller.getCellRenderer(0, title), 0, title);
            assertEquals("<html>Brazil</html>", cell.getText());
            assertTrue(cell.getToolTipText().contains("an: Max"), cell.getToolTipText());
        });
    }

    @Test
    void sortsDatesByDateAndNumbersByValue() throws Exception {
        add("titel", "Alien", "ort", "Regal", "laenge", "95", "gesehen", "05.01.2020");
        add("titel", "Brazil", "ort", "Regal", "laenge", "120", "gesehen", "01.02.2019");
        add("titel", "Heat", "ort", "Regal", "laenge", "8", "gesehen", "24.12.2019");
        // no column of the table is a date by default: the seen column is taken as one
        Settings.columnTypes.put("gesehen", 1);
        // finally resets the type to 0 so the changed global column type does not reach later
        // tests.
        try {
            JTable table = click("Lagerorte").get("Ort: Regal");
            int length = Arrays.asList(Settings.getDefaultColumns()).indexOf("laenge");
            int seen = Arrays.asList(Settings.getDefaultColumns()).indexOf("gesehen");
            // Sorting laenge ascending must give 8, 95, 120; a plain text sort would give 120, 8,
            // 95.
            SwingUtilities.invokeAndWait(() -> table.getRowSorter()
                    .setSortKeys(List.of(new RowSorter.SortKey(length, SortOrder.ASCENDING))));
            assertEquals(List.of("8", "95", "120"), column(table, "laenge"));
            // The sort is kept in Settings as the sorted column and 0, the value stored here for
            // ascending.
            assertArrayEquals(new int[] { length, 0 }, Settings.getSortState());
            SwingUtilities.invokeAndWait(() -> table.getRowSorter()
                    .setSortKeys(List.of(new RowSorter.SortKey(seen, SortOrder.ASCENDING))));
            // By date 01.02.2019 comes first and 05.01.2020 last; as text the order would be
            // 01.02.2019, 05.01.2020, 24.12.2019.
            assertEquals(List.of("01.02.2019", "24.12.2019", "05.01.2020"), column(table, "gesehen"));
        } finally {
            Settings.columnTypes.put("gesehen", 0);
        }
    }

    @Test
    void escapeClosesTheStatisticsTab() throws Exception {
        add("titel", "Alien");
        add("titel", "Brazil", "verliehen_an", "Max", "verliehen_am", "05.01.2020");
        JTable statistics = click("Statistik").get("Statistik");
        // With these two movies, one of them lent, the statistics table shows two rows.
        assertEquals(2, statistics.getRowCount());
        // Escape is dispatched straight to the table on the event thread; afterwards only the
        // first tab is left and it is selected.
        SwingUtilities.invokeAndWait(() -> statistics.dispatchEvent(new KeyEvent(statistics, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
        assertEquals(1, main.getTabbedPane().getTabCount());
        assertEquals(0, main.getTabbedPane().getSelectedIndex());
    }
}
