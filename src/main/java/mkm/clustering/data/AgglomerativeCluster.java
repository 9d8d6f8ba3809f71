package mkm.clustering.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A node of the merge tree of agglomerative clustering: some items of its own and the
 * sub-clusters it was merged from.
 *
 */
public class AgglomerativeCluster implements Cluster {

    /** Distance measure: the least distance between an item of each cluster. */
    public static final int SINGLE_LINK = 0;
    /** Distance measure: the greatest distance between an item of each cluster. */
    public static final int COMPLETE_LINK = 1;
    /** Distance measure: the mean distance between an item of each cluster. */
    public static final int AVERAGE_LINK = 2;

    private final Collection clusters;
    private final Collection items;
    private final int distMeasure;

    /**
     * Creates a new cluster.
     * @param clusters the sub-clusters of the new cluster.
     * @param items the items of the new cluster.
     * @param distMeasure the distance measure, one of the constants above.
     */
    public AgglomerativeCluster(Collection clusters, Collection items, int distMeasure) {
        // Both are copied, so changing the arrays or collections passed in does not alter this
        // node.
        this.clusters = new ArrayList(clusters);
        this.items = new ArrayList(items);
        this.distMeasure = distMeasure;
    }

    /**
     * Creates a new cluster.
     * @param clusters the sub-clusters of the new cluster.
     * @param items the items of the new cluster.
     * @param distMeasure the distance measure, one of the constants above.
     */
    public AgglomerativeCluster(AgglomerativeCluster[] clusters, Item[] items, int distMeasure) {
        this(Arrays.asList(clusters), Arrays.asList(items), distMeasure);
    }

    /*
     * @see mkm.clustering.data.Cluster#getItems()
     */
    public Collection getItems() {
        return items;
    }

    /**
     * Returns the sub-clusters of this cluster.
     * @return the sub-clusters of this cluster.
     */
    public Collection getClusters() {
        return clusters;
    }

    /**
     * Returns the items of this cluster and of all its sub-clusters, recursively.
     * @return all items in this branch of the tree.
     */
    public List getAllItems() {
        // Own items come first, then each sub-cluster's items, depth-first. A merged node has no
        // items of its own, so all of its items come from its sub-clusters.
        List all = new ArrayList(items);
        for (Iterator i = clusters.iterator(); i.hasNext();) {
            all.addAll(((AgglomerativeCluster) i.next()).getAllItems());
        }
        return all;
    }

    /**
     * Returns the distance to the given cluster or item under this cluster's distance measure.
     * @param c the other cluster or item.
     * @return the distance between the two.
     */
    public float distance(Clusterable c) {
        // A single item is treated as a cluster of one.
        Collection others = (c instanceof AgglomerativeCluster)
                ? ((AgglomerativeCluster) c).getAllItems() : Collections.singletonList(c);
        float least = Float.MAX_VALUE;
        float greatest = 0.0f;
        float sum = 0.0f;
        List mine = getAllItems();
        for (Iterator i = mine.iterator(); i.hasNext();) {
            Item item = (Item) i.next();
            for (Iterator j = others.iterator(); j.hasNext();) {
                float d = item.distance((Clusterable) j.next());
                least = Math.min(least, d);
                greatest = Math.max(greatest, d);
                sum += d;
            }
        }
        // Any value other than SINGLE_LINK or COMPLETE_LINK gives the average.
        switch (distMeasure) {
            case SINGLE_LINK:
                return least;
            case COMPLETE_LINK:
                return greatest;
            default:
                // Every pair is counted once: 2 items against 3 give 6 distances, so the sum is
                // divided by 6.
                return sum / (mine.size() * others.size());
        }
    }

    /**
     * Returns the mean distance between the pairs of all items, 0 for a single item.
     * @return the compactness of this cluster.
     */
    public float compactness() {
        List all = getAllItems();
        // Fewer than two items have no pairs.
        if (all.size() < 2) {
            return 0.0f;
        }
        float sum = 0.0f;
        for (int i = 0; i < all.size(); i++) {
            for (int j = i + 1; j < all.size(); j++) {
                sum += ((Item) all.get(i)).distance((Clusterable) all.get(j));
            }
        }
        // n items have n(n-1)/2 pairs, so 4 items give 6. The count is computed in int before the
        // float division.
        return sum / (all.size() * (all.size() - 1) / 2);
    }
}
