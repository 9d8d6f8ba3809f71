/*
 * Drives ClusterPanel through its actions as button presses would, reading its package-visible
 * fields to check which actions are enabled, what the point panel shows, and the statistics
 * labels. The first two tests run their bodies on the event dispatch thread. A file test saves and
 * reloads a random pattern and then feeds in a file that is not a pattern. The last test looks up
 * the splash image on the class path.
 */
package mkm.clustering.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.HeadlessException;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import mkm.clustering.graphics.Point;

public class ClusterPanelTest {

  private ClusterPanel panel;

  // runs on the event dispatch thread, as the program does, so the run timer cannot step between
  private void onEdt(Runnable r) throws Exception {
    try {
      // invokeAndWait blocks until the runnable has finished on the event thread, so its
      // assertions complete before the test returns.
      SwingUtilities.invokeAndWait(r);
    }
    catch (InvocationTargetException e) {
      throw (Exception) e.getCause();
    }
  }

  private String statistic(int row) {
    // Only odd indices are read: 1 for row 0, 3 for row 1 and 5 for row 2.
    return ((JLabel) panel.statisticsPanel.getComponent(2 * row + 1)).getText();
  }

  @Test
  public void stepRunPauseAndStopDriveTheClustering() throws Exception {
    onEdt(new Runnable() {
      public void run() {
        panel = new ClusterPanel();
        ClusterPanel.Actions a = panel.actions;
        // Before any clustering there is nothing to stop or pause, and the measure box starts
        // disabled.
        assertFalse(a.stopAction.isEnabled());
        assertFalse(a.pauseAction.isEnabled());
        assertFalse(panel.settingsPanel.measureBox.isEnabled());
        a.randomAction.actionPerformed(null);
        // A random pattern is expected to have at least 100 points.
        assertTrue(panel.points.size() >= 100);
        panel.settingsPanel.setNumClusters(3);

        // The first step starts clustering. The point panel then shows a separate three-element
        // collection, the statistics read step 1 and 3 clusters, and the actions that edit the
        // pattern are disabled.
        a.stepAction.actionPerformed(null);
        assertNotSame(panel.points, panel.pointPanel.getPoints());
        assertEquals(3, panel.pointPanel.getPoints().size());
        assertFalse(panel.pointPanel.isEditable());
        assertEquals("1", statistic(0));
        assertEquals("3", statistic(1));
        assertFalse(statistic(2).startsWith("0 "));
        assertTrue(a.stopAction.isEnabled());
        assertFalse(a.clearAction.isEnabled());
        assertFalse(a.randomAction.isEnabled());
        assertFalse(a.loadAction.isEnabled());

        // While running, pause is enabled and single steps are disabled; after pausing, the loop
        // steps by hand until stepping turns off, with a cap of 1000 steps.
        a.runAction.actionPerformed(null);
        assertTrue(a.pauseAction.isEnabled());
        assertFalse(a.stepAction.isEnabled());
        a.pauseAction.actionPerformed(null);
        assertFalse(a.pauseAction.isEnabled());
        for (int i = 0; i < 1000 && a.stepAction.isEnabled(); i++) {
          a.stepAction.actionPerformed(null);
        }
        // Once the clusterer has finished, stepping and running stay disabled and only stop
        // remains.
        assertFalse(a.stepAction.isEnabled());
        assertFalse(a.runAction.isEnabled());
        assertTrue(a.stopAction.isEnabled());

        // Stopping puts the original pattern back in the point panel, makes it editable again, and
        // re-enables the pattern actions.
        a.stopAction.actionPerformed(null);
        assertSame(panel.points, panel.pointPanel.getPoints());
        assertTrue(panel.pointPanel.isEditable());
        assertTrue(a.randomAction.isEnabled());
        assertTrue(a.stepAction.isEnabled());
        assertFalse(a.stopAction.isEnabled());
        a.clearAction.actionPerformed(null);
        assertEquals(0, panel.points.size());
      }
    });
  }

  @Test
  public void tooManyClustersStartsNothing() throws Exception {
    onEdt(new Runnable() {
      public void run() {
        panel = new ClusterPanel();
        // One point with two clusters breaks the rule that the number of clusters may not exceed
        // the number of points.
        panel.points.add(new Point());
        panel.settingsPanel.setNumClusters(2);
        // In a headless run, showing the error message throws HeadlessException; if nothing is
        // thrown, fail reports it.
        try {
          panel.actions.stepAction.actionPerformed(null);
          fail("no message");
        }
        catch (HeadlessException e) {
          // the message was about to be shown
        }
        // Nothing was started: the pattern is still shown and editable, and stop stays disabled.
        assertTrue(panel.pointPanel.isEditable());
        assertSame(panel.points, panel.pointPanel.getPoints());
        assertFalse(panel.actions.stopAction.isEnabled());
      }
    });
  }

  @Test
  public void patternsGoThroughFilesAndABadFileChangesNothing() throws Exception {
    // This test calls the panel directly, off the event thread, with no dialogs involved.
    panel = new ClusterPanel();
    panel.actions.randomAction.actionPerformed(null);
    List saved = new ArrayList(panel.points);
    // The temporary file is removed when the JVM exits.
    File file = File.createTempFile("pattern",".ser");
    file.deleteOnExit();
    panel.savePoints(file);
    panel.points.clear();
    panel.loadPoints(file);
    assertEquals(saved.size(),panel.points.size());
    // Comparing the first point's x assumes that saving and loading keep the points' order.
    assertEquals(((Point) saved.get(0)).getX(),((Point) new ArrayList(panel.points).get(0)).getX(),0.0f);

    // Plain text is not a serialized pattern, so loading it must throw and leave the previously
    // loaded points in place.
    FileWriter writer = new FileWriter(file);
    writer.write("not a pattern");
    writer.close();
    try {
      panel.loadPoints(file);
      fail("a bad file was read");
    }
    catch (Exception e) {
      assertEquals(saved.size(),panel.points.size());
    }
  }

  @Test
  public void splashImageIsFoundOnTheClassPath() {
    // A non-null icon shows that logo.gif was found as a resource.
    assertNotNull(GUIHelper.getImageIcon("logo.gif"));
  }
}
