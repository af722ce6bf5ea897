package app.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Same input rules as NewDatabaseFieldKeyListener, but Enter renames the database
 * selected in the combo box to the field text.
 */
final class RenameFieldKeyListener extends KeyAdapter {
  private JTextField field;
  private JComboBox box;
  private JButton button;
  private ButtonFactory owner;

  RenameFieldKeyListener(ButtonFactory owner, JTextField field,
    JComboBox box, JButton button)
  {
    super();
    this.owner = owner;
    this.field = field;
    this.box = box;
    this.button = button;
  }

  @Override
  public final void keyPressed(KeyEvent e) {
    // Only Enter renames; every other key is left to keyTyped.
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      if (this.field.getText().replaceAll("[^A-Za-z0-9_]+", "").length() > 0) {
        // The name is stripped of characters outside the regex class and upper-cased before the
        // database is renamed; a name that the strip empties renames nothing.
        ButtonFactory.renameDatabase(this.owner, this.owner.mainWindow, this.box.getSelectedItem().toString(), this.field.getText().replaceAll("[^A-Za-z0-9_]+", "").toUpperCase());
      }
    }
  }

  @Override
  public final void keyTyped(KeyEvent e)
  {
    // Rejects a leading digit, any character past 30, and anything but letters, digits and
    // underscore.
    if ((((this.field.getText().length() == 0) && ("0123456789".indexOf(e.getKeyChar()) >= 0)) || (this.field.getText().length() >= 30)) || 
    ("_0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(e.getKeyChar()) == -1))
    {
      // Consuming the typed event keeps the character out of the field. The length tested is the
      // text before the key, so typing stops at 30 characters.
      e.consume();
    }
  }

  @Override
  public final void keyReleased(KeyEvent e)
  {
    // This runs after the key has changed the text, so deleting the last character disables the
    // button.
    if (this.field.getText().length() > 0) this.button.setEnabled(true); else
      this.button.setEnabled(false); 
  }
}
