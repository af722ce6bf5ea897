/*
 * Lets the user pick a background color from a chooser that starts at the swatch field's current
 * color. It then shows the choice on that swatch and records it as the frame's backgroundColor
 * attribute.
 */
package app.gui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;

final class BackgroundColorAction implements ActionListener {
  private SettingsFrame owner;

  BackgroundColorAction(SettingsFrame frame) {
    this.owner = frame;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    if (owner.listenersActive) {
      Color color;
      // A cancelled dialog returns null, which leaves both the swatch and the attribute unchanged.
      if ((color = JColorChooser.showDialog(null, "Farbe des Hintergrunds auswählen", owner.backgroundColorField.getBackground())) != null) {
        owner.backgroundColorField.setBackground(color);
        int rgb;
        // Known theme colors are stored by name, any other color as its RGB value
        if ((rgb = color.getRGB()) == Settings.backgroundColorLightRgb) {
          owner.setAttribute("backgroundColor", "BackGroundColorLightRGB");
        } else if (rgb == Settings.backgroundColorActiveComponentsRgb) {
          owner.setAttribute("backgroundColor", "BackGroundColorActiveComponentsRGB");
        } else {
          // An unmatched color is stored as its packed ARGB int in decimal text, so opaque colors
          // come out negative.
          owner.setAttribute("backgroundColor", String.valueOf(rgb));
        }
      }
    }
  }
}
