/*
 * Checks the cluster types' arithmetic against coordinates worked by hand: a position cluster
 * re-centring to the mean, an item cluster re-centring to its medoid, the three link measures of
 * agglomerative clusters, and the compactness of each. A last test writes a point through Java
 * serialization into memory and reads it back.
 */
package mkm.clustering.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import org.junit.Test;

import mkm.clustering.graphics.Point;

public class DataTest {

    /**
     * Tolerance for float rounding; values such as 0.3 have no exact binary form.
     */
    private static final float EPS = 1e-5f;

    @Test
    public void positionClusterReCentresToTheMeanAndMeasuresFromItsCentre() {
        Point start = new Point(0.0f, 0.0f, Color.BLACK);
        PositionCluster c = new PositionCluster(start);
        c.reCenter(); // no items: the centre stays
        assertEquals(0.0f, c.getCoordinate(0), EPS);
        c.getItems().addAll(Arrays.asList(new Point[] {
            new Point(0.2f, 0.4f, Color.BLACK), new Point(0.4f, 0.4f, Color.BLACK)}));
        // The mean of (0.2, 0.4) and (0.4, 0.4) is (0.3, 0.4); the start point is not among the
        // items, so it does not count.
        c.reCenter();
        assertEquals(0.3f, c.getCoordinate(0), EPS);
        assertEquals(0.4f, c.getCoordinate(1), EPS);
        // the point the cluster started at does not move with it
        assertEquals(0.0f, start.getX(), EPS);
        // From the centre (0.3, 0.4) to (0.3, 0.9) the distance is 0.5, along y only; the cast
        // selects the Clusterable form of distance.
        assertEquals(0.5f, c.distance((Clusterable) new Point(0.3f, 0.9f, Color.BLACK)), EPS);
        // Both items lie 0.1 from the centre (0.3, 0.4), which gives the expected 0.1.
        assertEquals(0.1f, c.compactness(), EPS);
    }

    @Test
    public void itemClusterReCentresToTheMedoid() {
        Point a = new Point(0.0f, 0.0f, Color.BLACK);
        Point b = new Point(0.5f, 0.0f, Color.BLACK);
        Point c = new Point(0.6f, 0.0f, Color.BLACK);
        ItemCluster cluster = new ItemCluster(a);
        cluster.getItems().addAll(Arrays.asList(new Point[] {a, b, c}));
        // Summed distances to the others are 1.1 for a, 0.6 for b and 0.7 for c, so b has the
        // least and becomes the medoid.
        cluster.reCenter();
        assertSame(b, cluster.getRepresentative());
        // Distance is taken from b at 0.5 to 0.9, giving 0.4; for compactness, the items lie 0.5,
        // 0 and 0.1 from b, which averages 0.2.
        assertEquals(0.4f, cluster.distance(new Point(0.9f, 0.0f, Color.BLACK)), EPS);
        assertEquals(0.2f, cluster.compactness(), EPS);
    }

    @Test
    public void agglomerativeLinksDiffer() {
        Item[] pair = {new Point(0.0f, 0.0f, Color.BLACK), new Point(0.1f, 0.0f, Color.BLACK)};
        Item[] single = {new Point(0.4f, 0.0f, Color.BLACK)};
        // With the pair at x 0 and 0.1 and the single point at 0.4, the nearest pair is 0.3 apart
        // (single link), the farthest 0.4 (complete link), and their mean is 0.35 (average link).
        float[] expected = {0.3f, 0.4f, 0.35f};
        int[] measures = {AgglomerativeCluster.SINGLE_LINK, AgglomerativeCluster.COMPLETE_LINK,
            AgglomerativeCluster.AVERAGE_LINK};
        for (int m = 0; m < measures.length; m++) {
            AgglomerativeCluster left = new AgglomerativeCluster(
                    new AgglomerativeCluster[0], pair, measures[m]);
            AgglomerativeCluster right = new AgglomerativeCluster(
                    new AgglomerativeCluster[0], single, measures[m]);
            // a node without items of its own measures through its sub-clusters
            AgglomerativeCluster parent = new AgglomerativeCluster(
                    new AgglomerativeCluster[] {right}, new Item[0], measures[m]);
            assertEquals(expected[m], left.distance(parent), EPS);
            // The same figure must come out when a lone item is measured against the cluster.
            assertEquals(expected[m], single[0].distance(left), EPS);
        }
        // The outer node holds the pair directly and the single point through its one sub-cluster.
        AgglomerativeCluster all = new AgglomerativeCluster(
                new AgglomerativeCluster[] {new AgglomerativeCluster(
                        new AgglomerativeCluster[0], single, 0)}, pair, 0);
        assertEquals(3, all.getAllItems().size());
        // The three pairwise distances 0.1, 0.4 and 0.3 sum to 0.8, and the expected value divides
        // that by 3.
        assertEquals(0.8f / 3, all.compactness(), EPS);
    }

    @Test
    public void pointComesBackFromSerialization() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        // The point is written to an in-memory byte array and read back from it; only the
        // coordinates are checked afterwards.
        out.writeObject(new Point(0.25f, 0.75f, Color.RED));
        out.close();
        Point p = (Point) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(0.25f, p.getX(), EPS);
        assertEquals(0.75f, p.getY(), EPS);
    }
}
