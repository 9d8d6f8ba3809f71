package mkm.clustering.clusterer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import mkm.clustering.data.Clusterable;

/**
 * A clustering algorithm that clusters a collection of points one step at a time.
 *
 */
public abstract class Clusterer {

    /** The points to cluster. */
    protected final List points;
    /** The number of clusters asked for. */
    protected final int numClusters;
    /** The current clusters, each Paintable. */
    protected final List clusters = Collections.synchronizedList(new ArrayList());

    /**
     * Creates a clusterer for the given points.
     * @param points the points to cluster.
     * @param numClusters the number of clusters asked for.
     * @throws IllegalArgumentException if the number is below 1 or above the number of points.
     */
    protected Clusterer(Collection points, int numClusters) {
        // The list is copied, so later changes to the caller's collection do not reach the
        // clusterer. The point objects themselves are shared.
        this.points = new ArrayList(points);
        // Checked against the copy: with 10 points, 1 to 10 clusters are accepted.
        if (numClusters < 1 || numClusters > this.points.size()) {
            throw new IllegalArgumentException(new StringBuffer(
                    "The number of clusters must be between 1 and the number of points (")
                    .append(this.points.size()).append(").").toString());
        }
        this.numClusters = numClusters;
    }

    /**
     * Makes one step of the clustering.
     */
    public abstract void step();

    /**
     * Tells whether the clustering has finished.
     * @return true when further steps change nothing.
     */
    public abstract boolean isFinished();

    /**
     * Returns the current clusters.
     * @return a synchronized collection of Paintable clusters.
     */
    public Collection getClusters() {
        return clusters;
    }

    /**
     * Returns the compactness of the clustering: the mean compactness of its clusters.
     * @return the compactness of the clustering.
     */
    public float getCompactness() {
        float sum = 0.0f;
        // Iterating a synchronized list needs its lock held by hand. The division stays inside the
        // lock, so the size matches the sum.
        synchronized (clusters) {
            for (Iterator i = clusters.iterator(); i.hasNext();) {
                sum += ((Clusterable) i.next()).compactness();
            }
            return sum / clusters.size();
        }
    }
}
