package mkm.clustering.clusterer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mkm.clustering.data.Cluster;
import mkm.clustering.graphics.Point;

/**
 * The loop that k-means and k-medoids share: k clusters start at k distinct points picked at
 * random; a step assigns every point to its nearest cluster, then re-centres each cluster.
 *
 */
public abstract class PartitioningClusterer extends Clusterer {

    /** Whether the clustering has finished, by the rule of the algorithm. */
    protected boolean finished = false;
    private final Map assignment = new HashMap();

    /**
     * Creates the clusterer and its clusters at randomly picked points.
     * @param points the points to cluster.
     * @param numClusters the number of clusters.
     */
    protected PartitioningClusterer(Collection points, int numClusters) {
        super(points, numClusters);
        // A shuffled copy, so the points keep their own order. The first k entries are k different
        // list elements, and the check in Clusterer keeps k within their count.
        List picks = new ArrayList(this.points);
        Collections.shuffle(picks);
        for (int i = 0; i < numClusters; i++) {
            // createCluster runs here, before the subclass constructor body, so implementations
            // must not use their own instance fields.
            clusters.add(createCluster((Point) picks.get(i)));
        }
    }

    /**
     * Creates a paintable cluster that starts at the given point.
     * @param start the point to start at.
     * @return the new cluster.
     */
    protected abstract Cluster createCluster(Point start);

    /**
     * Re-centres the given cluster of this algorithm.
     * @param c the cluster.
     */
    protected abstract void reCenter(Cluster c);

    /**
     * Assigns every point to its nearest cluster, then re-centres each cluster.
     * @return whether a point moved to another cluster.
     */
    protected boolean assignAndReCenter() {
        // Items are emptied first, so after the pass every point is in exactly one cluster.
        for (Iterator i = clusters.iterator(); i.hasNext();) {
            ((Cluster) i.next()).getItems().clear();
        }
        boolean moved = false;
        for (Iterator i = points.iterator(); i.hasNext();) {
            Point p = (Point) i.next();
            Cluster nearest = null;
            float least = Float.MAX_VALUE;
            for (Iterator j = clusters.iterator(); j.hasNext();) {
                Cluster c = (Cluster) j.next();
                float d = c.distance(p);
                // Strict less-than: on a tie the cluster earlier in the list wins.
                if (d < least) {
                    least = d;
                    nearest = c;
                }
            }
            nearest.getItems().add(p);
            // put returns the previous cluster, or null the first time, so every point counts as
            // moved on the first call.
            if (assignment.put(p, nearest) != nearest) {
                moved = true;
            }
        }
        // Re-centring waits until all points are assigned, so every distance in one pass uses the
        // same centres.
        for (Iterator i = clusters.iterator(); i.hasNext();) {
            reCenter((Cluster) i.next());
        }
        return moved;
    }

    /*
     * @see mkm.clustering.clusterer.Clusterer#isFinished()
     */
    public boolean isFinished() {
        return finished;
    }
}
