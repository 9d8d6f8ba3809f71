/*
 * Builds the application's menu bar from the actions held in a ClusterPanel.Actions instance,
 * grouping them into File, Pattern, Clustering and Help menus. Each item is built from an action,
 * so its label, enabled state and handler come from that action.
 */
package mkm.clustering.gui;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * The main menu bar of the cluster application.
 * 
 */
final class ClusterMenuBar extends JMenuBar {
    /**
     * creates a new menu bar.
     * @param actions contains the actions to apply in this menu.
     */
    protected ClusterMenuBar(ClusterPanel.Actions actions) {
        
        // Menus appear left to right in the order they are added to the bar, and items appear top
        // to bottom in the order they are added to their menu.
        JMenu fileMenu = new JMenu("File");
        fileMenu.add(new JMenuItem(actions.loadAction));
        fileMenu.add(new JMenuItem(actions.saveAction));
        // Sets the exit item apart from load and save.
        fileMenu.add(new JSeparator());
        fileMenu.add(new JMenuItem(actions.exitAction));
        
        add(fileMenu);
        
        JMenu patternMenu = new JMenu("Pattern");
        patternMenu.add(new JMenuItem(actions.clearAction));
        patternMenu.add(new JMenuItem(actions.randomAction));
        
        add(patternMenu);

        JMenu clusteringMenu = new JMenu("Clustering");
        clusteringMenu.add(new JMenuItem(actions.runAction));
        clusteringMenu.add(new JMenuItem(actions.stepAction));
        clusteringMenu.add(new JMenuItem(actions.pauseAction));
        clusteringMenu.add(new JMenuItem(actions.stopAction));
        
        add(clusteringMenu);

        JMenu helpMenu = new JMenu("Help");
        helpMenu.add(new JMenuItem(actions.infoAction));
        helpMenu.add(new JMenuItem(actions.aboutAction));

        add(helpMenu);
    }
}
