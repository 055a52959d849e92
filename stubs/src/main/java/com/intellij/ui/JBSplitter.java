// Stand-in for the host IDE platform's JBSplitter: a panel holding two components.
package com.intellij.ui;

import java.awt.BorderLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class JBSplitter extends JPanel {
  private JComponent first;
  private JComponent second;

  public JBSplitter() {
    super(new BorderLayout());
  }

  public void setFirstComponent(JComponent component) {
    first = component;
    add(component, BorderLayout.WEST);
  }

  public void setSecondComponent(JComponent component) {
    second = component;
    add(component, BorderLayout.CENTER);
  }

  public JComponent getFirstComponent() {
    return first;
  }

  public JComponent getSecondComponent() {
    return second;
  }
}
