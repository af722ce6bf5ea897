/*
 * Applies the search filter as the search field's text is inserted or removed; attribute changes
 * are ignored. With a zero delay the filter runs at once, otherwise a DelayedUpdateThread applies
 * it after typing pauses.
 */
package app.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import app.state.AppState;

final class TextChangeListener implements DocumentListener {
  long lastChangeTime;
  /**
   * Cleared by the delayed thread while it waits, so edits made meanwhile only update
   * lastChangeTime and start no second thread.
   */
  boolean updatesEnabled;
  final GUIMain main;
  final ButtonFactory owner;

  TextChangeListener(ButtonFactory owner, GUIMain main) {
    this.owner = owner;
    this.main = main;
    this.lastChangeTime = 0L;
    this.updatesEnabled = true;
  }

  @Override
  public final void removeUpdate(DocumentEvent e) {
    onTextChanged();
  }

  @Override
  public final void insertUpdate(DocumentEvent e) {
    onTextChanged();
  }

  @Override
  public final void changedUpdate(DocumentEvent e)
  {
  }

  private void onTextChanged() {
    // The page is saved only while no filter is active, so the page from before filtering is kept.
    if (ButtonFactory.filterText.length() == 0) {
      this.owner.savedPage = AppState.page;
    }
    this.lastChangeTime = System.currentTimeMillis();
    if (this.updatesEnabled)
      if (Settings.updateDelay == 0L) {
        ButtonFactory.filterText = this.owner.searchField.getText();
        ErrorReporter.applyFilter(ButtonFactory.filterText, this.owner.mainWindow);
        this.owner.refresh();
        this.owner.setClearEnabled(ButtonFactory.filterText.length() > 0);
        if ((ButtonFactory.filterText.length() == 0) && 
          (AppState.page < GUIMain.FIRST_TAB_PAGE)) {
          this.main.setPage(this.owner.savedPage);
          this.owner.savedPage = -1;
        }
      } else {
        new DelayedUpdateThread(this).start();
      }
  }
}
