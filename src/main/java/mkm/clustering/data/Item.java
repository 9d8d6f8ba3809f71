package mkm.clustering.data;

/**
 * One data item that can be clustered.
 *
 */
public interface Item extends Clusterable {
    // no methods to implement here
}
