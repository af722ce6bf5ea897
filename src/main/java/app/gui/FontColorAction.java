/*
 * Opens a color chooser that starts at the font color swatch, shows the chosen color on that
 * swatch, then has the frame rebuild its font; cancelling changes nothing.
 */
package app.gui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;

final class FontColorAction implements ActionListener {
  private SettingsFrame owner;

  FontColorAction(SettingsFrame frame) {
    this.owner = frame;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    if (owner.listenersActive) {
      Color color;
      if ((color = JColorChooser.showDialog(null, "Farbe der Schrift auswählen", owner.fontColorField.getBackground())) != null) {
        owner.fontColorField.setBackground(color);
        owner.updateFont();
      }
    }
  }
}
