package mkm.clustering.clusterer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import mkm.clustering.data.Cluster;
import mkm.clustering.data.ItemCluster;
import mkm.clustering.graphics.PaintableItemCluster;
import mkm.clustering.graphics.Point;

/**
 * k-medoids: each cluster is represented by its medoid, one of its points. It has finished when
 * a step changes no representative.
 *
 */
public class KMedoidsClusterer extends PartitioningClusterer {

    /**
     * Creates a k-medoids clusterer.
     * @param points the points to cluster.
     * @param numClusters the number of clusters.
     */
    public KMedoidsClusterer(Collection points, int numClusters) {
        super(points, numClusters);
    }

    /**
     * Called from the superclass constructor, before this class is initialised.
     */
    protected Cluster createCluster(Point start) {
        return new PaintableItemCluster(start);
    }

    protected void reCenter(Cluster c) {
        ((ItemCluster) c).reCenter();
    }

    /*
     * @see mkm.clustering.clusterer.Clusterer#step()
     */
    public void step() {
        // The medoids are compared before and after, in cluster order. The first step can already
        // finish if none of them changes.
        List before = getRepresentatives();
        assignAndReCenter();
        finished = before.equals(getRepresentatives());
    }

    /**
     * Builds a fresh list, so the snapshot taken before the step is not changed by re-centring.
     */
    private List getRepresentatives() {
        List representatives = new ArrayList();
        for (Iterator i = clusters.iterator(); i.hasNext();) {
            representatives.add(((ItemCluster) i.next()).getRepresentative());
        }
        return representatives;
    }
}
