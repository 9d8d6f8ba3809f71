package mkm.clustering.data;

import java.util.Collection;

/**
 * A group of items. Each kind of cluster applies its own distance rule.
 *
 */
public interface Cluster extends Clusterable {

    /**
     * Returns the items of this cluster.
     * @return the items of this cluster.
     */
    Collection getItems();
}
