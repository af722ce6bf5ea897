/*
 * On any mouse release, saves the frame's settings first and then disposes the frame, closing the
 * window.
 */
package app.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ReleaseCloseAdapter extends MouseAdapter {
  private SettingsFrame owner;

  ReleaseCloseAdapter(SettingsFrame frame) {
    this.owner = frame;
  }

  @Override
  public final void mouseReleased(MouseEvent event) {
    this.owner.saveSettings(true);
    this.owner.dispose();
  }
}
