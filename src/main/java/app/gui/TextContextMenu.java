/*
 * Builds a popup edit menu for a text component and performs its actions. The constructor records
 * the caret, selection bounds and selected text, and every action works on that record rather than
 * on the live selection. createMenu makes all items but adds cut, insert and delete only for
 * editable components. Each action item gets its own ContextMenuActionListener, which picks the
 * action by comparing the event source with the item fields, builds the new text and always writes
 * text, caret and selection back to the component.
 */
package app.gui;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.text.JTextComponent;

import norlavan.parser.Messages;

public final class TextContextMenu extends ContextMenuBase {
  private JMenuItem closeItem;
  private JMenuItem copyItem;
  private JMenuItem cutItem;
  private JMenuItem deleteItem;
  private JMenuItem insertItem;
  private JMenuItem selectAllItem;
  private JMenuItem copyAllItem;
  private JTextComponent textComponent;
  private int caretPosition;
  private int selectionStart;
  private int selectionEnd;
  /**
   * Overwritten in the constructor by getSelectedText, which returns null when nothing is
   * selected; hence the null checks before use.
   */
  private String selectedText = "";

  TextContextMenu(JTextComponent c) {
    this.textComponent = c;
    this.caretPosition = this.textComponent.getCaretPosition();
    this.selectionStart = this.textComponent.getSelectionStart();
    this.selectionEnd = this.textComponent.getSelectionEnd();
    this.selectedText = this.textComponent.getSelectedText();
  }

  public final JPopupMenu createMenu(boolean editable) {
    JPopupMenu menu = new JPopupMenu();
    menu.setBackground(Settings.menuBackground);
    menu.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

    // Created with no listener, so choosing it only closes the popup.
    this.closeItem = createMenuItem("EDIT_MOVIE.CONTEXT_MENU.CLOSE", 
      null, true);

    // Copy, cut and delete are enabled only if the recorded selection is non-null and non-empty.
    this.copyItem = createAcceleratedItem(
      "EDIT_MOVIE.CONTEXT_MENU.COPY", 
      new ContextMenuActionListener(), 
      KeyEvent.VK_C, InputEvent.CTRL_MASK, 
      this.selectedText != null ? 
      this.selectedText.length() > 0 : 
      false);

    this.cutItem = createAcceleratedItem(
      "EDIT_MOVIE.CONTEXT_MENU.CUT", 
      new ContextMenuActionListener(), 
      KeyEvent.VK_X, InputEvent.CTRL_MASK, 
      this.selectedText != null ? 
      this.selectedText.length() > 0 : 
      false);

    this.deleteItem = createAcceleratedItem(
      "EDIT_MOVIE.CONTEXT_MENU.DELETE", 
      new ContextMenuActionListener(), 
      KeyEvent.VK_DELETE, 0, 
      this.selectedText != null ? 
      this.selectedText.length() > 0 : 
      false);

    // Insert is enabled whatever the clipboard holds.
    this.insertItem = createAcceleratedItem(
      "EDIT_MOVIE.CONTEXT_MENU.INSERT", 
      new ContextMenuActionListener(), 
      KeyEvent.VK_V, InputEvent.CTRL_MASK, true);

    this.selectAllItem = createAcceleratedItem(
      "EDIT_MOVIE.CONTEXT_MENU.SELECT_ALL", 
      new ContextMenuActionListener(), 
      KeyEvent.VK_A, InputEvent.CTRL_MASK, true);

    this.copyAllItem = createMenuItem(
      "EDIT_MOVIE.CONTEXT_MENU.ALL_COPY", 
      new ContextMenuActionListener(), true);

    // A read-only component gets copy, select all, copy all, a separator and close.
    if (editable) menu.add(this.cutItem);
    menu.add(this.copyItem);
    if (editable) menu.add(this.insertItem);
    if (editable) menu.add(this.deleteItem);
    menu.add(this.selectAllItem);
    menu.add(this.copyAllItem);
    menu.addSeparator();
    menu.add(this.closeItem);

    return menu;
  }

  private JMenuItem createAcceleratedItem(String label, ActionListener listener, int keyCode, int modifiers, boolean enable)
  {
    JMenuItem item = createMenuItem(label, listener, enable);
    item.setAccelerator(KeyStroke.getKeyStroke(keyCode, modifiers));
    return item;
  }

