package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * Restricts typing in a new-database name field and submits it with Enter; the submit button is
 * enabled only while the field has text.
 */
final class NewDatabaseFieldKeyListener extends KeyAdapter {
  private JTextField field;

  private GUIMain main;

  private JButton button;

  private ButtonFactory owner;

  /**
   * The button is switched by keyReleased alone, so it starts in whatever state the caller gave
   * it.
   */
  NewDatabaseFieldKeyListener(ButtonFactory owner, JTextField field,
      GUIMain main, JButton button) {
    super();
    this.owner = owner;
    this.field = field;
    this.main = main;
    this.button = button;
  }

  @Override
  public final void keyPressed(KeyEvent e) {
    // The name is stripped of characters other than letters, digits and underscore and
    // upper-cased, so for example "my db" becomes "MYDB".
    final String name = this.field.getText().replaceAll("[^A-Za-z0-9_]+", "").toUpperCase();
    // The empty-name check keeps Enter from creating a database with an empty name.
    if ((e.getKeyCode() == KeyEvent.VK_ENTER) && (name.length() > 0)) {
      // keyTyped only filters typed characters, so text entered any other way is cleaned here
      // again before use.
      ButtonFactory.createDatabase(this.owner, this.main, name);
    }
  }

  @Override
  public final void keyTyped(KeyEvent e) {
    // Consumes the keystroke if it is a digit typed into an empty field, if the field already
    // holds 30 characters, or if it is not a letter, digit or underscore.
    if ((((this.field.getText().length() == 0) && ("0123456789".indexOf(e.getKeyChar()) >= 0)) || (this.field.getText().length() >= 30)) || 
    ("_0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(e.getKeyChar()) == -1))
    {
      // A consumed keystroke never reaches the field, e.g. "1" as first character or a 31st
      // character.
      e.consume();
    }
  }

  @Override
  public final void keyReleased(KeyEvent e)
  {
    // Runs on key release, after the document has changed, so the length reflects the keystroke
    // just typed.
    if (this.field.getText().length() > 0) this.button.setEnabled(true); else
      this.button.setEnabled(false); 
  }
}
