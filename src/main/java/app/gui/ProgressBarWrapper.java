/*
 * Wraps a string-painted JProgressBar that is 300 px wide with the given height and colours, and
 * moves it forward one step per call.
 */
package app.gui;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JProgressBar;
import javax.swing.UIManager;

public final class ProgressBarWrapper {
    private JProgressBar progressBar;
    private int progress = 0;
    private int barWidth = 300;
    private int barHeight;

    private Color background, foreground;

    /**
     * The UIManager text colours are set before the bar is created, so its UI picks them up. Text
     * over the filled part uses the background colour and text over the empty part the foreground
     * colour. These entries are global and also reach progress bars created later.
     */
    ProgressBarWrapper(int value, int height, Color foregroundIn, Color backgroundIn) {
        barHeight = height;
        foreground = foregroundIn;
        background = backgroundIn;

//      Eigene Farbschemata für den Fortschrittsbalken
        UIManager.put("ProgressBar.selectionForeground", background);
        UIManager.put("ProgressBar.selectionBackground", foreground);

        progressBar = new JProgressBar();
        progressBar.setPreferredSize(new Dimension(barWidth, barHeight));
        progressBar.setForeground(foreground);
        progressBar.setBackground(background);
        progressBar.setStringPainted(true);
    }

    public final void setMaximum(int maximum) {
        progressBar.setMaximum(maximum);
    }

    public final JProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Adds one to the counter on each call and shows it. For example, after setMaximum(4) the bar
     * is full after four calls.
     */
    public final void incrementProgress(int value) {
        progress = progress + 1;
        progressBar.setValue(progress);
        progressBar.repaint();
    }
}
