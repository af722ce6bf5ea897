/*
 * Upper-cases each string given to replace before storing it; insertString is not overridden, so
 * text inserted through it keeps its case.
 */
package app.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

final class UpperCaseTextDocument extends PlainDocument {
  UpperCaseTextDocument(ButtonFactory owner) {
    super();
  }

  @Override
  public final void replace(int offset, int length, String str, AttributeSet att)
    throws BadLocationException {
    super.replace(offset, length, str.toUpperCase(), att);
  }
}
