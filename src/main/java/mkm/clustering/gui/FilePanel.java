/*
 * Stacks the load, save and about buttons in one column. Load and save are added only when
 * constructing a JFileChooser succeeds; otherwise only the about button is shown.
 */
package mkm.clustering.gui;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

final class FilePanel extends JPanel {

  protected FilePanel(ClusterPanel.Actions actions) {
    super();
    this.setLayout(new GridLayout(0,1));
    this.setBorder(GUIHelper.createBorder("File"));

    JButton loadButton = new JButton(actions.loadAction);
    loadButton.setMnemonic('L');
    JButton saveButton = new JButton(actions.saveAction);
    saveButton.setMnemonic('V');
    JButton aboutButton = new JButton(actions.aboutAction);
    aboutButton.setMnemonic('B');

    // load/save buttons are only offered if a JFileChooser can be created
    try {
      new JFileChooser();
      this.add(loadButton);
      this.add(saveButton);
    }
    catch (Exception e) {}
     
    this.add(aboutButton);
  }
}
