package app.gui;

import javax.swing.SwingUtilities;

import app.state.AppState;

/**
 * Debounces filter updates: it fires once the search text has been idle for Settings.updateDelay
 * milliseconds.
 */
final class DelayedUpdateThread extends Thread {
  private TextChangeListener owner;

  DelayedUpdateThread(TextChangeListener listener) {
    super();
    this.owner = listener;
  }

  @Override
  public final void run() {
    // While this thread waits, the listener starts no further threads, so at most one runs per
    // typing burst.
    this.owner.updatesEnabled = false;
    // wait until the text has stayed unchanged for the configured delay
    do
      try {
        Thread.sleep(Settings.updateDelay);
      }
      catch (InterruptedException e) {
        e.printStackTrace();
      }
    // Keeps sleeping while the last change is more recent than the delay, so every keystroke
    // pushes the update back.
    while (System.currentTimeMillis() - this.owner.lastChangeTime < 
      Settings.updateDelay);
    // The search field is read and the window refreshed on Swing's event thread.
    SwingUtilities.invokeLater(() -> {
      ButtonFactory.filterText = this.owner.owner.searchField.getText();
      ErrorReporter.applyFilter(ButtonFactory.filterText, this.owner.owner.mainWindow);
      this.owner.owner.refresh();
      this.owner.owner.setClearEnabled(ButtonFactory.filterText.length() > 0);
      // Restores the page saved before filtering began, but only when the filter is cleared and
      // a search page is shown.
      if ((ButtonFactory.filterText.length() == 0) && 
        (AppState.page < GUIMain.FIRST_TAB_PAGE)) {
        this.owner.main.setPage(this.owner.owner.savedPage);
        this.owner.owner.savedPage = -1;
      }
      // Re-enabled last, so edits made during the update do not spawn a second thread.
      this.owner.updatesEnabled = true;
    });
  }
}
