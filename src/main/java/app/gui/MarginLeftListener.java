/*
 * Stores the left margin box's selected entry text unchanged as the marginLeft attribute, only for
 * selection events while the frame's listeners are active.
 */
package app.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class MarginLeftListener implements ItemListener {
  private SettingsFrame owner;

  MarginLeftListener(SettingsFrame frame) {
    this.owner = frame;
  }

  @Override
  public final void itemStateChanged(ItemEvent event) {
    if (event.getStateChange() == ItemEvent.SELECTED && owner.listenersActive) {
      owner.setAttribute("marginLeft", owner.marginLeftBox.getSelectedItem().toString());
    }
  }
}
