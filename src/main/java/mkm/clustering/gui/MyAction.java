/*
 * Base for the GUI's actions. It stores the name, tooltip and small icon as action values, and it
 * can hold one component that subclasses may ask to take keyboard focus.
 */
package mkm.clustering.gui;

import java.awt.Component;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

abstract class MyAction extends AbstractAction {
  
  private Component component;
    
  protected MyAction(String name, String shortDesc, Icon icon) {
    this.setValues(name,shortDesc,icon);   
  }
  
  protected void setValues(String name, String shortDesc, Icon icon) {
    this.putValue(Action.NAME,name);
    this.putValue(Action.SHORT_DESCRIPTION,shortDesc);
    this.putValue(Action.SMALL_ICON,icon);
  }
  
  protected boolean requestComponentFocusInWindow() {
    // Returns false without requesting focus when no component has been set.
    return (this.component != null) ? this.component.requestFocusInWindow() : false;
  }
  
  protected void setComponent(Component component) {
    this.component = component;
  }
}
