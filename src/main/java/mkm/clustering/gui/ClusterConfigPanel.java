package mkm.clustering.gui;

import javax.swing.JPanel;

/**
 * Abstract base class for configuration panels in the GUI.
 *
 */
public abstract class ClusterConfigPanel extends JPanel {
}
