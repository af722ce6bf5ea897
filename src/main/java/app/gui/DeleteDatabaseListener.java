/*
 * Handles a release on a database bar button for the database selected in the combo box. With the
 * delete label and a confirmed prompt, it removes each record's image, thumbnail and cover files,
 * drops the table, deletes the database's config file and removes the name from the app lists and
 * the combo box. Any other label just makes the selection the default. Both paths then reload the
 * window and open the first tab's page.
 */
package app.gui;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import norlavan.database.DatabaseFacade;
import app.state.AppState;

final class DeleteDatabaseListener extends MouseAdapter {
  private JComboBox box;

  /**
   * Compared with "Löschen" to choose deletion; any other text takes the switch path.
   */
  private String label;

  private GUIMain main;

  private JButton button;

  DeleteDatabaseListener(ButtonFactory owner,
      JComboBox box, String label, GUIMain main, JButton button) {
    super();
    this.box = box;
    this.label = label;
    this.main = main;
    this.button = button;
  }

  @Override
  public final void mouseReleased(MouseEvent e) {
    try {
      String database = this.box.getSelectedItem().toString();
      int answer = JOptionPane.YES_OPTION;
      if (this.label.equals("Löschen")) {
        answer = ErrorReporter.showConfirm(
            "<html>Alle Daten werden unwiederruflich gelöscht und das Programm neu<br>gestartet! Sind Sie sicher, dass Sie die Datenbank löschen möchten?</html>", 
            this.main, 
            new StringBuilder("Achtung - Datenbank \"").append(database).
            append("\" löschen").toString(), 
            new ImageIcon(
            Settings.getImages().get(Settings.iconDir + "info.gif"))).intValue();

        // Only "Ja" goes ahead; any other answer leaves everything untouched, and no reload
        // follows.
        if (answer == JOptionPane.YES_OPTION) {
          this.button.setCursor(new Cursor(Cursor.WAIT_CURSOR));
          DatabaseFacade.getInstance();
          // The records come back as a map keyed by Integer, each value a map of column name to
          // value, and the loop looks up keys 1 through size; three records mean keys 1, 2 and 3.
          HashMap map = DatabaseFacade.findAllIn(database);
          int size = map.size();
          File f;
          for (int i = 1; i <= size; i++) {
            f = new File(Settings.movieDir + 
                (String)((HashMap)map.get(Integer.valueOf(i))).get("bild"));

            // Only readable files are deleted, and the result of delete is not checked.
            if (f.canRead()) {
              f.delete();
            }

            // The thumbnail name prefixes the image name, so "a.jpg" maps to "thumb_a.jpg" in the
            // thumbnail directory.
            f = new File(Settings.thumbDir + 
                "thumb_" + (String)((HashMap)map.get(Integer.valueOf(i))).get("bild"));

            if (f.canRead()) {
              f.delete();
            }

            f = new File(Settings.coverDir + 
                (String)((HashMap)map.get(Integer.valueOf(i))).get("cover_front"));

            if (f.canRead()) {
              f.delete();
            }

            f = new File(Settings.coverDir + 
                (String)((HashMap)map.get(Integer.valueOf(i))).get("cover_back"));

            if (f.canRead()) {
              f.delete();
            }
          }

          // Double quotes make the name a quoted SQL identifier, matched exactly as written.
          DatabaseFacade.getInstance().execute("DROP TABLE \"" + database + "\"");

          f = new File(Settings.configDir + "config_" + database + ".txt");

          if (f.canRead()) {
            f.delete();
          }

          AppState.displayNames.remove(database);
          AppState.databaseNames.remove(database);
          this.box.removeItem(database);

          // The default falls to the first display name left after removal.
          Settings.defaultDb = AppState.displayNames.get(0);
          this.box.setSelectedItem(Settings.defaultDb);

          this.button.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
      } else {
        Settings.defaultDb = database;
      }

      // answer stays YES_OPTION on the switch-only path, so switching also reloads and opens
      // the first tab's page.
      if (answer == JOptionPane.YES_OPTION) {
        this.main.reload();
        this.main.setPage(GUIMain.FIRST_TAB_PAGE, false);
      }
    }
    catch (Exception f) {
      f.printStackTrace();
    }
  }
}
