package mkm.clustering.graphics;

import java.awt.Color;
import java.awt.Graphics;

/**
 * An object that can be painted.
 *
 */
public interface Paintable {

    /**
     * Paints this object into the given graphics environment.
     * @param g the destination graphics environment.
     * @param width the width of the environment.
     * @param height the height of the environment.
     */
    void paint(Graphics g, int width, int height);

    /**
     * Paints this object into the given graphics environment.
     * @param g the destination graphics environment.
     * @param width the width of the environment.
     * @param height the height of the environment.
     * @param col the color the object should have.
     */
    void paint(Graphics g, int width, int height, Color col);

    /**
     * Paints the connection between this object and <code>o</code> into the 
     * given graphics environment.
     * @param o the other object to connect to.
     * @param g the destination graphics environment.
     * @param width the width of the environment.
     * @param height the height of the environment.
     * @param col the color the object should have.
     */
    void connect(Point o, Graphics g, int width, int height, Color col);
}
