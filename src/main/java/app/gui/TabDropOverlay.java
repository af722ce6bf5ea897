/*
 * Paints drag-and-drop feedback for a DraggableTabbedPane as a see-through overlay. Callers store
 * a highlight rectangle, a drag image and a drop point through the setters, and paintComponent
 * draws them later at half opacity, along with red scroll-button areas when dragging is enabled in
 * scroll layout. Hiding the overlay clears the rectangle and the image.
 */
package app.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

class TabDropOverlay extends JComponent {
    /**
     * Source-over at 0.5 alpha, so everything the overlay paints lets the tabs show through.
     */
    private final static AlphaComposite HIGHLIGHT_COMPOSITE = AlphaComposite
            .getInstance(AlphaComposite.SRC_OVER, .5f);
    public final DraggableTabbedPane tabs;
    private final Rectangle highlightRect = new Rectangle();
    private final Color highlightColor = new Color(0, 100, 255);

    private final Point dropLocation = new Point();
    private transient BufferedImage dragImage;

    protected TabDropOverlay(DraggableTabbedPane tabs) {
      this.tabs = tabs;
      setOpaque(false);
    } // TabDropOverlay

    public final void setHighlightBounds(int left, int top, int width, int height) {
      highlightRect.setBounds(left, top, width, height);
    } // this.setHighLightBounds

    public final void setDragImage(BufferedImage img) {
      this.dragImage = img;
    } // this.setDragImage

    public final void setDropLocation(Point pt) {
      dropLocation.setLocation(pt);
    } // this.setDropLocation

    @Override
    public void setVisible(boolean aFlag) {
      super.setVisible(aFlag);
      // Clears the stale feedback so the next time the overlay is shown, nothing from the last
      // drag appears.
      if (!aFlag) {
        setHighlightBounds(0, 0, 0, 0);
        this.dragImage=null;
      } // if
    } // this.setVisible

    @Override
    protected void paintComponent(Graphics g) {
      // Works on a copy so the composite change never reaches the caller's Graphics; the copy is
      // disposed at the end.
      Graphics2D g2d = (Graphics2D) g.create();
      g2d.setComposite(HIGHLIGHT_COMPOSITE);
      if ((tabs.dragEnabled) && (tabs.getTabLayoutPolicy()==JTabbedPane.SCROLL_TAB_LAYOUT)) {
        g2d.setPaint(Color.RED);
        g2d.fill(tabs.backwardBounds);
        g2d.fill(tabs.forwardBounds);
      } // if
      if (dragImage != null) {
        // Centres the image on the drop point: at (100, 40), a 60x20 image is drawn from (70, 30).
        double posx = dropLocation.getX()-((double)dragImage.getWidth(this)/2.0);
        double posy = dropLocation.getY()-((double)dragImage.getHeight(this)/2.0);
        g2d.drawImage(dragImage, (int) posx , (int) posy , this);
      } // if
      // The highlight is filled last, so it sits over the drag image.
      g2d.setPaint(highlightColor);
      g2d.fill(highlightRect);
      g2d.dispose();
    } // this.paintComponent
  } // TabDropOverlay
