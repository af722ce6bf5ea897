/*
 * Borderless animated splash window. A thread started in the constructor shows the window and then
 * paints the next numbered GIF frame every 100 ms. Once stop() is called, the thread disposes the
 * window.
 */
package app.gui;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.JWindow;

public final class SplashWindow extends JWindow implements Runnable {
	private Thread thread;
	private Image img;
	private int cnt = 0;
	private int width = 329;
	private int height = 48;
	private String filename;
	private int frame = 1;
	private volatile boolean done = false;

	SplashWindow(final int cnt, final String filename, final int x, final int y, final int width,
			final int height) {
		super();
		this.cnt = cnt;
		this.filename = filename;
		// The fixed 329×48 window is centered in the given area: x 0 with width 1029 places it at
		// x 350.
		this.setBounds(new Rectangle(x + ((width - this.width) / 2), y + ((height - this.height) / 2),
				this.width, this.height));
		this.thread = new Thread(this);
		this.thread.start();
	}

	public final void stop() {
		this.done = true;
		this.thread = null;
	}

	@Override
	public final void paint(final Graphics g) {
		g.drawImage(this.img, 0, 0, null);
	}

	@Override
	public final void run() {
		this.setVisible(true);
		this.requestFocus();
		while (!this.done) {
			try {
				// Frames run from 1 to cnt and wrap, so a cnt of 3 shows 1, 2, 3, 1 and so on.
				if (this.frame > this.cnt) {
					this.frame = 1;
				}
				this.img = Settings.getImages().get(this.filename + this.frame + ".gif");
				this.paint(this.getGraphics());
				this.frame++;
				Thread.sleep(100);
			} catch (final InterruptedException e) {
				e.printStackTrace();
			}
		}
		this.dispose();
	}
}
