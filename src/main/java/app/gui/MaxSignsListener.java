/*
 * Stores the selected maxSigns entry as text, mapping "Max" to 999, and ignores deselection events
 * and changes made while the frame's listeners are inactive.
 */
package app.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class MaxSignsListener implements ItemListener {
  private SettingsFrame owner;

  MaxSignsListener(SettingsFrame frame) {
    this.owner = frame;
  }

  @Override
  public final void itemStateChanged(ItemEvent event) {
    if (event.getStateChange() == ItemEvent.SELECTED && owner.listenersActive) {
      String selected = owner.maxSignsBox.getSelectedItem().toString();
      owner.setAttribute("maxSigns", selected.equals("Max") ? "999" : selected);
    }
  }
}
