/*
 * Puts a tray icon with a single exit menu item into the system tray, for either a main frame or a
 * dialog. Clicking the icon toggles the frame's visibility or shows the dialog, and the exit item
 * ends the JVM. When Settings.systemTraySupported is false, the constructors do nothing and every
 * field stays null.
 */
package app.gui;

import java.awt.AWTException;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Klasse zur Verwaltung des Systemtrays (manchmal auch "Infobereich der
 * Taskleiste" genannt)
 *
 */
public final class SystemTrayManager implements ActionListener, ItemListener {
    private JDialog dialog;
    private JFrame frame;
    private MenuItem exitItem;
    SystemTray systemTray;
    TrayIcon trayIcon;

    public SystemTrayManager(final JFrame frame) {
        if (Settings.systemTraySupported) {
            this.systemTray = SystemTray.getSystemTray();
            this.frame = frame;
            // This Swing system property is set JVM-wide, before the popup is built.
            System.setProperty("javax.swing.adjustPopupLocationToFit", "false");
            final PopupMenu popup = new PopupMenu("");
            this.exitItem = new MenuItem("beenden");
            this.exitItem.addActionListener(this);
            popup.add(this.exitItem);
            // The frame variant takes its icon name from Settings.appIcon; the dialog variant uses
            // a fixed icon file.
            this.trayIcon = new TrayIcon(Settings.getImages().get("icons/" + Settings.appIcon + ".png"),
                    "Version: MyMDb-CE 2.2.1", popup);
            this.trayIcon.setImageAutoSize(true);
            this.trayIcon.addActionListener(new ActionListener() {
                @Override
                public final void actionPerformed(final ActionEvent e) {
                    // Each icon click flips the frame between shown and hidden.
                    SystemTrayManager.this.frame.setVisible(!SystemTrayManager.this.frame.isVisible());
                }
            });
            try {
                // If adding fails, the stack trace is printed and construction still completes,
                // without a visible icon.
                this.systemTray.add(this.trayIcon);
            } catch (final AWTException e) {
                e.printStackTrace();
            }
        }
    }

    public SystemTrayManager(final JDialog dialog) {
        if (Settings.systemTraySupported) {
            this.systemTray = SystemTray.getSystemTray();
            this.dialog = dialog;
            System.setProperty("javax.swing.adjustPopupLocationToFit", "false");
            final PopupMenu popup = new PopupMenu("");
            this.exitItem = new MenuItem("beenden");
            this.exitItem.addActionListener(this);
            popup.add(this.exitItem);
            this.trayIcon = new TrayIcon(Settings.getImages().get("icons/norlavan-eg.png"),
                    "Version: MyMDb-CE 2.2.1", popup);
            this.trayIcon.setImageAutoSize(true);
            this.trayIcon.addActionListener(new ActionListener() {
                @Override
                public final void actionPerformed(final ActionEvent event) {
                    // Clicks only show the dialog; they never hide it.
                    SystemTrayManager.this.dialog.setVisible(true);
                }
            });
            try {
                this.systemTray.add(this.trayIcon);
            } catch (final AWTException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void actionPerformed(final ActionEvent event) {
        // Within this class only exitItem has this object as its listener; the check keeps any
        // other source from exiting.
        if (event.getSource().equals(this.exitItem)) {
            System.exit(0);
        }
    }

    @Override
    public final void itemStateChanged(final ItemEvent event) {
    }
}
