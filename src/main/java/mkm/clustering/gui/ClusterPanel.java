/*
 * Lets the user edit a shared, synchronized list of points and then cluster them, one step at a
 * time or by a timer. The point panel sits in the centre, and a column of file, settings, control,
 * statistics and memory panels sits to its right. The clusterer field holds the mode. When it is
 * null, the points can be edited. When it is set, the point panel shows the clusterer's clusters
 * and the settings are locked. startClustering sets the field and stopAction clears it.
 * updateActions must run after every change of that field or of the timer, so that the enabled
 * actions match the state.
 */
package mkm.clustering.gui;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;

import mkm.clustering.clusterer.Clusterer;
import mkm.clustering.graphics.Point;

/**
 * The main panel: the point panel beside a column of settings and controls,
 * and the actions that drive the clustering.
 */
public final class ClusterPanel extends JPanel {

  /**
   * The points, a <i>synchronized</i> collection.
   */
  protected final Collection points = Collections.synchronizedList(new ArrayList());
  /**
   * The point panel shares this same list, so load, clear and random only need a repaint to show
   * their changes.
   */
  protected final PointPanel pointPanel = new PointPanel(points);
  /**
   * Built by a field initializer, so the actions already exist when the constructor hands them to
   * the panels.
   */
  protected final Actions actions = this.new Actions();
  protected final SettingsPanel settingsPanel;
  protected final StatisticsPanel statisticsPanel = new StatisticsPanel();
  // steps the clustering while it runs, at a pace the eye can follow
  private final Timer timer = new Timer(100, new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      // A Swing timer fires on the event thread, so timed steps never run at the same time as
      // button steps. step() stops the timer once the clustering has finished.
      step();
    }
  });
  /**
   * Null while the points are being edited. startClustering sets it and the stop action clears it.
   */
  private Clusterer clusterer = null;
  /**
   * Counts the steps of the current clustering, and is reset by startClustering.
   */
  private int steps = 0;

  /**
   * Creates the panel.
   */
  public ClusterPanel() {
    super(new BorderLayout());
    this.settingsPanel = new SettingsPanel(this,ClustererDescription.ALL);
    // the algorithm box's listener fires only on a change
    this.settingsPanel.measureBox.setEnabled(getAlgorithm().isAllowsMeasure());

    JPanel column = new JPanel(new GridBagLayout());
    // gridx 0 with gridy RELATIVE puts each component added below in the next row of a single
    // column.
    GridBagConstraints con = new GridBagConstraints(0,
                                              GridBagConstraints.RELATIVE,
                                              1, //columns
                                              1, //rows
                                              1.0f, //column weight
                                              0.0f, //row weight
                                              GridBagConstraints.NORTH, //anchor
                                              GridBagConstraints.HORIZONTAL, //fill
                                              new Insets(1,1,1,1),
                                              0, //padx
                                              0);  //pady
    column.add(new FilePanel(actions),con);
    column.add(settingsPanel,con);
    column.add(new ControlsPanel(actions),con);
    column.add(statisticsPanel,con);
    // Only the last component gets vertical weight and fills both ways, so all spare height goes
    // to the memory panel and the rows above stay at the top.
    con.weighty = 1.0f;
    con.fill = GridBagConstraints.BOTH;
    column.add(new MemoryUsagePanel(1000),con);

    this.add(pointPanel,"Center");
    this.add(column,"East");
    // At this point there is no clusterer and the timer is idle, so load, clear, random, run and
    // step start enabled, while pause and stop start disabled.
    updateActions();
  }

  /**
   * Returns a menu bar of this panel's actions.
   */
  public JMenuBar getJMenuBar() {return new ClusterMenuBar(actions);}

  /**
   * Returns the algorithm selected in the settings.
   */
  public ClustererDescription getAlgorithm() {
    // The selected index is used directly into ALL, so the entries of the algorithm box must be in
    // the same order as ALL.
    return ClustererDescription.ALL[settingsPanel.getSelectedAlgorithm()];
  }

  /**
   * Writes the points to the given file by serialization.
   */
  protected void savePoints(File file) throws IOException {
    FileOutputStream out = new FileOutputStream(file);
    try {
      ObjectOutputStream objects = new ObjectOutputStream(out);
      // Writes a plain ArrayList copy of the points. Closing out in the finally block releases the
      // file even when writing throws.
      objects.writeObject(new ArrayList(points));
      objects.flush();
    }
    finally {
      out.close();
    }
  }

  /**
   * Replaces the points with those read from the given file. The points
   * stay as they were when the file cannot be read.
   */
  protected void loadPoints(File file) throws IOException, ClassNotFoundException {
    FileInputStream in = new FileInputStream(file);
    try {
      // The whole file is read before the points are touched, so a failed read or cast leaves them
      // as they were. Clearing and refilling happen under the list's lock, so no other holder of
      // the lock sees the list empty in between.
      Collection read = (Collection) new ObjectInputStream(in).readObject();
      synchronized(points) {
        points.clear();
        points.addAll(read);
      }
    }
    finally {
      in.close();
    }
    pointPanel.repaint();
  }

  // starts a clustering with the selected algorithm, or gives a message
  private boolean startClustering() {
    try {
      this.clusterer = getAlgorithm().createClusterer(points,settingsPanel.getNumClusters(),
                                                      settingsPanel.getSelectedMeasure());
    }
    catch (IllegalArgumentException e) {
      // The message comes from the argument check in Clusterer. For example, asking for 5 clusters
      // with 3 points ends here, with no clusterer set.
      JOptionPane.showMessageDialog(this,e.getMessage(),"Clusters",JOptionPane.ERROR_MESSAGE);
      return false;
    }
    this.steps = 0;
    // From here on the panel paints the clusterer's live cluster list, and point editing is off
    // until the clustering is stopped.
    pointPanel.setPoints(clusterer.getClusters());
    pointPanel.setEditable(false);
    settingsPanel.setSettingsEnabled(false);
    return true;
  }

  // makes one step, starting the clustering first if none is on
  private void step() {
    // Both the step action and the timer come here. The first step starts a clustering, and if
    // starting fails nothing is stepped.
    if (clusterer == null && !startClustering()) return;
    clusterer.step();
    this.steps++;
    statisticsPanel.setSteps(steps);
    statisticsPanel.setClusters(clusterer.getClusters().size());
    statisticsPanel.setCompactness(clusterer.getCompactness());
    // Stops the timer once finished, so that later ticks do not call step on a finished
    // clustering.
    if (clusterer.isFinished()) timer.stop();
    updateActions();
    pointPanel.repaint();
  }

  private void updateActions() {
    boolean on = clusterer != null;
    // Before a clustering starts, more is true, because run and step will start one.
    boolean more = !on || !clusterer.isFinished();
    actions.loadAction.setEnabled(!on);
    actions.clearAction.setEnabled(!on);
    actions.randomAction.setEnabled(!on);
    // Run and step are offered only while the timer is idle, and pause only while it runs.
    actions.runAction.setEnabled(more && !timer.isRunning());
    actions.stepAction.setEnabled(more && !timer.isRunning());
    actions.pauseAction.setEnabled(timer.isRunning());
    actions.stopAction.setEnabled(on);
  }

  /**
   * The actions of the menu bar and the panels.
   */
  final class Actions {

    final MyAction loadAction = new MyAction("Load","Load a pattern",null) {
      public void actionPerformed(ActionEvent e) {
        JFileChooser chooser = new JFileChooser();
        if (chooser.showOpenDialog(ClusterPanel.this) != JFileChooser.APPROVE_OPTION) return;
        try {
          loadPoints(chooser.getSelectedFile());
        }
        catch (Exception ex) {
          JOptionPane.showMessageDialog(ClusterPanel.this,"Couldn't load the pattern: " + ex,
                                        "Load",JOptionPane.ERROR_MESSAGE);
        }
      }
    };

    final MyAction saveAction = new MyAction("Save","Save the pattern",null) {
      public void actionPerformed(ActionEvent e) {
        JFileChooser chooser = new JFileChooser();
        if (chooser.showSaveDialog(ClusterPanel.this) != JFileChooser.APPROVE_OPTION) return;
        try {
          savePoints(chooser.getSelectedFile());
        }
        catch (Exception ex) {
          JOptionPane.showMessageDialog(ClusterPanel.this,"Couldn't save the pattern: " + ex,
                                        "Save",JOptionPane.ERROR_MESSAGE);
        }
      }
    };

    final MyAction exitAction = new MyAction("Exit","Exit the program",null) {
      public void actionPerformed(ActionEvent e) {
        System.exit(0);
      }
    };

    final MyAction clearAction = new MyAction("Clear","Remove all points",null) {
      public void actionPerformed(ActionEvent e) {
        points.clear();
        pointPanel.repaint();
      }
    };

    final MyAction randomAction = new MyAction("Random","Add a random pattern",null) {
      public void actionPerformed(ActionEvent e) {
        // Math.random() is below 1, so the product truncates to 0 through 3, giving 2 to 5
        // centres.
        int centres = 2 + (int) (Math.random() * 4);
        for (int i = 0; i < centres; i++) {
          Point centre = new Point();
          // Each centre adds 50 points, so one click adds 100 to 250 points.
          for (int j = 0; j < 50; j++) {
            points.add(new Point(centre,0.1f));
          }
        }
        pointPanel.repaint();
      }
    };

    final MyAction runAction = new MyAction("Run","Run the clustering",null) {
      public void actionPerformed(ActionEvent e) {
        // After a pause the clusterer is still set, so this resumes the same clustering rather
        // than starting a new one.
        if (clusterer == null && !startClustering()) return;
        timer.start();
        updateActions();
      }
    };

    final MyAction stepAction = new MyAction("Step","Make one clustering step",null) {
      public void actionPerformed(ActionEvent e) {
        step();
      }
    };

    final MyAction pauseAction = new MyAction("Pause","Pause the clustering",null) {
      public void actionPerformed(ActionEvent e) {
        timer.stop();
        updateActions();
      }
    };

    final MyAction stopAction = new MyAction("Stop","End the clustering",null) {
      public void actionPerformed(ActionEvent e) {
        timer.stop();
        clusterer = null;
        // The clusterer worked on its own copy of the points, so the original list is shown again
        // as it was before the clustering.
        pointPanel.setPoints(points);
        pointPanel.setEditable(true);
        settingsPanel.setSettingsEnabled(true);
        updateActions();
      }
    };

    final MyAction infoAction = new MyAction("Info","About the selected algorithm",null) {
      public void actionPerformed(ActionEvent e) {
        ClustererDescription desc = getAlgorithm();
        JOptionPane.showMessageDialog(ClusterPanel.this,desc.getDescription(),desc.getName(),
                                      JOptionPane.INFORMATION_MESSAGE);
      }
    };

    final MyAction aboutAction = new MyAction("About","About this program",null) {
      public void actionPerformed(ActionEvent e) {
        new SplashScreen("logo.gif",ClusterApplication.COPYRIGHT).showFor(3000);
      }
    };
  }
}
