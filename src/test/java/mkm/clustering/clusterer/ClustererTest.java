/*
 * Tests the three clusterers on two well-separated groups of three points, one near the lower-left
 * corner and one near the upper-right. A shared helper steps a clusterer until it reports finished
 * and then compares the point sets it found against the two groups, ignoring the order of clusters
 * and of points. Further checks cover when k-means and k-medoids stop, and how many merges
 * agglomerative clustering takes.
 */
package mkm.clustering.clusterer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import mkm.clustering.data.AgglomerativeCluster;
import mkm.clustering.data.Cluster;
import mkm.clustering.graphics.Point;

public class ClustererTest {

    /**
     * Each group spans at most 0.1 per axis and the groups lie far apart, so with two clusters the
     * only expected answer is these two groups.
     */
    private final List low = Arrays.asList(new Point[] {new Point(0.1f, 0.1f, Color.BLACK),
        new Point(0.15f, 0.1f, Color.BLACK), new Point(0.1f, 0.2f, Color.BLACK)});
    private final List high = Arrays.asList(new Point[] {new Point(0.9f, 0.9f, Color.BLACK),
        new Point(0.85f, 0.8f, Color.BLACK), new Point(0.8f, 0.9f, Color.BLACK)});

    /**
     * A fresh list is built on each call, so every clusterer gets its own list of the six points.
     */
    private List bothGroups() {
        List points = new ArrayList(low);
        points.addAll(high);
        return points;
    }

    // runs the clusterer to its end and checks that it found the two groups
    private int runToTheGroups(Clusterer clusterer) {
        int steps = 0;
        // The cap of 100 steps stops a clusterer that never finishes; the assertion below then
        // fails instead of the test hanging.
        while (!clusterer.isFinished() && steps < 100) {
            clusterer.step();
            steps++;
        }
        assertTrue(clusterer.isFinished());
        Set found = new HashSet();
        for (Iterator i = clusterer.getClusters().iterator(); i.hasNext();) {
            Cluster c = (Cluster) i.next();
            // An agglomerative cluster can hold points in its sub-clusters as well, so getAllItems
            // gathers them all; other clusters give their items directly.
            List items = c instanceof AgglomerativeCluster
                    ? ((AgglomerativeCluster) c).getAllItems() : new ArrayList(c.getItems());
            // Comparing a set of sets makes the result independent of cluster order and item
            // order.
            found.add(new HashSet(items));
        }
        assertEquals(new HashSet(Arrays.asList(new Set[] {new HashSet(low), new HashSet(high)})),
                found);
        return steps;
    }

    @Test
    public void kMeansFindsTheGroupsAndFinishesWhenNoPointMoves() {
        runToTheGroups(new KMeansClusterer(bothGroups(), 2));
        // every point is its own centre: the first step still moves each point into its
        // cluster, the second moves none
        Clusterer clusterer = new KMeansClusterer(low, 3);
        clusterer.step();
        assertFalse(clusterer.isFinished());
        clusterer.step();
        assertTrue(clusterer.isFinished());
        // Each cluster holds one point at its own centre, so the expected spread is 0.
        assertEquals(0.0f, clusterer.getCompactness(), 1e-6f);
    }

    @Test
    public void kMedoidsFindsTheGroupsAndFinishesWhenNoRepresentativeChanges() {
        runToTheGroups(new KMedoidsClusterer(bothGroups(), 2));
        Clusterer clusterer = new KMedoidsClusterer(low, 3);
        clusterer.step();
        // With three points and three clusters, each medoid is its cluster's only point, so the
        // first step already finishes.
        assertTrue(clusterer.isFinished());
    }

    @Test
    public void agglomerativeMergesUntilTheChosenNumberRemain() {
        Clusterer clusterer = new AgglomerativeClusterer(bothGroups(), 2,
                AgglomerativeCluster.SINGLE_LINK);
        // Before any step, each of the six points is a cluster of its own.
        assertEquals(6, clusterer.getClusters().size());
        // Going from six clusters to two takes four merges, one per step.
        assertEquals(4, runToTheGroups(clusterer));
    }
}
