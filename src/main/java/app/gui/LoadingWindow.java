/*
 * Shows a borderless splash window centred on screen, with a loading image from the shared image
 * cache and a thin progress bar along its bottom edge. The window becomes visible inside its
 * constructor. Callers then set a maximum and move the bar either to an absolute value or one step
 * at a time. The last value is kept in a field so that increments build on it.
 */
package app.gui;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

/**
 * Ladefenster für Initialisierungen.
 *
 */
public final class LoadingWindow extends JWindow {

    private JProgressBar progressBar;
    private int progress = 0;

    /**
     *
     * Konstruktor. Initialisiert {@link LoadingWindow} mit einer default Größe.
     */
    LoadingWindow() {

        final LoadingWindow window = this;
        final JPanel panel = new JPanel() {

            @Override
            public final void paintComponent(final Graphics g) {
                // The image is looked up by path in the Settings image map and drawn at its
                // natural size from the panel's top-left corner.
                g.drawImage(Settings.getImages().get(Settings.imagePath + "loading.jpg"), 0,
                        0, this);
            }
        };

        panel.setLayout(new BorderLayout());

        progressBar = new JProgressBar();
        progressBar.setPreferredSize(new Dimension(10, 10));
        progressBar.setForeground(Settings.progressForeground);
        progressBar.setBackground(Settings.progressBackground);
        panel.add(progressBar, BorderLayout.SOUTH);

        window.setContentPane(panel);
        window.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // Centres a 319 by 105 window; on a 1920 by 1080 screen its origin is 960 - 160 = 800 and
        // 540 - 52 = 488.
        window.setBounds(Settings.screenWidth / 2 - 160, Settings.screenHeight / 2 - 52, 319, 105);
        window.requestFocus();
        window.setVisible(true);

    }

    /**
     * Maximum der {@link JProgressBar}.
     *
     * @param max
     */
    public final void setMaximum(final int max) {
        progressBar.setMaximum(max);
    }

    /**
     * Setzt Fortschritt der {@link JProgressBar}.
     *
     * @param progress
     */
    public final void setProgress(final int progress) {

        this.progress = progress;
        progressBar.setValue(this.progress);
        progressBar.repaint();

    }

    /**
     * Inkrement der {@link JProgressBar}.
     */
    public final void increment() {
        // Builds on the value last passed to setProgress, not on the bar's own current value.
        setProgress(progress + 1);
    }
}
