/*
 * Shows the JVM heap in use as a fraction of the maximum heap in a scrolling bar graph, with a
 * button that forces garbage collection. update() computes the fraction and passes it to
 * GraphPanel, which shifts its history, rescales and repaints. Refreshes come from an optional
 * Swing Timer or from the collection button.
 */
package mkm.clustering.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.border.Border;

/**
 * Displays the memory usage of the java virtual machine.
 * Inner class GraphPanel displays usage in a graph. 
 */
public class MemoryUsagePanel extends JPanel {
  
  // fields
  private Runtime runtime;
  /**
   * Kept as a float so getMemUsage divides in floating point and yields a fraction between 0 and
   * 1.
   */
  private float maxMem;
  private Timer timer;
  private GraphPanel graphPanel; 
  
  // constructor without automatic updating
  public MemoryUsagePanel() {
    // -1 disables the timer, so the graph changes only on update() calls or the collection button.
    this(-1);
  } 
  
  /**
   * Constructs the main panel.
   *
   * @param updateInterval the interval in milleseconds
                           in which the memory usage
                           will be updated. A negative
                           value disables the automatic
                           updating.
   */
     
  public MemoryUsagePanel(int updateInterval) {
    super(new BorderLayout());
    this.setBorder(GUIHelper.createBorder("Memory Usage"));
    runtime = Runtime.getRuntime();   
    maxMem = runtime.maxMemory();
    this.graphPanel = new GraphPanel(this,maxMem);
    
    // Only positive intervals start the timer, so zero also disables automatic updating.
    if (updateInterval > 0) {
      // start SwingTimer thread
      this.timer = new Timer(updateInterval,
                             new ActionListener() {
                               public void actionPerformed(ActionEvent e) {
                                 // A Swing Timer fires on the event dispatch thread, so update and
                                 // repaint run there.
                                 update();
                               }
                             });
      timer.start();
    }
    
    this.add(graphPanel,"Center");
    
    // Button for user to run garbage collection
    JButton garbageButton = new JButton("Run Garbage Collection");
    garbageButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try { 
          // to make sure we got everything, call gc() 3 times
          synchronized(this) {
            System.gc();
            this.wait(500);
            System.gc();
            this.wait(500);
            System.gc();
            this.wait(1000); // give JVM a second to update value
            update();
          }
        }
        catch (InterruptedException ie) {}
      }
    });
    
    this.add(garbageButton,"South");
  }
  
  // Updates the displayed memory usage
  public void update() {
    this.graphPanel.update(getMemUsage());
  }
  
  private float getMemUsage() {
    // For example, 64 MB used with a 256 MB maximum gives 0.25.
    return (runtime.totalMemory() - runtime.freeMemory()) / maxMem;
  }
   
  // paints the graph
  private static class GraphPanel extends JPanel {
        
    /**
     * Usage history with index 0 as the newest sample; paintComponent draws index pos at pos
     * pixels left of the right inner edge.
     */
    private float[] data;
    /**
     * Whole-number multiplier applied to every sample when drawing, so low usage still fills most
     * of the height.
     */
    private int scaleFactor;
    private float maxVal;
    private Insets borderInsets;
    private DecimalFormat df;
    final MemoryUsagePanel memoryPanel;
        
    public GraphPanel(final MemoryUsagePanel panel,float max) {
       super(true);
       this.memoryPanel = panel; 
       this.scaleFactor = 1;
       this.setBorder(GUIHelper.createPaintBorder());
       this.setBackground(Color.BLACK);
       // The array is sized from the maximum width so the loops over the visible width stay inside
       // it.
       this.data = new float[this.getMaximumSize().width];
       this.setFocusable(false); 
       this.maxVal = max;
       this.df = new DecimalFormat("#,##0.0");
    }
     
    // finds the maximum visible value and derives the scale factor from it
    private void reScale() {
      float max = 0.0f;
      // Only samples in currently visible columns (width minus left and right insets) count toward
      // the maximum.
      for (int i = 0; i < this.getWidth() - this.borderInsets.left -
                                            this.borderInsets.right; i++) {
         if (this.data[i] > max) max = this.data[i];
       }
       // The result is truncated to an int. For example, a maximum of 0.3 gives 1/0.3 = 3.33, so
       // 3, and the tallest bar reaches 90% of the height; any maximum above 0.5 gives 1.
       scaleFactor = (int) (1 / max);
    }
    
    public void update(float value) {
       // update data
       System.arraycopy(this.data,0,this.data,1,this.data.length-1);
       this.data[0] = value;
       this.reScale();
       this.repaint();
    }
        
    protected void paintComponent(Graphics g) {
       super.paintComponent(g);
       int width = this.getWidth();
       int height = this.getHeight();
      
       // draw line at 80% of the height when the graph is not scaled
       if (this.scaleFactor == 1) {
          int lineY = height - this.borderInsets.bottom -
                       (int) ((height - this.borderInsets.top -
                              this.borderInsets.bottom) * 0.80);
          g.setColor(Color.RED);
          g.drawLine(this.borderInsets.left,lineY,
                     width - 1 - this.borderInsets.right,lineY);
       }
      
       // draw data
       for (int pos = 0; pos < width - this.borderInsets.left - 
                                          this.borderInsets.right; pos++) {
          // The colour depends on the unscaled fraction, so a bar is red only when real usage
          // exceeds 90% of the maximum heap.
          if (this.data[pos] > 0.9)
             g.setColor(Color.RED);
          else
             g.setColor(Color.GREEN);
          // Draws one vertical line per column, from the bottom inset up by inner height times
          // sample times scale. For example, an inner height of 100, a sample of 0.3 and a scale
          // of 3 give 90 pixels.
          g.drawLine(width - pos - 1 - this.borderInsets.right,
                     height - this.borderInsets.bottom -1,
                     width - this.borderInsets.right - pos - 1,
                     height - this.borderInsets.bottom -
                     (int) ((height - this.borderInsets.top -
                            this.borderInsets.bottom) *
                            (this.data[pos] * this.scaleFactor)));
       }
       
       // write current maximum
       Font f = g.getFont();
       if (!f.isBold())
          g.setFont(new Font(f.getName(),Font.BOLD,f.getSize()));
       g.setColor(Color.WHITE);
       // Shows how many bytes the full graph height stands for at the current scale; for example,
       // a 256 MB maximum at scale 3 shows about 85.3M.
       g.drawString(new StringBuffer("Maximum: ")
                     .append(this.formatValue(this.maxVal / this.scaleFactor)).toString(),
                    5 + this.borderInsets.left,
                    g.getFontMetrics().getMaxAscent() + 3 + this.borderInsets.top); 
    }
    
    private String formatValue(float f) {
       // The thresholds are 2^30, 2^20 and 2^10 bytes, for G, M and K. Values of 1024 or less
       // print without a suffix in the "#,##0.0" pattern.
       if (f > 1073741824) {
          f /= 1073741824;
          return new StringBuffer(this.df.format(f)).append("G").toString();
       }
       else if (f > 1048576) {
          f /= 1048576;
          return new StringBuffer(this.df.format(f)).append("M").toString();
       }
       else if (f > 1024) {
          f /= 1024;
          return new StringBuffer(this.df.format(f)).append("K").toString();
       }
       else 
          return this.df.format(f);
    }
    
    /**
     * Caches the insets each time the border changes, so painting avoids querying the border; a
     * null border yields zero insets.
     */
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
}
