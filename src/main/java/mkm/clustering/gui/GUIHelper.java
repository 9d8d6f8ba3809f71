package mkm.clustering.gui;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

/**
 * This class offers some useful methods.
 */

public final class GUIHelper {

  // class will not be instantiated
  private GUIHelper() {}
  
  /**
   * Creates a border to be used for
   * the GUI.
   */
  
  public static Border createBorder() {
    // Etched line with a 1 px top and bottom and 2 px left and right empty padding inside it.
    return BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
                                            BorderFactory.createEmptyBorder(1,2,1,2));
  }
  
  /**
   * Creates a titled border to be used for
   * the GUI.
   */                                            
  
  public static Border createBorder(String title) {
    // Same as the untitled border, except the top padding is 0, since the title already adds
    // height.
    return BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title),
                                            BorderFactory.createEmptyBorder(0,2,1,2));
  }
  
  /**
   * Creates a border to be used for
   * an area for painting.
   */
  
  public static Border createPaintBorder() {
    return BorderFactory.createLineBorder(Color.GRAY);
  }
  
  /**
   * Loads the ImageIcon from the
   * specified filename.
   *
   * @param name the name of the image file
   *
   * @return the ImageIcon object if found,
   *         <b>null</b> otherwise
   */
  
  public static ImageIcon getImageIcon(String name) {
    String fileName = new StringBuffer("resources/").append(name).toString();
    try {
      // A missing resource makes getSystemResource return null, and the ImageIcon constructor then
      // throws. That is caught below and turns into a null return, so callers must be ready for
      // null.
      return new ImageIcon(ClassLoader.getSystemResource(fileName));
    }
    catch (Exception e) {
      System.err.println(new StringBuffer("Couldn't load icon \"").append(fileName).append("\"").toString());
      return null;
    }
  }
}
