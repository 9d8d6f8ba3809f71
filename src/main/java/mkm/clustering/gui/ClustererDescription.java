package mkm.clustering.gui;

import java.util.Collection;

import mkm.clustering.clusterer.AgglomerativeClusterer;
import mkm.clustering.clusterer.Clusterer;
import mkm.clustering.clusterer.KMeansClusterer;
import mkm.clustering.clusterer.KMedoidsClusterer;

/**
 * One clustering algorithm as the GUI offers it.
 */
public abstract class ClustererDescription {

  /**
   * The algorithms the GUI offers: k-means, k-medoids and agglomerative.
   */
  public static final ClustererDescription[] ALL = new ClustererDescription[] {
    new ClustererDescription("k-means",
        "Starts from k points picked at random as centres.\nEach step assigns every point to "
        + "its nearest centre\nand moves each centre to the mean of its points,\nuntil no point "
        + "changes its cluster.", false) {
      // The measure is ignored here, which matches the false allowsMeasure flag passed above.
      public Clusterer createClusterer(Collection points, int numClusters, int measure) {
        return new KMeansClusterer(points, numClusters);
      }
    },
    new ClustererDescription("k-medoids",
        "Like k-means, but each cluster is represented by one of its points,\nthe medoid: the "
        + "point with the least total distance to the others.\nIt ends when no representative "
        + "changes.", false) {
      // The measure is ignored here as well, which matches the false flag above.
      public Clusterer createClusterer(Collection points, int numClusters, int measure) {
        return new KMedoidsClusterer(points, numClusters);
      }
    },
    new ClustererDescription("Agglomerative",
        "Starts with every point as a cluster of its own.\nEach step merges the two nearest "
        + "clusters under the chosen distance measure\n(single, complete or average link),\nuntil "
        + "the chosen number of clusters remain.", true) {
      // In ALL this is the only entry that passes the measure on, which is why its flag is true.
      public Clusterer createClusterer(Collection points, int numClusters, int measure) {
        return new AgglomerativeClusterer(points, numClusters, measure);
      }
    }
  };

  private final String name;
  private final String description;
  /**
   * Must be true exactly when createClusterer uses its measure argument. In ALL only the
   * agglomerative entry does.
   */
  private final boolean allowsMeasure;

  /**
   * Each description is an anonymous subclass that supplies createClusterer, as in ALL.
   */
  protected ClustererDescription(String name, String description, boolean allowsMeasure) {
    this.name = name;
    this.description = description;
    this.allowsMeasure = allowsMeasure;
  }

  /**
   * Returns the name shown in the algorithm box.
   */
  public String getName() {return this.name;}

  /**
   * Returns a short description of the algorithm.
   */
  public String getDescription() {return this.description;}

  /**
   * Tells whether the algorithm takes a distance measure.
   */
  public boolean isAllowsMeasure() {return this.allowsMeasure;}

  /**
   * Makes the algorithm's clusterer.
   *
   * @param points the points to cluster
   * @param numClusters the number of clusters
   * @param measure the index of the distance measure
   *
   * @return the new clusterer
   * @throws IllegalArgumentException if the number of clusters is below 1
   *         or above the number of points
   */
  public abstract Clusterer createClusterer(Collection points, int numClusters, int measure);
}
