package app.gui;

import java.awt.Component;
import java.awt.Image;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * A combo box of values shown as their images, "<folder><value>.png" of the image map (the media
 * types, age ratings and region codes of the movie editor). A value without an image is shown as
 * text.
 */
final class PickerComboBox extends JComboBox<String> {

	private static final long serialVersionUID = 1L;

	/**
	 * @param folder       folder of the images in the image map, e.g. "fsk/"
	 * @param values       the values offered
	 * @param height       height of the images
	 * @param withEmpty    the two fixed leading entries of the list editor ({@link ComboBoxItemEditor}):
	 *                     an empty one and "&lt;Kein Wert&gt;"
	 * @param withText     the value is shown beside its image
	 * @param withToolTips each entry shows its value as tool tip
	 */
	PickerComboBox(final String folder, final String[] values, final int height, final boolean withEmpty,
			final boolean withText, final boolean withToolTips) {
		if (withEmpty) {
			// The empty entry is added first, so it is index 0 and the first selection.
			addItem("");
			addItem("<Kein Wert>");
		}
		for (final String value : values) {
			addItem(value);
		}
		setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(final JList<?> list, final Object value, final int index,
					final boolean selected, final boolean focus) {
				final JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, selected, focus);
				final String text = value == null ? "" : value.toString();
				// Empty text looks up no image; a missing image, or one whose height is not known
				// yet (-1 or 0), is shown as text.
				final Image image = text.isEmpty() ? null : Settings.getImages().get(folder + text + ".png");
				if (image != null && image.getHeight(null) > 0) {
					// A width of -1 keeps the image's proportions at the given height.
					label.setIcon(new ImageIcon(image.getScaledInstance(-1, height, Image.SCALE_SMOOTH)));
					// Null text leaves only the image.
					label.setText(withText ? text : null);
				} else {
					label.setIcon(null);
					// A single space keeps the empty entry as high as the others.
					label.setText(text.isEmpty() ? " " : text);
				}
				label.setToolTipText(withToolTips && !text.isEmpty() ? text : null);
				return label;
			}
		});
	}
}
