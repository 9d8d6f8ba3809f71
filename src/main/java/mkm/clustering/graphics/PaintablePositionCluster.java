package mkm.clustering.graphics;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mkm.clustering.data.Position;
import mkm.clustering.data.PositionCluster;

/**
 * Implementation of <code>PositionCluster</code> that can be painted.
 *
 */
public class PaintablePositionCluster extends PositionCluster implements HistoryPaintable {

    private final Color color;
    private List history;

    /**
     * Creates a new <code>PaintablePositionCluster</code> with its color 
     * and center in the given position.
     * @param center the center of this cluster.
     */
    public PaintablePositionCluster(Position center) {
        super(center);
        this.history = new ArrayList();
        this.color = new Color(
                (float) Math.random(), (float) Math.random(), (float) Math.random());
    }

    /*
     * @see mkm.clustering.graphics.Paintable#paint(Graphics, int, int)
     */
    public void paint(Graphics g, int width, int height) {
        Iterator i = getItems().iterator();
        while (i.hasNext()) {
            Paintable p = (Paintable) i.next();
            p.paint(g, width, height, color);
        }
        paintHistory(g, width, height);
        paint(g, width, height, Color.RED);
    }

    /*
     * @see mkm.clustering.graphics.Paintable#paint(Graphics, int, int, Color)
     */
    public void paint(Graphics g, int width, int height, Color col) {
        g.setColor(col);
        int pointSize = Point.getPointSize();
        // Coordinates are treated as fractions of the panel size. With pointSize 5 and x = 0.5 on
        // a 200-wide panel, the square spans x = 98 to 102.
        g.fillRect((int) (getCoordinate(0) * width) - pointSize / 2, 
                (int) (getCoordinate(1) * height) - pointSize / 2, pointSize, pointSize);
    }

    /*
     * @see mkm.clustering.graphics.Paintable#connect(Point, Graphics, int, int, Color)
     */
    public void connect(Point o, Graphics g, int width, int height, Color col) {
        // The line uses the current graphics color; col only colors the other end point.
        g.drawLine((int) (getCoordinate(0) * width),
                (int) (getCoordinate(1) * height),
                (int) (o.getX() * width),
                (int) (o.getY() * height));
        o.paint(g, width, height, col);
        paint(g, width, height, Color.RED);
    }

    /*
     * @see mkm.clustering.data.PositionCluster#reCenter()
     */
    public void reCenter() {
        // Passes this, which still holds the old center until super.reCenter() runs.
        addHistory(this);
        super.reCenter();
    }

    /**
     * Adds the given position to the history of this cluster.
     * @param pos the position to add to the history.
     */
    protected void addHistory(Position pos) {
        // The position is wrapped in a new Point, so the history keeps this position even after
        // the cluster moves. Newest entry goes first.
        history.add(0, new Point(pos, Color.GRAY));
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
        Paintable prev = this;
        for (int j = 0; j < history.size(); j++) {
            Point p = (Point) history.get(j);
            p.paint(g, width, height);
            // connect to previous point
            prev.connect(p, g, width, height, col);
            prev = p;
        }
    }
}
