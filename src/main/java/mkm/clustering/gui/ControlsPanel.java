/*
 * Builds the bordered "Controls" panel of seven buttons, each bound to an action from
 * ClusterPanel.Actions. Each action is handed its own button through setComponent, so it can later
 * move focus to it. The buttons sit in a two-column GridBagLayout in this order: random and clear,
 * step and run, pause and stop, then info across both columns. Pause starts disabled.
 */
package mkm.clustering.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;

final class ControlsPanel extends JPanel {

  protected ControlsPanel(ClusterPanel.Actions actions) {
    super();
    this.setLayout(new GridBagLayout());
    this.setBorder(GUIHelper.createBorder("Controls"));

    JButton randomButton = new JButton(actions.randomAction);
    // setComponent gives the action the button that its requestComponentFocusInWindow targets; if
    // it is not set, that call returns false.
    actions.randomAction.setComponent(randomButton);
    randomButton.setMnemonic('D');
    JButton clearButton = new JButton(actions.clearAction);
    actions.clearAction.setComponent(clearButton);
    clearButton.setMnemonic('C');
    JButton stepButton = new JButton(actions.stepAction);
    actions.stepAction.setComponent(stepButton);
    stepButton.setMnemonic('S');
    JButton runButton = new JButton(actions.runAction);
    actions.runAction.setComponent(runButton);
    runButton.setMnemonic('R');
    JButton pauseButton = new JButton(actions.pauseAction);
    actions.pauseAction.setComponent(pauseButton);
    pauseButton.setMnemonic('P');
    pauseButton.setEnabled(false);
    JButton stopButton = new JButton(actions.stopAction);
    actions.stopAction.setComponent(stopButton);
    stopButton.setMnemonic('T');
    JButton infoButton = new JButton(actions.infoAction);
    actions.infoAction.setComponent(infoButton);
    infoButton.setMnemonic('I');
   
    // A column weight of 1.0 with fill BOTH makes the two columns share any extra width equally,
    // and every button stretches to fill its cell.
    GridBagConstraints con = new GridBagConstraints(0,
                                                  0,
                                                  1, //columns
                                                  1, //rows
                                                  1.0f, //column weight
                                                  0.0f, //row weight
                                                  GridBagConstraints.CENTER, //anchor
                                                  GridBagConstraints.BOTH, //fill
                                                  new Insets(1,1,1,1),
                                                  0, //padx
                                                  0);  //pady          
    con.gridy = 0;
    this.add(randomButton,con);
    // With gridx RELATIVE, each add goes directly right of the last component in the same row, or
    // to column 0 when the row is still empty, so every gridy change starts a new row.
    con.gridx = GridBagConstraints.RELATIVE;
    this.add(clearButton,con);
    con.gridy = 1;
    this.add(stepButton,con);
    this.add(runButton,con);
    con.gridy = 2;
    this.add(pauseButton,con);
    this.add(stopButton,con);
    con.gridy = 3;
    // A gridwidth of 2 makes the info button span both columns of the last row.
    con.gridwidth = 2;
    this.add(infoButton,con);
  }
}
