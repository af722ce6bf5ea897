/*
 * Drives the field display window through the main window's menu and checks that a caption and
 * margins chosen for the selected column show in its preview and come back after the settings are
 * cleared and loaded again. Each test opens the main window on its own temp folder through
 * GUIMainTest, then openFor selects a column and clicks the menu item, and close disposes both
 * windows on the event thread and closes the database. The apply-immediately switch decides
 * whether an edit reaches the preview at once or only after the apply box is checked.
 */
package app.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.util.Arrays;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.state.AppState;
import norlavan.database.DatabaseFacade;

class SettingsFrameTest {

    @TempDir
    File folder;

    GUIMain main;

    SettingsFrame frame;

    @BeforeEach
    void open() throws Exception {
        // Deleting the stored field settings first means the values read back after Settings.load
        // come from this test's edits, not from an earlier run.
        new File(Settings.configDir, "config_fields.txt").delete();
        // Hands this test's temp folder to GUIMainTest through its static field before the window
        // is opened.
        GUIMainTest.folder = folder;
        main = GUIMainTest.openMainWindow("Alien");
    }

    @AfterEach
    void close() throws Exception {
        // Disposal runs on the event thread; frame is set by openFor, which each test calls before
        // this runs.
        SwingUtilities.invokeAndWait(() -> {
            frame.dispose();
            main.dispose();
        });
        DatabaseFacade.close();
    }

    /** Selects the field's column and opens the window with the menu item "Feldanzeige...". */
    void openFor(String field, boolean apply) throws Exception {
        // Set before the window opens, so the mode is in place when the menu item builds the
        // frame.
        Settings.setApplyImmediately(apply);
        SwingUtilities.invokeAndWait(() -> {
            // The column index is the field's position in the default column list.
            int column = Arrays.asList(Settings.getDefaultColumns()).indexOf(field);
            AppState.mainTable.setColumnSelectionInterval(column, column);
            // Every menu is scanned and each item with exactly this text is clicked, so the item
            // may sit in any menu.
            for (int m = 0; m < main.getJMenuBar().getMenuCount(); m++) {
                JMenu menu = main.getJMenuBar().getMenu(m);
                for (int i = 0; i < menu.getItemCount(); i++) {
                    if (menu.getItem(i).getText().equals("Feldanzeige...")) {
                        menu.getItem(i).doClick();
                    }
                }
            }
        });
        // The window is found among all frames; isDisplayable skips frames already disposed, and
        // get fails the test if none opened.
        frame = (SettingsFrame) Arrays.stream(Frame.getFrames())
                .filter(f -> f instanceof SettingsFrame && f.isDisplayable()).findFirst().get();
        // Confirms the window was opened for the column just selected.
        assertEquals(field, frame.fieldName);
    }

    @Test
    void aCaptionAndAMarginSetForTheSelectedColumnAreShownSavedAndReadAgain() throws Exception {
        openFor("originaltitel", true);
        // With apply on, each edit reaches the preview at once: the caption as its text and the
        // top margin as an inset of 5.
        SwingUtilities.invokeAndWait(() -> {
            frame.captionField.setText("Im Original");
            frame.marginTopBox.setSelectedItem("5");
            assertEquals("Im Original", frame.preview.getText());
            assertEquals(5, frame.preview.getInsets().top);
        });
        // Clearing the in-memory settings before load shows the values came back from storage, not
        // from memory.
        Settings.fieldSettings.clear();
        Settings.load();
        assertEquals("Im Original", Settings.fieldSettings.getProperty("originaltitel.caption"));
        assertEquals("5", Settings.fieldSettings.getProperty("originaltitel.marginTop"));
    }

    @Test
    void withApplyOffAChangeShowsOnlyWhenApplyIsCheckedAndIsSavedOnClose() throws Exception {
        openFor("titel", false);
        SwingUtilities.invokeAndWait(() -> {
            // maxSigns goes to 20 and then to Max; the saved value 999 below shows that Max is
            // stored as 999.
            frame.marginLeftBox.setSelectedItem("10");
            frame.maxSignsBox.setSelectedItem("20");
            frame.maxSignsBox.setSelectedItem("Max");
            // With apply off the left margin of 10 is not yet in the preview; checking the box
            // applies it at once.
            assertEquals(0, frame.preview.getInsets().left);
            frame.applyCheckBox.setSelected(true);
            assertEquals(10, frame.preview.getInsets().left);
            // Calling mouseReleased directly, with no event, closes the window, and the values
            // read after load show that closing saved them.
            new ReleaseCloseAdapter(frame).mouseReleased(null);
        });
        assertFalse(frame.isDisplayable());
        Settings.fieldSettings.clear();
        // The switch is turned off before load, so the true read back can only come from what was
        // saved when the box was checked.
        Settings.setApplyImmediately(false);
        Settings.load();
        assertEquals("10", Settings.fieldSettings.getProperty("titel.marginLeft"));
        assertEquals("999", Settings.fieldSettings.getProperty("titel.maxSigns"));
        assertTrue(Settings.applyImmediately());
    }
}
