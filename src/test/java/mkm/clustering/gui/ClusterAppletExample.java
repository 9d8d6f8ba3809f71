package mkm.clustering.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Stand-in for an applet host: creates the applet, calls init() and start(),
 * and shows it in a frame. Needs a display.
 */
public final class ClusterAppletExample {

  public static void main(String[] args) {
    ClusterApplet applet = new ClusterApplet();
    // Follows the order a host uses: init once, then start, before the applet is shown.
    applet.init();
    applet.start();
    JFrame frame = new JFrame("ClusterApplet");
    frame.getContentPane().add(applet);
    frame.addWindowListener(new WindowAdapter() {
      // Without this, closing the frame only hides it and the program keeps running.
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    frame.setSize(900,650);
    frame.setVisible(true);
  }
}
