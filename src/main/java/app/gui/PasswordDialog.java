/*
 * Builds and shows a dialog that sets, changes or removes the password of the current database.
 * Each password field shows its caption as grey placeholder text until it is focused, so the
 * checks compare field contents with those captions as well as testing for emptiness. While no
 * password is set, key listeners on the two new-password fields enable the confirm button only
 * when both hold real input. The button and Enter in the repeat field both lead to savePassword.
 * savePassword checks the old password, compares the new entry with its repetition and takes an
 * untouched new field as a removal request. On success it stores the encrypted password, saves the
 * options and reloads the main frame.
 */
package app.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public final class PasswordDialog
{
 /**
  * oldField stays null when no password is set, so every use of it except its own listener first
  * tests Settings.passwordProtected.
  */
 private       JPasswordField  oldField = null, newField = null,
                               repeatField = null;
 private       GUIMain         mainFrame;
 private       JButton         okButton;

 public PasswordDialog(final GUIMain frame)
 {
  mainFrame =                     frame;

  // The extra 35 pixels make room for the old-password row, and the same height sizes both the
  // panel and the dialog.
  final int size =                Settings.passwordProtected ? 265 : 230;
  final JPanel panel =            new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 15));
  panel.setPreferredSize(                         new Dimension(220, size));
  // The button is created before the fields because their key listeners enable and disable it.
  okButton = new ButtonFactory().createButton("Datenbank schützen", 220, 20, null, true);

  final JTextField dbName =       new JTextField(                 Settings.defaultDb);
  dbName.setEditable(false);
  dbName.setFont(                                                 Settings.labelFont);
  dbName.setForeground(                                           Settings.textColor);
  dbName.setPreferredSize(                                        new Dimension(220, 20));
  dbName.setCaretPosition(                                        0);
  final JPanel dbPanel =          new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
  dbPanel.add(                                                    dbName);
  panel.add(                                                      dbPanel);

  final JPanel infoPanel =        new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
  final JLabel info =             new JLabel("Bitte ein Passwort eingeben:");
  info.                                       setFont(            Settings.labelFont);
  info.                                       setForeground(      Settings.textColor);
  infoPanel.add(                                                  info);

  // In both branches the info label is added before the old-password row, so the prompt sits above
  // whichever field comes first.
  if(Settings.passwordProtected)
  {
   info.setText(                              "Bitte das alte Passwort eingeben:");

   final JPanel oldPanel =        new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
   oldField =                     createPasswordField("Altes Passwort");
   oldPanel.add(                                                 oldField);
   panel.add(                                                    infoPanel);
   panel.add(                                                    oldPanel);
  }
  else
  {
   panel.add(                                                    infoPanel);
   // With no password set, the button starts disabled until both new fields hold real input.
   okButton.                                   setEnabled(       false);
  }

  final JPanel pfNewPanel =       new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
  newField =                      createPasswordField("Neues Passwort");
  // When a password is already set, any key release enables the button, because savePassword takes
  // an untouched new field as a request to remove the password.
  newField.addKeyListener(                             new KeyAdapter()
  {
            public final void keyReleased(final KeyEvent event)
            {
             if(!Settings.passwordProtected         &&
                 (newField.getPassword().length <= 0 ||
                  repeatField.getPassword().length <= 0 ||
                  String.valueOf(repeatField.getPassword()).equals("Wiederhole neues Passwort")))
              okButton.setEnabled(false);
             else
              okButton.setEnabled(true);
            }
  });

  pfNewPanel.add(                                                newField);
  panel.add(                                                     pfNewPanel);

  final JPanel pfNewRepeatPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
  repeatField =                   createPasswordField("Wiederhole neues Passwort");
  // Mirrors the new field's listener, but here it tests the new field for its placeholder instead
  // of the repeat field.
  repeatField.addKeyListener(                          new KeyAdapter()
  {
            public final void keyReleased(final KeyEvent event)
            {
             if(!Settings.passwordProtected &&
                 (repeatField.getPassword().length <= 0 ||
                  newField.getPassword().length <= 0 ||
                  String.valueOf(newField.getPassword()).equals("Neues Passwort")))
              okButton.setEnabled(false);
             else
              okButton.setEnabled(true);
            }
  });

  pfNewRepeatPanel.add(                                          repeatField);
  panel.add(                                                     pfNewRepeatPanel);
  // The save runs on mouse release.
  okButton.addMouseListener(                                     new MouseAdapter()
  {
            public final void mouseReleased(final MouseEvent event)
            {
             savePassword();
            }
  });

  final JPanel okPanel =          new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
  okPanel.add(                    okButton);
  panel.add(                      okPanel);

  final JDialog dialog =          ErrorReporter.createDialog(frame, true,
                                                  "Datenbank schützen", 250, size);
  dialog.setContentPane(                          panel);

  // Queued on the event thread before the dialog is shown, so focus goes to the first editable
  // field once the dialog is displayed.
  SwingUtilities.invokeLater(                     new Runnable()
  {
   public final void run()
   {
    if(Settings.passwordProtected)
     oldField.requestFocus();
    else
     newField.requestFocus();
   }
  });

  dialog.setVisible(                              true);
 }

 /**
  * Returns true when no password is set, or when the old password entered is the stored one.
  */
 private boolean checkOldPassword()
 {
  boolean ok =                    true;

  if(Settings.passwordProtected)
  {
   final String oldPasswd =       String.valueOf(oldField.getPassword());

   // The entered text is encrypted and compared with the stored encrypted value, so an old field
   // still showing its placeholder is checked as that text. On a mismatch the error is shown and
   // focus goes back to the old field.
   if(!Settings.storedPassword.equals(Utils.encrypt(oldPasswd)))
   {
    ErrorReporter.showError("Das eingegebene alte Passwort "+
                            "stimmt nicht mit dem Datenbank-Passwort überein!",
                            "Altes Passwort ist nicht korrekt");
    oldField.requestFocus();
    ok =                          false;
   }
  }

  return ok;
 }

 // An empty new password (placeholder still shown) removes the protection after confirmation
 private void savePassword()
 {
  // password stays empty when the old-password check fails, and check stays false, so neither
  // later block runs.
  String password =             "";
  boolean check =               checkOldPassword();

  if(check)
  {
   password =                   String.valueOf(newField.getPassword());
   final String repeated =      String.valueOf(repeatField.getPassword());

   // A mismatch is reported only when the new field holds real input. For example, "abc" with
   // "abd" shows the error and returns before anything is stored. A new field still showing its
   // placeholder goes on to the removal path whatever the repeat field holds.
   if(!password.equals("Neues Passwort") &&
       !password.equals(repeated))
   {
    ErrorReporter.showError("Geben Sie die Passwort-Wiederholung "+
                            "bitte noch mal ein, um mögliche Tippfehler auszuschließen!",
                            "Die Passwörter stimmen nicht überein!");
    repeatField.requestFocus();
    return;
   }
  }

  if(check && password.equals("Neues Passwort"))
  {
   // On confirmation, the password becomes the value derived from the database path, which marks
   // the database as unprotected. Declining returns focus to the new field and saves nothing.
   if(JOptionPane.YES_OPTION == ErrorReporter.showConfirm("Soll die Datenbank nicht mehr durch ein Passwort geschützt werden?",
                                                         mainFrame, "Passwort entfernen",
                                                         new ImageIcon(Settings.getImages().get(Settings.iconDir+"question.gif"))))
    password =               Settings.derivePassword(Settings.defaultDb);
   else
   {
    newField.requestFocus();
    // Clearing check stops the save block below, so declining the removal leaves the settings
    // untouched.
    check =                     false;
   }
  }

  if(check)
  {
   // The order is store, then save the options with the backup path, then reload the main frame at
   // its first tab, so the reload sees the new setting.
   Settings.setPassword(              Utils.encrypt(password));
   new OptionDialog().                save(Settings.defaultDb, Settings.getBackupPath(), true);
   mainFrame.reload(GUIMain.FIRST_TAB_PAGE, false);
  }
 }

 // The caption is shown as placeholder text while the field is empty
 private JPasswordField createPasswordField(final String caption)
 {
  final JPasswordField field =    new JPasswordField();
  field.setFont(                                              Settings.labelFont);
  field.setPreferredSize(                                     new Dimension(220, 20));
  field.setCaretPosition(                                     0);
  // Echo char 0 shows the caption as plain text instead of masking it.
  field.setEchoChar((char)0);
  field.setText(                                              caption);
  field.setForeground(                                        Color.gray);
  field.addFocusListener(                                     new FocusListener()
  {
   public final void focusGained(final FocusEvent event)
   {
    // The caption is cleared only while it is still shown, so text the user has typed survives
    // later focus changes.
    if(caption.equals(String.valueOf(field.getPassword())))
    {
     // Restores the look and feel's masking character for real input.
     field.setEchoChar((Character)UIManager.get("PasswordField.echoChar"));
     field.setText("");
     field.setForeground(                                     Settings.textColor);
    }
   }

   public final void focusLost(final FocusEvent event)
   {
    // A field left empty gets its caption back, with masking off and the look and feel's
    // disabled-text colour.
    if(String.valueOf(field.getPassword()).equals(""))
    {
     field.setEchoChar((char)0);
     field.setText(                                           caption);
     field.setForeground(UIManager.getColor("Label.disabledForeground"));
    }
   }
  });

  field.addKeyListener(                                       new KeyAdapter()
  {
   public final void keyPressed(final KeyEvent event)
   {
    // Enter in the old field checks the old password and then moves on to the new field. In the
    // new field it moves to the repeat field.
    if(event.getKeyCode() == KeyEvent.VK_ENTER)
    {
     // The first letter of the caption tells which field this is
     switch(caption.substring(0, 1))
     {
      case "A":
       if(!checkOldPassword())
        return;
       break;

      case "N":
       repeatField.requestFocus();
       return;

      // The repeat field, whose caption starts with "W", lands here. While no password is set and
      // either new field is empty or still shows its caption, Enter only sends focus back to the
      // new field. Otherwise it saves.
      default:
       if(!Settings.passwordProtected &&
           (newField.getPassword().length <= 0 ||
            String.valueOf(newField.getPassword()).equals("Neues Passwort") ||
            repeatField.getPassword().length <= 0 ||
            String.valueOf(repeatField.getPassword()).equals("Wiederhole neues Passwort")))
        break;

       savePassword();
       return;
     }

     newField.requestFocus();
    }
   }
  });

  return field;
 }
}
