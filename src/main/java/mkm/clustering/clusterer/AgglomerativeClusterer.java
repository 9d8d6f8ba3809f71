package mkm.clustering.clusterer;

import java.util.Collection;
import java.util.Iterator;

import mkm.clustering.graphics.PaintableAgglomerativeCluster;
import mkm.clustering.graphics.PaintableItem;

/**
 * Agglomerative clustering: every point starts as a cluster of its own, and each step merges the
 * two nearest clusters under the chosen distance measure. It has finished when the chosen number
 * of clusters remain.
 *
 */
public class AgglomerativeClusterer extends Clusterer {

    private final int distMeasure;

    /**
     * Creates an agglomerative clusterer.
     * @param points the points to cluster.
     * @param numClusters the number of clusters to end with.
     * @param distMeasure the distance measure, one of the constants of AgglomerativeCluster.
     */
    public AgglomerativeClusterer(Collection points, int numClusters, int distMeasure) {
        super(points, numClusters);
        this.distMeasure = distMeasure;
        // Every point becomes a leaf cluster of one item with no sub-clusters. A point that is not
        // a PaintableItem fails the cast here.
        for (Iterator i = this.points.iterator(); i.hasNext();) {
            clusters.add(new PaintableAgglomerativeCluster(new PaintableAgglomerativeCluster[0],
                    new PaintableItem[] {(PaintableItem) i.next()}, distMeasure));
        }
    }

    /*
     * @see mkm.clustering.clusterer.Clusterer#step()
     */
    public void step() {
        PaintableAgglomerativeCluster a = null;
        PaintableAgglomerativeCluster b = null;
        float least = Float.MAX_VALUE;
        // Each unordered pair is visited once, since j starts past i. On a tie the first pair
        // found is kept.
        for (int i = 0; i < clusters.size(); i++) {
            PaintableAgglomerativeCluster ci = (PaintableAgglomerativeCluster) clusters.get(i);
            for (int j = i + 1; j < clusters.size(); j++) {
                PaintableAgglomerativeCluster cj = (PaintableAgglomerativeCluster) clusters.get(j);
                float d = ci.distance(cj);
                if (d < least) {
                    least = d;
                    a = ci;
                    b = cj;
                }
            }
        }
        // Both removals and the add happen under the list's lock, so a reader holding it sees the
        // clusters either before or after the merge.
        synchronized (clusters) {
            clusters.remove(a);
            clusters.remove(b);
            clusters.add(new PaintableAgglomerativeCluster(
                    new PaintableAgglomerativeCluster[] {a, b}, new PaintableItem[0], distMeasure));
        }
    }

    /*
     * @see mkm.clustering.clusterer.Clusterer#isFinished()
     */
    public boolean isFinished() {
        // Each step lowers the count by one, so 150 points and 3 clusters finish after 147 steps.
        return clusters.size() <= numClusters;
    }
}
