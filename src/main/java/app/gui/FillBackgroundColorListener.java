/*
 * Stores the check box state as fillBackgroundColor, "1" when selected and "0" otherwise, and
 * ignores changes made while the frame's listeners are inactive.
 */
package app.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class FillBackgroundColorListener implements ItemListener {
  private SettingsFrame owner;

  FillBackgroundColorListener(SettingsFrame frame) {
    this.owner = frame;
  }

  @Override
  public final void itemStateChanged(ItemEvent event) {
    if (owner.listenersActive) {
      owner.setAttribute("fillBackgroundColor", event.getStateChange() == ItemEvent.SELECTED ? "1" : "0");
    }
  }
}
