/*
 * Copies the margin box's selected entry text into the margin attribute, only on selection events
 * and only while the frame's listeners are active.
 */
package app.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class MarginListener implements ItemListener {
  private SettingsFrame owner;

  MarginListener(SettingsFrame frame) {
    this.owner = frame;
  }

  @Override
  public final void itemStateChanged(ItemEvent event) {
    if (event.getStateChange() == ItemEvent.SELECTED && owner.listenersActive) {
      owner.setAttribute("margin", owner.marginBox.getSelectedItem().toString());
    }
  }
}
