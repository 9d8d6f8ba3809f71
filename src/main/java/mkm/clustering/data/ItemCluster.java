package mkm.clustering.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A cluster represented by one of its items, the medoid, as k-medoids uses it.
 *
 */
public class ItemCluster implements Cluster {

    private Item representative;
    private final Collection items = new ArrayList();

    /**
     * Creates an empty cluster with the given representative.
     * @param representative the representative of this cluster.
     */
    public ItemCluster(Item representative) {
        this.representative = representative;
    }

    /**
     * Returns the representative of this cluster.
     * @return the representative of this cluster.
     */
    public Item getRepresentative() {
        return representative;
    }

    /*
     * @see mkm.clustering.data.Cluster#getItems()
     */
    public Collection getItems() {
        return items;
    }

    /**
     * Makes the item with the least total distance to the other items the representative.
     * A cluster without items keeps its representative.
     */
    public void reCenter() {
        // Each candidate's total runs over all items, itself included. Strict less-than keeps the
        // earliest item on a tie.
        float least = Float.MAX_VALUE;
        for (Iterator i = items.iterator(); i.hasNext();) {
            Item candidate = (Item) i.next();
            float total = 0.0f;
            for (Iterator j = items.iterator(); j.hasNext();) {
                total += candidate.distance((Clusterable) j.next());
            }
            // Example: items at 0, 1 and 5 on a line, with the gap as distance, give totals 6, 5
            // and 9. The item at 1 becomes the medoid.
            if (total < least) {
                least = total;
                representative = candidate;
            }
        }
    }

    /**
     * Returns the distance between the representative and the given object.
     * @param c the other object.
     * @return the distance from the representative.
     */
    public float distance(Clusterable c) {
        // The distance from a cluster is the distance from its medoid, which is how k-medoids
        // assigns points.
        return representative.distance(c);
    }

    /**
     * Returns the mean distance of the items to the representative, 0 without items.
     * @return the compactness of this cluster.
     */
    public float compactness() {
        if (items.isEmpty()) {
            return 0.0f;
        }
        float sum = 0.0f;
        for (Iterator i = items.iterator(); i.hasNext();) {
            sum += distance((Clusterable) i.next());
        }
        return sum / items.size();
    }
}
