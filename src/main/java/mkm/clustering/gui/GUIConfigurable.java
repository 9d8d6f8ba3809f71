package mkm.clustering.gui;

/**
 * Implementing this interface indicates
 * that the clustering algorithm will
 * be configurable with an option bar 
 * in the graphical user interface.
 * All allowed options for the particular
 * clusterer should be placed here.
*/

public interface GUIConfigurable
{
  /**
   * Returns the panel holding this clusterer's options for the option bar.
   */
  public ClusterConfigPanel getConfigurator();
}
