package mkm.clustering.data;

/**
 * Something that can be clustered: a data item or a cluster.
 *
 */
public interface Clusterable {

    /**
     * Returns the distance between this object and the given one.
     * @param c the other object.
     * @return the distance between the two.
     */
    float distance(Clusterable c);

    /**
     * Returns how spread out this object is: 0 for a single item.
     * @return the compactness of this object.
     */
    float compactness();
}
