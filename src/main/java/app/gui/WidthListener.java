/*
 * Converts the selected width entry into the width attribute on selection events while the frame's
 * listeners are active.
 */
package app.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class WidthListener implements ItemListener {
  private SettingsFrame owner;

  WidthListener(SettingsFrame frame) {
    this.owner = frame;
  }

  @Override
  public final void itemStateChanged(ItemEvent event) {
    if (event.getStateChange() == ItemEvent.SELECTED && owner.listenersActive) {
      int selectedIndex = owner.widthBox.getSelectedIndex();
      String selected = owner.widthBox.getSelectedItem().toString();
      String value;
      // The first ten entries are stored by their index
      if (selectedIndex < 10) {
        value = String.valueOf(selectedIndex);
        owner.setAttribute("width", value);
      } else {
        if (selected.equals("Auto")) {
          owner.setAttribute("width", "999");
          return;
        }

        // Single-character labels get a plus sign, so "5" stores "+5" while "12" stores "12".
        value = selected.length() == 1 ? "+" : "";
        owner.setAttribute("width", value + selected);
      }
    }
  }
}
