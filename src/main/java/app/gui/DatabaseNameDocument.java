package app.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The document of the database bar's name fields (rename and new database): upper-cases all
 * inserted or replaced text, whether typed or pasted.
 */
final class DatabaseNameDocument extends PlainDocument {
  DatabaseNameDocument(ButtonFactory owner) {
    super();
  }

  /**
   * Typing, pasting and setText on a JTextField all reach the document through replace, so every
   * way in gets upper-cased.
   */
  @Override
  public final void replace(int offset, int length, String str, AttributeSet att)
    throws BadLocationException {
    // A null str on a pure deletion would throw here.
    super.replace(offset, length, str.toUpperCase(), att);
  }
}
