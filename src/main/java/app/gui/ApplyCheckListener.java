/*
 * Copies the frame's apply check box state into the shared Settings flag on each item change, then
 * has the frame refresh.
 */
package app.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ApplyCheckListener implements ItemListener {
  private SettingsFrame owner;

  ApplyCheckListener(SettingsFrame frame) {
    this.owner = frame;
  }

  @Override
  public final void itemStateChanged(ItemEvent event) {
    Settings.setApplyImmediately(this.owner.applyCheckBox.isSelected());
    this.owner.refresh();
  }
}
