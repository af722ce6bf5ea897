/*
 * Supports reordering tabs by drag and drop, with feedback painted on an overlay that becomes the
 * root pane's glass pane. The constructor registers a drop handler on that overlay and a
 * drag-gesture recognizer on the pane. beginDrag expects draggedTabIndex to be set already, then
 * installs the overlay and gives it the tab image and the start point. During the drag, tabIndexAt
 * turns an overlay point into an insertion index, showDropLine marks that gap, and scrollAtPoint
 * clicks the pane's scroll buttons when the point enters zones at either end of the tab strip.
 */
package app.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.image.BufferedImage;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.IntStream;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

public final class DraggableTabbedPane extends JTabbedPane
{
 /** Glass pane that shows the drop line and the image of the dragged tab */
 private final TabDropOverlay    glassPane =            new TabDropOverlay(this);
 /** Index of the dragged tab */
 protected int draggedTabIndex = -1;
 /** Indicates, whether an image of the dragged tab should be shown near the cursor */
 private boolean showTabImage =  true;
 protected boolean dragEnabled = true;
 /** Area that triggers scrolling the tabs backward */
 protected Rectangle backwardBounds = new Rectangle();
 /** Area that triggers scrolling the tabs forward */
 protected Rectangle forwardBounds =  new Rectangle();

 /**
  * Takes the first JButton child as the forward button and the second as the backward one, then
  * clicks the one named by actionKey. Nothing happens when that button is absent or disabled.
  */
 private void clickScrollButton(final String actionKey)
 {
  JButton forwardButton = null;
  JButton backwardButton = null;

  for(final Component comp : getComponents())
  {
   if(comp instanceof JButton)
   {
    final JButton button = (JButton)comp;
    if(Objects.isNull(forwardButton))
     forwardButton =      button;
    else
    if(Objects.isNull(backwardButton))
     backwardButton =     button;
   }
  }

  final JButton scrollButton = "scrollTabsForwardAction".equals(actionKey) ?
                                forwardButton : backwardButton;
  Optional.ofNullable(scrollButton).filter(Component::isEnabled).ifPresent(JButton::doClick);
 }

 /**
  * Scrolls the tabs when pt, in overlay coordinates, lies near either end of the tab strip. The
  * strip is taken as the pane's bounds minus the selected component's size, moved past that
  * component for BOTTOM or RIGHT placement, then grown by 2 pixels on every side.
  */
 public final void scrollAtPoint(final Point pt)
 {
  final JTabbedPane tabbedPane =  this;
  final Rectangle compRect =      tabbedPane.getBounds();
  final Rectangle rect =          Optional.ofNullable(tabbedPane.getSelectedComponent()).
                                    map(Component::getBounds).orElseGet(Rectangle::new);
  final int pos =                 tabbedPane.getTabPlacement();

  if(isHorizontalPlacement(pos))
  {
   compRect.height -=             rect.height;
   if(pos == JTabbedPane.BOTTOM)
    compRect.y +=                 rect.y+rect.height;
  }
  else
  {
   compRect.width -=              rect.width;
   if(pos == JTabbedPane.RIGHT)
    compRect.x +=                 rect.x+rect.width;
  }
  compRect.grow(2, 2);

  final Rectangle rectX =         compRect;
  if(isHorizontalPlacement(getTabPlacement()))
  {
   // The backward zone is the first 20 pixels of the strip and the forward zone the last 50, so a
   // strip at x=0 with width 400 gives 0–19 and 350–399.
   backwardBounds.setBounds(                                      rectX.x, rectX.y,
                                                                  20,      rectX.height);
   forwardBounds.setBounds(                                       rectX.x+rectX.width-20-30, rectX.y,
                                                                  50,      rectX.height);
  }
  else
  {
   backwardBounds.setBounds(                                      rectX.x, rectX.y,
                                                                  rectX.width, 20);
   forwardBounds.setBounds(                                       rectX.x, rectX.y+rectX.height-20-30,
                                                                  rectX.width, 50);
  }

  // getBounds is relative to the parent, so both zones are converted into overlay coordinates
  // before pt is tested; convertRectangle returns new rectangles, which replace the fields.
  backwardBounds =                SwingUtilities.convertRectangle(getParent(), backwardBounds, glassPane);
  forwardBounds =                 SwingUtilities.convertRectangle(getParent(), forwardBounds, glassPane);

  if(backwardBounds.contains(pt))
  {
   clickScrollButton("scrollTabsBackwardAction");
  }
  else
  if(forwardBounds.contains(pt))
  {
   clickScrollButton("scrollTabsForwardAction");
  }
 }

