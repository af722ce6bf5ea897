/*
 * Records whether an image is shown and changes which option controls can be used: the text
 * options and the max signs box are enabled only when no image is shown.
 */
package app.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ShowImageListener implements ItemListener {
  private SettingsFrame owner;

  ShowImageListener(SettingsFrame frame) {
    this.owner = frame;
  }

  @Override
  public final void itemStateChanged(ItemEvent event) {
    if (owner.listenersActive) {
      boolean noImage = event.getStateChange() != ItemEvent.SELECTED;
      owner.setAttribute("showImage", noImage ? "0" : "1");
      owner.textOptions.setEnabled(noImage);
      owner.maxSignsBox.setEnabled(noImage);
      // The margin box needs an image to be shown and either an actionId field or an image field.
      owner.marginBox.setEnabled((owner.fieldName.equals("actionId") || owner.isImageField) && !noImage);
      owner.imageOptions.setEnabled(owner.isImageField && !noImage);
    }
  }
}
