/*
 * Creates a database on mouse release, naming it from the field text with every character other
 * than ASCII letters, digits and underscore removed and the rest upper-cased, so "new db" gives
 * "NEWDB".
 */
package app.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;

final class NewDatabaseClickListener extends MouseAdapter {
  private GUIMain main;

  private JTextField field;

  private ButtonFactory owner;

  NewDatabaseClickListener(ButtonFactory owner, GUIMain main, JTextField field) {
    super();
    this.owner = owner;
    this.main = main;
    this.field = field;
  }

  @Override
  public final void mouseReleased(MouseEvent e) {
    ButtonFactory.createDatabase(this.owner, this.main, this.field.getText().replaceAll("[^A-Za-z0-9_]+", "").toUpperCase());
  }
}
