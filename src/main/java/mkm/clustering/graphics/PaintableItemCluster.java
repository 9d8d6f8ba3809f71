package mkm.clustering.graphics;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mkm.clustering.data.Item;
import mkm.clustering.data.ItemCluster;

/**
 * Implementation of <code>ItemCluster</code> that can be painted.
 *
 */
public class PaintableItemCluster extends ItemCluster implements HistoryPaintable {
    private final Color color;
    /**
     * Newest entry is at index 0; see addHistory.
     */
    private List history = new ArrayList();

    /**
     * Creates a new <code>PaintableItemCluster</code> with its color and center 
     * in the given item.
     * @param representative the representative of this cluster.
     */
    public PaintableItemCluster(Item representative) {
        super(representative);
        this.color = new Color((float) Math.random(), (float) Math.random(), (float) Math.random());
    }

    /**
     * Copy-Constructor.
     * @param old the original cluster to get the data for this cluster from.
     */
    public PaintableItemCluster(PaintableItemCluster old) {
        // Shares the color but starts with an empty history and no items of the old cluster.
        super(old.getRepresentative());
        this.color = old.getColor();
    }

    /**
     * Returns the color of this cluster. To be used in the copy-constructor.
     * @return the color of this cluster.
     */
    protected Color getColor() {
        return color;
    }

    /*
     * @see mkm.clustering.graphics.Paintable#paint(Graphics, int, int)
     */
    public void paint(Graphics g, int width, int height) {
        // paint the items
        Iterator i = getItems().iterator();
        while (i.hasNext()) {
            Paintable p = (Paintable) i.next();
            p.paint(g, width, height, color);
        }
        // History is drawn after the items and before the representative, so the red center stays
        // on top.
        paintHistory(g, width, height);
        paint(g, width, height, Color.RED);
    }

    /*
     * @see mkm.clustering.graphics.Paintable#paint(Graphics, int, int, Color)
     */
    public void paint(Graphics g, int width, int height, Color col) {
        ((PaintableItem) getRepresentative()).paint(g, width, height, col);
    }

    /*
     * @see mkm.clustering.graphics.Paintable#connect(Point, Graphics, int, int, Color)
     */
    public void connect(Point o, Graphics g, int width, int height, Color col) {
        // Draws the line and both end points, so the end points are painted over the line.
        o.connect((Point) getRepresentative(), g, width, height, col);
        o.paint(g, width, height, col);
        ((Point) getRepresentative()).paint(g, width, height, col);
    }

    /*
     * @see mkm.clustering.graphics.HistoryPaintable#paintHistory(Graphics, int, int)
     */
    public void paintHistory(Graphics g, int width, int height) {
        this.paintHistory(g, width, height, Color.GRAY);
    }

    /**
     * Paints the history path of this cluster in the given color.
     * @param g the destination graphics environment.
     * @param width the width of the environment.
     * @param height the height of the environment.
     * @param col the color of the connecting lines.
     */
    public void paintHistory(Graphics g, int width, int height, Color col) {
        // The path starts at the current center and walks back through older centers, because
        // addHistory inserts at the front.
        Paintable prev = this;
        for (int j = 0; j < history.size(); j++) {
            Point p = (Point) history.get(j);
            p.paint(g, width, height);
            // connect to previous point
            prev.connect(p, g, width, height, col);
            prev = p;
        }
    }

    /**
     * Adds the given item to the history of this cluster.
     * @param i the item's position to add to the history.
     */
    protected void addHistory(PaintableItem i) {
        // Insertion at index 0 keeps the list ordered newest first, which paintHistory relies on.
        history.add(0, i);
    }

    /*
     * @see mkm.clustering.data.ItemCluster#reCenter()
     */
    public void reCenter() {
        // The old representative must be recorded before super.reCenter() replaces it.
        addHistory((PaintableItem) getRepresentative());
        super.reCenter();
    }
}
