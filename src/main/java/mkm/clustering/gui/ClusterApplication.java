package mkm.clustering.gui;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * A simple clustering test application that allows the 
 * visualization of a 2-dimensional cluster process.
 *
 */
public final class ClusterApplication extends JFrame {
    
    /**
     * The copyright line shown on the splash screen.
     */
    static final String COPYRIGHT = "(C) Copyright 2002, 2003 by Sample Author";

    private ClusterPanel clusterPanel = new ClusterPanel();

    /**
     * Creates a new <code>ClusterApplication</code>.
     */
    protected ClusterApplication() {
        // The window title, including its version text, is fixed here.
        super("ClusteringDemo 2.0.2");
        setContentPane(clusterPanel);
        setJMenuBar(clusterPanel.getJMenuBar());
    }

    /**
     * Method that starts the application.
     * @param args the command line arguments given to the program: ignored.
     */
	public static void main(String[] args) {
        int delay = 3000; //milliseconds

        // The splash is shown before the main frame is built, so it covers the startup time.
        SplashScreen intro = new SplashScreen("logo.gif", COPYRIGHT);
        intro.show();
        long t1 = System.currentTimeMillis();

        final ClusterApplication ca = new ClusterApplication();
		ca.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});

		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		ca.setLocation(10, 10);
		ca.setSize(dim.width - 20, dim.height - 50);

        long t2 = System.currentTimeMillis();
    
        // keep the splash screen visible for the rest of the delay
        try {
            // wait needs the monitor of ca. It is used only as a timed sleep, because nothing ever
            // notifies ca.
            synchronized (ca) {
                // Waits only for the part of the delay that setup did not already use. If setup
                // took the whole delay or longer, 1 ms is waited, as a timeout of 0 would wait
                // with no time limit.
                ca.wait(Math.max(1, delay - (t2 - t1)));
            }
        } catch (Exception ex) {}
    
		// The frame is shown before the splash is hidden, so the screen never goes blank between
		// them.
		ca.show();
        intro.hide();
	}
}
