package mkm.clustering.clusterer;

import java.util.Collection;

import mkm.clustering.data.Cluster;
import mkm.clustering.data.PositionCluster;
import mkm.clustering.graphics.PaintablePositionCluster;
import mkm.clustering.graphics.Point;

/**
 * k-means: each cluster is a centre at the mean of its points. It has finished when a step
 * moves no point to another cluster.
 *
 */
public class KMeansClusterer extends PartitioningClusterer {

    /**
     * Creates a k-means clusterer.
     * @param points the points to cluster.
     * @param numClusters the number of clusters.
     */
    public KMeansClusterer(Collection points, int numClusters) {
        super(points, numClusters);
    }

    /**
     * Called from the superclass constructor, before this class is initialised.
     */
    protected Cluster createCluster(Point start) {
        return new PaintablePositionCluster(start);
    }

    protected void reCenter(Cluster c) {
        ((PositionCluster) c).reCenter();
    }

    /*
     * @see mkm.clustering.clusterer.Clusterer#step()
     */
    public void step() {
        // Finished once a step moves no point. The first step always counts as a move, so it takes
        // at least two steps.
        finished = !assignAndReCenter();
    }
}
