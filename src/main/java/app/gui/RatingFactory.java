package app.gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Makes the rating bars and the link labels of the movie views.
 */
public final class RatingFactory {

	/**
	 * A bar of cells, one per rating point, filled up to the rating (e.g. "7.5" fills seven and a
	 * half of ten cells); an empty or unreadable rating leaves the bar empty.
	 */
	public JPanel createPanel(final String value, final Color foreground, final Color background, final int width,
			final int height, final int cells) {
		double rating;
		try {
			// A decimal comma is accepted, so "7,5" reads as 7.5.
			rating = Double.parseDouble(value.trim().replace(',', '.'));
		} catch (final Exception e) {
			// Any failure, including a null value, gives 0 and an empty bar.
			rating = 0;
		}
		final double filled = rating;
		final JPanel panel = new JPanel() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void paintComponent(final Graphics g) {
				super.paintComponent(g);
				// Integer division: width 100 and 10 cells give 10-pixel cells, and a remainder
				// stays unpainted.
				final int cellWidth = width / cells;
				for (int i = 0; i < cells; i++) {
					// The filled share of cell i, clamped to 0..1: rating 7.5 fills cells 0 to 6,
					// half of cell 7 and none after it.
					final double part = Math.max(0, Math.min(1, filled - i));
					g.setColor(background);
					// One pixel narrower and lower than the cell, which leaves a gap between
					// cells.
					g.fillRect(i * cellWidth, 0, cellWidth - 1, height - 1);
					g.setColor(foreground);
					g.fillRect(i * cellWidth, 0, (int) Math.round((cellWidth - 1) * part), height - 1);
					g.setColor(Settings.borderColor);
					g.drawRect(i * cellWidth, 0, cellWidth - 1, height - 1);
				}
			}
		};
		panel.setPreferredSize(new Dimension(width, height));
		panel.setOpaque(false);
		return panel;
	}

	/**
	 * A label that opens the address in the browser on a click. It shows the image of that key
	 * (e.g. "links/ofdbwort.png") when isImage and showImage are set, else the text.
	 */
	public JLabel createLink(final String url, final String text, final boolean isImage, final boolean showImage) {
		final JLabel label = new JLabel();
		final Image image = isImage ? Settings.getImages().get(text) : null;
		if (image != null && showImage) {
			label.setIcon(new ImageIcon(image));
		} else {
			// An image name gives its site as in the rating tooltips, e.g. "links/imdbwort.png" gives "IMDb".
			final String name = text.substring(text.lastIndexOf('/') + 1);
			// Needs an image file name of at least three characters.
			label.setText(isImage ? name.substring(0, 3).toUpperCase() + "b" : text);
			label.setFont(Settings.linkFont);
			label.setForeground(Settings.linkColor);
		}
		// A blank address gives a plain label with no tooltip, hand cursor or click.
		if (url != null && !url.trim().isEmpty()) {
			Utils.setToolTip(label, url);
			label.setCursor(new Cursor(Cursor.HAND_CURSOR));
			label.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(final MouseEvent e) {
					Utils.openUrl(url);
				}
			});
		}
		return label;
	}
}
