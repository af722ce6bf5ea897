/*
 * Stores the right margin box's selected entry text unchanged as the marginRight attribute, only
 * for selection events while the frame's listeners are active.
 */
package app.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class MarginRightListener implements ItemListener {
  private SettingsFrame owner;

  MarginRightListener(SettingsFrame frame) {
    this.owner = frame;
  }

  @Override
  public final void itemStateChanged(ItemEvent event) {
    if (event.getStateChange() == ItemEvent.SELECTED && owner.listenersActive) {
      owner.setAttribute("marginRight", owner.marginRightBox.getSelectedItem().toString());
    }
  }
}
