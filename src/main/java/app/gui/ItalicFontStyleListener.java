package app.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Makes the settings frame rebuild its font from the italic style control; it keeps nothing but
 * the owner frame.
 */
final class ItalicFontStyleListener implements ItemListener {
  private SettingsFrame owner;

  ItalicFontStyleListener(SettingsFrame frame) {
    this.owner = frame;
  }

  @Override
  public final void itemStateChanged(ItemEvent event) {
    // Only selection events refresh the font, and only while the font is editable and listeners
    // are active.
    if (event.getStateChange() == ItemEvent.SELECTED && owner.fontEditable && owner.listenersActive) {
      owner.updateFont();
    }
  }
}
