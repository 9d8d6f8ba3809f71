/*
 * Two-column label grid showing the step count, the current number of clusters and compactness as
 * a percentage. All three setters are synchronized because they share one StringBuffer, which each
 * one clears before building its text. Compactness turns red when it falls below the previous
 * value and blue otherwise.
 */
package mkm.clustering.gui;

import java.awt.Color;
import java.awt.GridLayout;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;

final class StatisticsPanel extends JPanel {
  
  private JLabel compactnessLabel;
  private JLabel currentClustersLabel;
  private JLabel totalStepsLabel;
  /**
   * Holds the last compactness for the colour comparison; starting at 0, the first non-negative
   * value shows blue.
   */
  private float oldComp = 0.0f;
  private StringBuffer buffer = new StringBuffer();
  private DecimalFormat compactnessFormat = new DecimalFormat();
  
  protected StatisticsPanel() {
    super();
    
    // Exactly five decimals; for example, 0.123456 is shown as 12.34560 % with the locale's
    // separators.
    compactnessFormat.setMaximumFractionDigits(5);
    compactnessFormat.setMinimumFractionDigits(5);
    
    this.setLayout(new GridLayout(0,2));
    this.setBorder(GUIHelper.createBorder("Statistics"));
    
    totalStepsLabel = new JLabel("0");
    this.add(new JLabel("Steps"));
    this.add(totalStepsLabel);
    
    currentClustersLabel = new JLabel("0");
    this.add(new JLabel("Current clusters"));
    this.add(currentClustersLabel);
    
    compactnessLabel = new JLabel("0 %");
    this.add(new JLabel("Compactness"));
    this.add(compactnessLabel);
  }
  
  protected synchronized void setCompactness(float comp) {
    if (comp < this.oldComp)
      this.compactnessLabel.setForeground(Color.RED);
    else 
      this.compactnessLabel.setForeground(Color.BLUE);
    this.oldComp = comp;
    // Clears text left by an earlier call; the synchronized setters keep two calls from
    // interleaving in the shared buffer.
    if (this.buffer.length() > 0) this.buffer.delete(0,this.buffer.length());
    this.buffer.append(this.compactnessFormat.format(100.0f * comp));
    this.buffer.append(" %");
    this.compactnessLabel.setText(this.buffer.toString());
  }
  
  protected synchronized void setClusters(int numClus) {
    if (this.buffer.length() > 0) this.buffer.delete(0,this.buffer.length());
    this.buffer.append(numClus);
    this.currentClustersLabel.setText(this.buffer.toString());
  }
  
  protected synchronized void setSteps(int steps) {
    if (this.buffer.length() > 0) this.buffer.delete(0,this.buffer.length());
    this.buffer.append(steps);
    this.totalStepsLabel.setText(this.buffer.toString());
  }
}
