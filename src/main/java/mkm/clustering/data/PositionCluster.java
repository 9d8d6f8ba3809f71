package mkm.clustering.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A cluster around a centre that is the mean of its items, as k-means uses it.
 * The items must be positions.
 *
 */
public class PositionCluster extends AbstractPosition implements Cluster {

    private final Collection items = new ArrayList();

    /**
     * Creates an empty cluster with its centre at the given position.
     * @param center the centre of this cluster.
     */
    public PositionCluster(Position center) {
        // The centre is a copy, so moving it leaves the starting point in place.
        super(center);
    }

    /*
     * @see mkm.clustering.data.Cluster#getItems()
     */
    public Collection getItems() {
        return items;
    }

    /**
     * Moves the centre to the mean of the items. A cluster without items keeps its centre.
     */
    public void reCenter() {
        if (items.isEmpty()) {
            return;
        }
        float[] mean = new float[getDimensions()];
        for (Iterator i = items.iterator(); i.hasNext();) {
            Position p = (Position) i.next();
            for (int d = 0; d < mean.length; d++) {
                // Each item adds its share of the mean: items at x = 1 and x = 3 add 0.5 and 1.5,
                // giving 2.
                mean[d] += p.getCoordinate(d) / items.size();
            }
        }
        // The new array is swapped in only when complete, so the centre never holds a partial sum.
        coordinates = mean;
    }

    /**
     * Returns the distance between the centre and the given position.
     * @param c the other object, a position.
     * @return the distance from the centre.
     */
    public float distance(Clusterable c) {
        // An object that is not a Position fails this cast.
        return distance((Position) c);
    }

    /**
     * Returns the mean distance of the items to the centre, 0 without items.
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
