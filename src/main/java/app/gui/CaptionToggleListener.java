/*
 * Switches the caption between a colon and free text as the check box toggles, keeping the frame's
 * colon mode and caption attribute in step.
 */
package app.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CaptionToggleListener implements ItemListener {
  private SettingsFrame owner;

  CaptionToggleListener(SettingsFrame frame) {
    this.owner = frame;
  }

  @Override
  public final void itemStateChanged(ItemEvent event) {
    if (owner.listenersActive) {
      if (event.getStateChange() == ItemEvent.SELECTED) {
        owner.setColonCaption(true);
        owner.setAttribute("caption", ":");
      } else {
        // A leftover colon is replaced by the default caption, so the stored text is not ":".
        if (owner.captionField.getText().equals(":")) {
          owner.captionField.setText(owner.defaultCaptionField.getText());
        }

        owner.setColonCaption(false);
        owner.setAttribute("caption", owner.captionField.getText());
      }
    }
  }
}
