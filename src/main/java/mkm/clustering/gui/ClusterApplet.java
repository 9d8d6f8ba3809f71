package mkm.clustering.gui;

import javax.swing.JApplet;

/**
 * A simple clustering applet.
 *
 */
public final class ClusterApplet extends JApplet {

    /**
     * Constucts a new applet instance.
     */
    public ClusterApplet() {
    	// The panel is built in the constructor, before init() runs.
        setContentPane(new ClusterPanel()); 
    }

    /*
     * @see java.applet.Applet#init()
     */
    public void init() {
        super.init();
    }
}
