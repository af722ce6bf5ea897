/*
 * Turns the selected height entry into the frame's height attribute, reacting only to selections
 * made while listeners are active.
 */
package app.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class HeightListener implements ItemListener {
  private SettingsFrame owner;

  HeightListener(SettingsFrame frame) {
    this.owner = frame;
  }

  @Override
  public final void itemStateChanged(ItemEvent event) {
    if (event.getStateChange() == ItemEvent.SELECTED && owner.listenersActive) {
      String selected = owner.heightBox.getSelectedItem().toString();
      switch(selected) {
      case "Auto":
        owner.setAttribute("height", "999");
        return;
      case "Zeile":
        owner.setAttribute("height", "0");
        return;
      // Other entries drop their last character: "12F" stores "12", while "12P" stores "-12". A
      // non-numeric prefix makes Integer.valueOf throw NumberFormatException.
      default:
        // Entries ending in "F" are stored as positive numbers, all others negated
        if (selected.endsWith("F")) {
          owner.setAttribute("height", selected.substring(0, selected.length() - 1));
        } else {
          owner.setAttribute("height", String.valueOf(-Integer.valueOf(selected.substring(0, selected.length() - 1)).intValue()));
        }
      }
    }
  }
}
