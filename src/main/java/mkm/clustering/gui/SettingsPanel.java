/*
 * Settings form with labels in column 0 and controls in column 1: algorithm, distance measure,
 * cluster count and point size. Callers read the chosen indices and the typed count through the
 * getters. The measure box is enabled only when the algorithm reported by ClusterPanel allows a
 * measure. The slider writes straight to the static Point size and repaints the panel's point
 * panel.
 */
package mkm.clustering.gui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import mkm.clustering.graphics.Point;

final class SettingsPanel extends JPanel {
  
  protected final ClusterPanel panel;
  private WholeNumberField numClustersField;
  private JComboBox algoBox;
  protected JComboBox measureBox;
  private JSlider pointSizeSlider;
  
  protected SettingsPanel(ClusterPanel panel,ClustererDescription[] desc) {
    super();
    this.setLayout(new GridBagLayout());  
    this.panel = panel;
    this.setBorder(GUIHelper.createBorder("Settings"));
    
    // With gridx fixed and gridy RELATIVE, each label goes below the previous one. The second
    // constraint does the same in column 1, so the order of the adds pairs each control with its
    // label.
    GridBagConstraints con = new GridBagConstraints(0,
                                              GridBagConstraints.RELATIVE,
                                              1, //columns
                                              1, //rows
                                              0.0f, //column weight
                                              0.0f, //row weight
                                              GridBagConstraints.CENTER, //anchor
                                              GridBagConstraints.HORIZONTAL, //fill
                                              new Insets(1,1,1,1),
                                              0, //padx
                                              0);  //pady
    this.add(new JLabel("Algorithm"),con);
    this.add(new JLabel("Dist. Measure"),con); 
    this.add(new JLabel("Clusters"),con);  
    this.add(new JLabel("Point size"),con);                                         
    con = new GridBagConstraints(1,GridBagConstraints.RELATIVE,1,1,
                                 0.1f,0.0f,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,
                                 new Insets(1,1,1,1),0,0);
  
    algoBox = new JComboBox();
    // Names are added in desc order, so the index from getSelectedAlgorithm is a position in desc.
    for (int i = 0; i < desc.length; i++)
      algoBox.addItem(desc[i].getName());
    algoBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The enabled state comes from the algorithm the panel returns, not from the box's own
        // selection.
        measureBox.setEnabled(panel.getAlgorithm().isAllowsMeasure());
      }
    });
    this.add(algoBox,con);
      
    // The order here fixes getSelectedMeasure's values: 0 is single link, 1 is complete link, 2 is
    // average link.
    this.measureBox = new JComboBox(new String[] {"Single link",
                                                  "Complete link",
                                                  "Average link"});
    this.add(measureBox,con);
    
    this.numClustersField = new WholeNumberField(10,1);
    this.add(numClustersField,con);
    
    // Point size runs from 1 to 15 and starts at 3.
    this.pointSizeSlider = new JSlider(JSlider.HORIZONTAL,1,15,3); 
    this.pointSizeSlider.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        Point.setSize(((JSlider)e.getSource()).getValue());
        SettingsPanel.this.panel.pointPanel.repaint();
      } 
    });
    // The change listener fires only on later moves, so the starting value is applied here.
    Point.setSize(this.pointSizeSlider.getValue());
    Dimension ps = this.pointSizeSlider.getPreferredSize();
    // Fixes the preferred width at 70 pixels while keeping the preferred height, so the slider
    // does not widen column 1.
    ps.width = 70;
    this.pointSizeSlider.setPreferredSize(ps);
    this.add(this.pointSizeSlider,con);
  }
  
  /**
   * Returns which dist measure was selected.
   *
   * @return the selected index
   */
   
  public int getSelectedMeasure() {return this.measureBox.getSelectedIndex();}
   
  /**
   * Returns the number of clusters
   * that were typed in.
   *
   * @return the number of clusters
   */
  
  public int getNumClusters() {return this.numClustersField.getValue();}
  
  /**
   * Sets the number of clusters.
   *
   * @param numClus the number of clusters
   */
  
  public void setNumClusters(int numClus) {
    this.numClustersField.setValue(numClus);
  }
  
  /**
   * Returns which algorithm was selected.
   *
   * @return the selected index
   */
  
  public int getSelectedAlgorithm() {return this.algoBox.getSelectedIndex();}
  
  /**
   * The measure box is changed only when the current algorithm allows a measure, so re-enabling
   * leaves it disabled otherwise. The point-size slider is never affected.
   */
  protected void setSettingsEnabled(boolean enabled) {
    this.algoBox.setEnabled(enabled);
    if (this.panel.getAlgorithm().isAllowsMeasure())
      this.measureBox.setEnabled(enabled);
    this.numClustersField.setEnabled(enabled);
  }
}
