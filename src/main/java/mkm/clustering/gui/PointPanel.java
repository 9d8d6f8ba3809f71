package mkm.clustering.gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.border.Border;

import mkm.clustering.graphics.Paintable;
import mkm.clustering.graphics.Point;

/**
 * Panel in which points are dropped
 * while the left mouse button is held down,
 * or placed one at a time by clicking with the
 * right mouse button.
 */

public final class PointPanel extends JPanel {
  /**
   * Any collection used here must hold Paintable items. Every access locks on the collection
   * itself.
   */
  protected Collection points; 
  protected boolean editable;
  protected float dist = 0.05f;
  protected final Timer pointTimer;
  protected final MoMoAdapter moMoAdapter;
  private Insets borderInsets;

  public PointPanel(Collection points) {
    this.points = points;
    this.setBorder(GUIHelper.createPaintBorder());
    this.setEditable(true);
    PointListener pointListener = this.new PointListener();
    this.moMoAdapter = new MoMoAdapter(this,pointListener);
    // Every 10 ms while button 1 is held, a point is added around the latest cursor position.
    this.pointTimer = new Timer(10,pointListener);
    
    this.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent e) { 
        if (e.getButton() == MouseEvent.BUTTON1) {
          pointTimer.stop();
          // The drag listener is attached only while button 1 is down, so plain moves do not shift
          // the centre.
          removeMouseMotionListener(moMoAdapter);
        }
      }
    
      public void mousePressed(MouseEvent e) { 
        if (e.getButton() == MouseEvent.BUTTON1 && editable) {
          // The centre is set before the timer starts, so the first point lands at the press
          // position.
          pointListener.setCenter(translateX(e.getX()),translateY(e.getY()));
          addMouseMotionListener(moMoAdapter);
          pointTimer.start();
        } 
      }
    
      public void mouseClicked(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON3 && editable) { 
          Point center = new Point(translateX(e.getX()),
                                     translateY(e.getY()),
                                      Color.black);
          synchronized(points) {
            PointPanel.this.points.add(center);
          }
          PointPanel.this.repaint();
        }
      }
    });
    this.setFocusable(false);
  }
  
  // translates screen position to some number between 0 and 1
  protected float translateX(int x) {
    int width = this.getWidth() - this.borderInsets.left -
                                 this.borderInsets.right - 1;
    // Maps the inner area to 0..1. For example, width 101 with zero insets gives x=100 → 1.0.
    // Clicks on the border can fall outside 0..1.
    return (float) (x - this.borderInsets.left) / width;  
  }
  
  protected float translateY(int y) {
    int height = this.getHeight() - this.borderInsets.top -
                                     this.borderInsets.bottom - 1;
    return (float) (y - this.borderInsets.top) / height; 
  }
  
  /**
   * In the gui, points will be dropped into
   * a gaussian distribution. Use this method
   * to alter the distribution size.
   *
   * @param dist the gaussian distribution
   */
  
  public void setDist(float dist) {this.dist = dist;}
  
  /**
   * Sets the points for this PointPane. 
   *
   * @param points some <i>synchronized</i> collection of elements that
   *             implement Paintable
   */
  
  public void setPoints(Collection points) {
    // This locks on the new collection, not the one being replaced.
    synchronized(points) {
      this.points = points;
    }
    this.repaint();
  }
  
  /**
   * Returns a <i>synchronized</i> collection.
   */
  
  public Collection getPoints() {return this.points;}
  
  /**
   * Loops through all points and paints
   * them to this panel.
   */
  
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    // Painting happens in inner-area coordinates. Each Paintable scales its 0..1 position by width
    // and height.
    g.translate(this.borderInsets.left,this.borderInsets.top);
    int width = this.getWidth() - this.borderInsets.left - this.borderInsets.right - 1;
    int height = this.getHeight() - this.borderInsets.top - this.borderInsets.bottom - 1;
    synchronized(this.points) {
      for (Iterator i = this.points.iterator(); i.hasNext();) {
        Paintable p = (Paintable) i.next();
        p.paint(g,width,height);
      }
    }
    // Undoes the translation so border painting is not shifted.
    g.translate(-this.borderInsets.left,-this.borderInsets.top);
  }
        
  public boolean isEditable() {return this.editable;}
  
  public void setEditable(boolean b) {
    this.editable = b;
    if (this.editable) this.setBackground(Color.WHITE);
    else this.setBackground(new Color(240,240,240));
  }
    
  // listener that listens to mouse movement
  static final class MoMoAdapter extends MouseMotionAdapter {
    final PointPanel pointPanel;
    private final PointListener pointListener;
        
    public MoMoAdapter(PointPanel panel, PointListener pointListener) {
      super();
      this.pointPanel = panel;
      this.pointListener = pointListener;
    }
        
    public void mouseDragged(MouseEvent e) {
      pointListener.setCenter(pointPanel.translateX(e.getX()),
                            pointPanel.translateY(e.getY()));
    }
  }
  // listener that listens for periodic updates
  // and adds Point objects to the points
  final class PointListener implements ActionListener {
    private float x;
    private float y;
    
    void setCenter(float x, float y) {
      this.x = x;
      this.y = y;
    }
    
    public void actionPerformed(ActionEvent e) {
      // Checked on every tick, so turning editing off stops dropping even while the mouse is still
      // held.
      if (editable) {
        synchronized(points) {
          points.add(new Point(x,y,dist));
        }
        PointPanel.this.repaint();
      }
    }
  }
  
  public void setBorder(Border border) {
    super.setBorder(border);
    try {
      this.borderInsets = this.getBorder().getBorderInsets(this);
    }
    catch(NullPointerException e) {
      this.borderInsets = new Insets(0,0,0,0);
    }
  }
}
