/*
 * Undecorated window showing an image above one line of text. It is sized to the image, the border
 * insets and the label's minimum height, then positioned on the screen. showFor makes it visible
 * and disposes of it after the given delay through a one-shot Swing Timer.
 */
package mkm.clustering.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class SplashScreen extends JWindow {

  public SplashScreen(String image, String text) {
    JPanel contentPane = new JPanel();
    contentPane.setLayout(new BorderLayout());
  
    // create fancy compound border
    Border bevelBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED);
    Border etchedBorder = BorderFactory.createEtchedBorder();
    Border border = BorderFactory.createCompoundBorder(bevelBorder,etchedBorder);
    contentPane.setBorder(border);
    
    // load and create image
    Icon logoImage = GUIHelper.getImageIcon(image);
    JLabel imageLabel = new JLabel(logoImage,JLabel.CENTER);
    contentPane.add(imageLabel,"Center");
    
    // create text label
    JLabel textLabel = new JLabel(text,JLabel.CENTER);
    contentPane.add(textLabel,"South");
    
    this.setContentPane(contentPane);
    
    // calculate size of screen and window
    Insets borderInsets = border.getBorderInsets(this);
    // Width is the icon width plus the horizontal border insets. Height adds the vertical insets
    // and the text label's minimum height, so the label fits below the image.
    this.setSize(logoImage.getIconWidth() + borderInsets.left + borderInsets.right,
                 logoImage.getIconHeight() + borderInsets.top + 
                 borderInsets.bottom + textLabel.getMinimumSize().height);
    // Dividing the vertical space by 2.5 instead of 2 raises the window. For example, a 1080-pixel
    // screen and a 300-pixel window give y = 312 rather than 390.
    Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
    // center horizontally, place slightly above the vertical center
    this.setLocation((screenDimension.width - this.getWidth()) / 2, 
                    (int)((screenDimension.height - this.getHeight()) / 2.5));
  }
    
  public void showFor(int millis) {
    this.setVisible(true);
    // The timer fires once and disposes of the window.
    Timer timer = new Timer(millis,new ActionListener() {
                                    public void actionPerformed(ActionEvent e) {
                                       SplashScreen.this.dispose();       
                                    }
                                  });
    // Without setRepeats(false), the timer would keep calling dispose every interval.
    timer.setRepeats(false);
    timer.start();
  }
}
