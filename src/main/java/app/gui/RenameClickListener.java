package app.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Renames the database selected in the combo box to the field text when the button is released.
 */
final class RenameClickListener extends MouseAdapter {
  private JComboBox box;
  private JTextField field;
  /**
   * The owner also supplies the main window for the rename.
   */
  private ButtonFactory owner;

  RenameClickListener(ButtonFactory owner, JComboBox box, JTextField field)
  {
    super();
    this.owner = owner;
    this.box = box;
    this.field = field;
  }

  /**
   * The name is stripped to letters, digits and underscores and upper-cased, e.g. "my db!" gives
   * "MYDB".
   */
  @Override
  public final void mouseReleased(MouseEvent e) {
    // Unlike the Enter path, this runs even if the field is empty.
    ButtonFactory.renameDatabase(this.owner, this.owner.mainWindow, this.box.getSelectedItem().toString(), this.field.getText().replaceAll("[^A-Za-z0-9_]+", "").toUpperCase());
  }
}
