package mkm.clustering.graphics;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Collection;
import java.util.Iterator;

import mkm.clustering.data.AgglomerativeCluster;

/**
 * Special implementation of <code>AgglomerativeCluster</code> that can be painted.
 *
 */
public class PaintableAgglomerativeCluster 
    extends AgglomerativeCluster 
    implements Paintable, PaintableClusterable {
    private final Color color;
    private Point connectablePoint = null;

    /**
     * Creates a new cluster and initializes it with the given data.
     * @param clusters the sub-clusters of the new cluster.
     * @param items the items of the new cluster.
     * @param distMeasure the distance measure of the new cluster.
     */
    public PaintableAgglomerativeCluster(
            Collection clusters, Collection items, int distMeasure) {
        super(clusters, items, distMeasure);
        // choose color of this cluster from subclusters
        // keep the color of the biggest cluster
        int maxSize = 0;
        // Stays null when no sub-cluster has any item, in which case the cluster gets a fresh
        // random color instead.
        PaintableAgglomerativeCluster biggest = null;
        // Every element must be a PaintableAgglomerativeCluster, otherwise the cast below throws
        // ClassCastException.
        Iterator i = clusters.iterator();
        while (i.hasNext()) {
            PaintableAgglomerativeCluster p = (PaintableAgglomerativeCluster) i.next();
            int size = p.getAllItems().size();
            // Strict comparison, so on equal sizes the first cluster in iteration order keeps its
            // color.
            if (size > maxSize) {
                maxSize = size;
                biggest = p;
            }
        }

        // Merging passes the color of the largest part on, so a growing cluster keeps its color on
        // screen across merges.
        if (biggest != null) {
            this.color = biggest.color;
        } else {
        	this.color = new Color(
                    (float) Math.random(), (float) Math.random(), (float) Math.random());
        }
    }

    /**
     * Creates a new cluster and initializes it with the given data.
     * @param clusters the sub-clusters of the new cluster.
     * @param items the items of the new cluster.
     * @param distMeasure the distance measure of the new cluster.
     */
    public PaintableAgglomerativeCluster(PaintableAgglomerativeCluster[] clusters, 
            PaintableItem[] items, int distMeasure) {
        super(clusters, items, distMeasure);
        // choose color of this cluster from subclusters
        // keep the color of the biggest cluster
        int maxSize = 0;
        // Same rule as the collection constructor: largest sub-cluster by total item count wins
        // and the first one wins a tie.
        PaintableAgglomerativeCluster biggest = null;
        for (int i = 0; i < clusters.length; i++) {
            PaintableAgglomerativeCluster p = clusters[i];
            int size = p.getAllItems().size();
            if (size > maxSize) {
                maxSize = size;
                biggest = p;
            }
        }
        if (biggest != null) {
            this.color = biggest.color;
        } else {
        	this.color = new Color(
                    (float) Math.random(), (float) Math.random(), (float) Math.random());
        }
    }

    /*
     * @see mkm.clustering.graphics.Paintable#paint(Graphics, int, int)
     */
    public void paint(Graphics g, int width, int height) {
        paint(g, width, height, color);
    }

    /*
     * @see mkm.clustering.graphics.Paintable#paint(Graphics, int, int, Color)
     */
    public void paint(Graphics g, int width, int height, Color col) {
        // paint the items
        Iterator j = getItems().iterator();
        // Items are chained in iteration order, so n items give n-1 lines from each item to its
        // predecessor.
        Point oldItem = null;
        while (j.hasNext()) {
            Paintable p = (Paintable) j.next();
            // connect to the previous item
            if (oldItem != null) {
                p.connect(oldItem, g, width, height, col);
            }
            p.paint(g, width, height, col);
            oldItem = (Point) p;
        }

        // connect to subclusters
        Iterator i = getClusters().iterator();
        // Each sub-cluster is linked to the previous one's connectable point, which chains sibling
        // sub-clusters together.
        Point oldPaintablePoint = null;
        while (i.hasNext()) {
            PaintableAgglomerativeCluster p = (PaintableAgglomerativeCluster) i.next();
            if (oldPaintablePoint != null) {
                p.connect(oldPaintablePoint, g, width, height, col);
            }
            p.paint(g, width, height, col);
            oldPaintablePoint = p.getConnectablePoint();
        }
        // Joins the last item to the last sub-cluster so items and sub-clusters form one connected
        // drawing. Nothing is drawn when either side is empty.
        if (oldPaintablePoint != null && oldItem != null) {
            oldItem.connect(oldPaintablePoint, g, width, height, col);
        }
    }
    
    /**
     * Find a point in this object from which a connection to an other object 
     * will be drawn. This is either the first items-points in the branch or 
     * the first connection-point in the first subcluster (recursive).
     * @return a point in this object from which a connection to an other object 
     * will be drawn.
     */
    protected Point getConnectablePoint() {
        // Computed once and cached, so later changes to items or clusters do not move the point.
        if (connectablePoint == null) {
            if (getItems().size() > 0) {
                Iterator i = getItems().iterator();
                connectablePoint = (Point) i.next();
            } else if (getClusters().size() > 0) {
                Iterator i = getClusters().iterator();
                // Recurses into the first sub-cluster until a branch with items is reached.
                connectablePoint = ((PaintableAgglomerativeCluster) i.next()).getConnectablePoint();            
            } else {
                // Only reached when the cluster has neither items nor sub-clusters. The point
                // stays null, so callers such as connect will fail on it, and the lookup is
                // retried on the next call.
                System.err.println("Failed to find connectable Point");
            }
        }
        return connectablePoint;
    }

    /*
     * @see mkm.clustering.graphics.Paintable#connect(Point, Graphics, int, int, Color)
     */
    public void connect(Point o, Graphics g, int width, int height, Color col) {
        // Delegates drawing to the Point side because only Point knows how to draw a line to
        // another Point.
        o.connect(getConnectablePoint(), g, width, height, col);
    }
}
