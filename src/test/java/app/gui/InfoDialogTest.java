/*
 * Opens pages from the main window's "Hilfe" menu and checks the text each info dialog shows.
 * StandIn is started before each test so that the homepage pages can be read, including the
 * downloads file that the version tests rewrite. Stopping it makes the check fall back to the last
 * known version. Settings values changed here are static and carry over to later tests.
 */
package app.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norlavan.database.DatabaseFacade;
import testsupport.StandIn;

class InfoDialogTest {

	/**
	 * Relative to the working directory; the version test rewrites this file and restores it in a
	 * finally block.
	 */
	static final Path DOWNLOADS = Path.of("stubs/data/homepage/downloads.html");

	@TempDir
	static File folder;

	GUIMain main;

	@BeforeEach
	void open() throws Exception {
		StandIn.start();
		// openMainWindow writes its database into GUIMainTest's static folder, so that folder is
		// pointed at this test's temporary folder first.
		GUIMainTest.folder = folder;
		main = GUIMainTest.openMainWindow("Alien");
	}

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> main.dispose());
		DatabaseFacade.close();
	}

	/**
	 * Opens the page through the "Hilfe" menu, closes the dialog and gives the text it showed, with
	 * the text of its check box if it has one.
	 */
	String page(String item) throws Exception {
		String[] text = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			for (int m = 0; m < main.getJMenuBar().getMenuCount(); m++) {
				JMenu menu = main.getJMenuBar().getMenu(m);
				// The menu title is part of the loop condition, so items are clicked only in the
				// menu named "Hilfe".
				for (int i = 0; menu.getText().equals("Hilfe") && i < menu.getItemCount(); i++) {
					if (menu.getItem(i).getText().equals(item)) {
						menu.getItem(i).doClick();
					}
				}
			}
			InfoDialog dialog = null;
			// isDisplayable skips dialogs that were already disposed; when several match, the last
			// one wins.
			for (Window window : main.getOwnedWindows()) {
				if (window instanceof InfoDialog && window.isDisplayable()) {
					dialog = (InfoDialog) window;
				}
			}
			try {
				text[0] = editorText(dialog.getContentPane());
				for (JCheckBox box : DatabasesTest.find(dialog.getContentPane(), JCheckBox.class)) {
					// Check-box texts go on new lines after the editor text, so a test can look
					// for an option such as "nicht mehr anzeigen".
					text[0] += "\n" + box.getText();
				}
			} catch (BadLocationException e) {
				throw new IllegalStateException(e);
			}
			// Closes the dialog as the window's close button would; the main window must be
			// enabled again afterwards.
			dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
			assertTrue(main.isEnabled());
		});
		return text[0];
	}

	/**
	 * Returns the document text of the first JEditorPane found depth-first, or null when the tree
	 * has none.
	 */
	static String editorText(Container container) throws BadLocationException {
		for (Component component : container.getComponents()) {
			Document document = component instanceof JEditorPane ? ((JEditorPane) component).getDocument() : null;
			String text = document != null ? document.getText(0, document.getLength())
					: component instanceof Container ? editorText((Container) component) : null;
			if (text != null) {
				return text;
			}
		}
		return null;
	}

	@Test
	void theVersionCheckTellsANewVersionOnTheHomepageFromTheCurrentOne() throws Exception {
		String page = Files.readString(DOWNLOADS);
		try {
			// Raising the page's version to 2.3.0 makes the check report a newer version and store
			// it as 230 in latestVersion.
			Files.writeString(DOWNLOADS, page.replace("2.2.1", "2.3.0"));
			assertTrue(page("Nach neuer Version suchen").contains("Es gibt eine neue Version von "));
			assertTrue(page("Nach neuer Version suchen").contains(" 2.3.0"));
			assertEquals(230, Settings.latestVersion);
		} finally {
			// Restored even when an assertion fails; the last check then reads the original page
			// and reports no update.
			Files.writeString(DOWNLOADS, page);
		}
		assertTrue(page("Nach neuer Version suchen").contains("bereits die aktuellste Version"));
	}

	@Test
	void theChangelogComesFromTheHomepage() throws Exception {
		// Static setting, so it stays set for later tests in the same JVM.
		Settings.checkOnline = true;
		assertTrue(page("Versionshistorie").contains("Kodi-Export der Filmdaten"));
	}

	@Test
	void theSystemInformationNamesJavaAndMediaInfo() throws Exception {
		String text = page("Systeminformationen");
		assertTrue(text.contains(System.getProperty("java.version")), text);
		// (?s) lets .* cross line breaks, so the version may appear anywhere in the multi-line
		// text; the second argument prints the text on failure.
		assertTrue(text.matches("(?s).*MediaInfoLib - v\\d+.*"), text);
	}

	@Test
	void withoutTheHomepageTheCheckKeepsTheLastKnownVersion() throws Exception {
		// With the homepage unreachable, the check shows the stored value: 222 comes out as 2.2.2.
		Settings.latestVersion = 222;
		StandIn.stop();
		try {
			assertTrue(page("Nach neuer Version suchen").contains(" 2.2.2"));
			// a last known version below the running one offers no update to hide
			Settings.latestVersion = 220;
			String page = page("Nach neuer Version suchen");
			assertTrue(page.contains("bereits die aktuellste Version") && !page.contains("nicht mehr anzeigen"), page);
		} finally {
			// Restarted even when an assertion fails.
			StandIn.start();
		}
	}
}