 protected DraggableTabbedPane()
 {
  glassPane.                     setName("GlassPane");
  new DropTarget(glassPane, DnDConstants.ACTION_COPY_OR_MOVE,  new TabDragHandler(), true);
  DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(
   this, DnDConstants.ACTION_COPY_OR_MOVE,                     new TabDragGestureListener());
 }

 /**
  * Maps an overlay point to an insertion index from 0 to the tab count, or -1 outside the tabs.
  * Each tab is shifted back by half its size, so the nearest tab boundary wins: with 100-pixel
  * tabs at x=0, 100 and 200, x=120 gives 1 and x=150 gives 2. With no match, the last tab shifted
  * forward by half covers x=250–349, which gives 3.
  */
 protected final int tabIndexAt(final Point pt)
 {
  final Point p =                 SwingUtilities.convertPoint(glassPane, pt, this);
  final Point compensation =
   isHorizontalPlacement(getTabPlacement()) ?   new Point(1, 0) : new Point(0, 1);
  final int cnt =                 getTabCount();

  return IntStream.range(0, cnt)
                   .filter(i -> {
                                    final Rectangle r = getBoundsAt(i);
                                    r.translate(-r.width *compensation.x/2,
                                                -r.height*compensation.y/2);
                                    return r.contains(p);
                                })
                   .findFirst().orElseGet(() -> {
                                          final Rectangle r = getBoundsAt(cnt-1);
                                          r.translate(r.width *compensation.x/2,
                                                      r.height*compensation.y/2);
                                          return r.contains(p) ? cnt : -1;
                                   });
 }

 /**
  * Draws a 3-pixel marker at the gap for insertion index i. It clears the marker with an empty
  * rectangle when i is negative, or when i equals the dragged index or the index one past it,
  * since neither gap would move the tab.
  */
 protected final void showDropLine(final int i)
 {
  final boolean reset =           i < 0 || draggedTabIndex == i || i-draggedTabIndex == 1;

  if(reset)
  {
   glassPane.setHighlightBounds(0, 0, 0, 0);
  }
  else
  {
   // The marker sits on the trailing edge of tab i-1, or on the leading edge of tab 0 when i is 0;
   // Math.min(i, 1) picks which edge. For i=3 with tab 2 at x=200 and width 100, the marker starts
   // at x=299.
   Optional.ofNullable(getBoundsAt(Math.max(0, i-1))).
    ifPresent(r -> {
                       final Rectangle rect = SwingUtilities.convertRectangle(this, r, glassPane);
                       final int index = Math.min(i, 1);

                       if(isHorizontalPlacement(getTabPlacement()))
                        glassPane.setHighlightBounds(rect.x+rect.width*index-1, rect.y,
                         3, rect.height);
                       else
                        glassPane.setHighlightBounds(rect.x, rect.y+rect.height*index-1,
                         rect.width, 3);
                   });
  }
 }

 /**
  * Starts drag feedback; draggedTabIndex must already name a valid tab. The tab's custom
  * component, or else a label with its title, is painted at its preferred size into an ARGB image
  * for the overlay. Then pt is converted from pane to overlay coordinates as the first drop
  * location, and the overlay is shown.
  */
 protected final void beginDrag(final Point pt)
 {
  getRootPane().setGlassPane(     glassPane);
  if(showTabImage)
  {
   final Component c =            Optional.ofNullable(getTabComponentAt(draggedTabIndex)).
                                   orElseGet(() -> new JLabel(getTitleAt(draggedTabIndex)));
   final Dimension d =            c.getPreferredSize();
   final BufferedImage image =    new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_ARGB);
   final Graphics2D g2I =         image.createGraphics();
   SwingUtilities.paintComponent(g2I, c, glassPane, 0, 0, d.width, d.height);
   g2I.                                                                             dispose();
   glassPane.                                                                       setDragImage(image);
  }

  final Point glassPt =           SwingUtilities.convertPoint(this, pt, glassPane);
  glassPane.                      setDropLocation(glassPt);
  glassPane.                      setVisible(true);
 }

 private static boolean isHorizontalPlacement(final int placement)
 {
  if(placement == JTabbedPane.TOP || placement == JTabbedPane.BOTTOM)
   return true;
  else
   return false;
 }
}
