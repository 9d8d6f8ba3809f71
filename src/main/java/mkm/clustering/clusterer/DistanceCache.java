package mkm.clustering.clusterer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mkm.clustering.data.Clusterable;
import mkm.clustering.data.Position;
import mkm.clustering.graphics.Point;

/**
 * Keeps the distances between pairs of points, so that each is computed only once.
 *
 */
public class DistanceCache {

    private final Map distances = new HashMap();

    /**
     * Returns the distance between two points, computed on the first ask and kept.
     * @param a the one point.
     * @param b the other point.
     * @return the distance between the two.
     * @throws IllegalArgumentException if either is not a point.
     */
    public float distance(Clusterable a, Clusterable b) {
        if (!(a instanceof Point) || !(b instanceof Point)) {
            throw new IllegalArgumentException("Only distances between points are cached");
        }
        // The key is the ordered pair, so (a, b) and (b, a) are two entries. Equal lists need
        // equal elements in the same order.
        List key = Arrays.asList(new Object[] {a, b});
        Float d = (Float) distances.get(key);
        if (d == null) {
            // Computed once per key and kept for the life of this cache.
            d = Float.valueOf(((Position) a).distance((Position) b));
            distances.put(key, d);
        }
        return d.floatValue();
    }
}
