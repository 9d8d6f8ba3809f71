package mkm.clustering.graphics;

import java.awt.Graphics;

/**
 * A paintable that leaves a optical path behind it.
 *
 */
public interface HistoryPaintable extends Paintable {

    /**
     * Paints this object with a path leading to its history into the given 
     * graphics environment.
     * @param g the destination graphics environment.
     * @param width the width of the environment.
     * @param height the height of the environment.
     */
    void paintHistory(Graphics g, int width, int height);
}
