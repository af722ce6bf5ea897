package app.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * An image preview for the file input form.
 */
  @SuppressWarnings("serial")
  public final class ImagePreview extends JComponent
      implements PropertyChangeListener {
    
    // the preview image
    private ImageIcon thumbnail = null;
    
    /**
     * Public constructor.
     * @param fc The file select object
     */
    public ImagePreview(JFileChooser fc) {
      // The preview listens to the chooser and updates on directory and file selection events.
      fc.addPropertyChangeListener(this);
      // The width of 120 matches the scaling limit in propertyChange.
      setPreferredSize(new Dimension(120, 200));
    } // ImagePreview
    
    /**
     * Paint the component
     */
    @Override
    protected final void paintComponent(Graphics g) {
      if (thumbnail != null) {
        Graphics2D g2 = (Graphics2D)g;
        // Only the image area is filled white, so transparent images show on white.
        Rectangle rect = new Rectangle(0, 0, thumbnail.getIconWidth(), 
            thumbnail.getIconHeight());
        g.setColor(Color.white);
        g2.fill(rect);
        thumbnail.paintIcon(this, g, 0, 0);
      } // if
    } // paintComponent
    
    /**
     * The property change event.
     */
    @Override
    public final void propertyChange(PropertyChangeEvent e) {
      final String prop = e.getPropertyName();
      // A directory change clears the preview because the old file is no longer selected.
      if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(prop)) {
        //If the directory changed, don't show an image.
        thumbnail = null;
        repaint();
      } // if
      else if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(prop)) {
        //If a file became selected, find out which one.
        final File file = (File) e.getNewValue();
        // A null new value means the selection was cleared.
        if (file == null) {
          thumbnail = null;
          repaint();
          return;
        } // if
        thumbnail = new ImageIcon(file.getPath());
        // reload the image if it could not be read the first time
        if (thumbnail.getIconWidth() == -1)
          {
          thumbnail.getImage().flush();
          thumbnail = new ImageIcon(file.getPath());
          } // if
        // Wider images are scaled to a width of 120, and a height of -1 keeps the aspect ratio, so
        // 480x640 becomes 120x160.
        if (thumbnail.getIconWidth() > 120) {
          thumbnail = new ImageIcon(thumbnail.getImage().
          getScaledInstance(120, -1, Image.SCALE_DEFAULT));
        }
        repaint();
      }
    } // propertyChange
    
  } // ImagePreview