  private static JMenuItem createMenuItem(String label, ActionListener listener, boolean enable)
  {
    // The key is passed to Messages.translate for the shown label.
    JMenuItem item = new JMenuItem(Messages.translate(label));
    item.setBackground(Settings.itemBackground);
    item.setFont(Settings.menuFont);
    item.setForeground(Settings.menuForeground);
    item.setBorder(BorderFactory.createEmptyBorder());
    // The action fires once for a mouse click, the accelerator and a keyboard choice alike.
    item.addActionListener(listener);
    item.setEnabled(enable);
    return item;
  }

  final class ContextMenuActionListener implements ActionListener {
    private TextContextMenu owner;

    ContextMenuActionListener() {
      super();
      this.owner = TextContextMenu.this;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
      // Starting from the full text lets copy, select all and copy all write back unchanged text
      // in the finally block.
      StringBuilder sb = new StringBuilder();
      sb.append(this.owner.textComponent.getText());

      String totalText = this.owner.textComponent.getText();

      int sStart = 0;
      int sEnd = 0;
      int caret = 0;
      try
      {
        StringSelection ss;
        // Cut copies the recorded selection, then joins the text before and after it. With
        // "abcdef" and selection 1 to 3, "bc" goes to the clipboard, the text becomes "adef" and
        // the caret sits at 1.
        if (e.getSource() == this.owner.cutItem) {
          if (this.owner.selectedText != null)
            ss = new StringSelection(this.owner.selectedText);
          else {
            // An empty string is placed on the clipboard when nothing was selected.
            ss = new StringSelection("");
          }
          Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);
          sb = new StringBuilder();
          sb.append(totalText.substring(
            0, this.owner.selectionStart));

          sb.append(totalText.substring(
            this.owner.selectionEnd));

          sStart = sEnd = caret = this.owner.selectionStart;
        } else if (e.getSource() == this.owner.copyItem) {
          if (this.owner.selectedText != null)
            ss = new StringSelection(this.owner.selectedText);
          else {
            ss = new StringSelection("");
          }
          Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);

          sStart = this.owner.selectionStart;
          sEnd = this.owner.selectionEnd;
          caret = this.owner.caretPosition;
        } else if (e.getSource() == this.owner.insertItem) {
          Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
          // The clipboard string is trimmed before it is inserted; getData throws
          // UnsupportedFlavorException if no string is available.
          String pasted = clipboard.getData(
            DataFlavor.stringFlavor).toString().trim();
          sb = new StringBuilder();

          sb.append(totalText.substring(
            0, this.owner.selectionStart));

          sb.append(pasted);

          // The caret lands after the pasted text: "abcdef" with selection 1 to 3 and "XY" pasted
          // gives prefix "aXY", caret 3 and text "aXYdef".
          sStart = sEnd = caret = sb.length() > 0 ? sb.length() : 0;

          sb.append(totalText.substring(
            this.owner.selectionEnd));
        } else if (e.getSource() == this.owner.deleteItem) {
          // Delete removes the selection like cut but leaves the clipboard alone.
          sb = new StringBuilder();

          sb.append(totalText.substring(0, 
            this.owner.selectionStart));

          sb.append(totalText.substring(this.owner.selectionEnd));

          sStart = sEnd = caret = this.owner.selectionStart;
        }
        else if (e.getSource() == this.owner.selectAllItem) {
          sStart = 0;
          // Select all spans 0 to the text length, with the caret at the end.
          caret = totalText.length() > 0 ? totalText.length() : 0;

          sEnd = caret;
        } else if (e.getSource() == this.owner.copyAllItem) {
          // Copy all also stores the whole text as this menu's recorded selection.
          this.owner.selectedText = totalText;

          if (this.owner.selectedText != null)
            ss = new StringSelection(this.owner.selectedText);
          else {
            ss = new StringSelection("");
          }
          Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);
        }
      } catch (UnsupportedFlavorException eP) {
        // If the paste fails at getData, sb still holds the full text and all positions are 0, so
        // the text is unchanged and the caret moves to the start.
        eP.printStackTrace();
      } catch (IOException eP) {
        eP.printStackTrace();
      } finally {
        // setText replaces the whole document, so the caret and selection are set afterwards;
        // select runs last, so its range is what remains.
        this.owner.textComponent.setText(sb.toString());
        this.owner.textComponent.setCaretPosition(caret);
        this.owner.textComponent.select(sStart, sEnd);
      }
    }
  }
}
