// Stand-in for the host IDE platform's JBPanel: only the members this project calls.
package com.intellij.ui.components;

import java.awt.LayoutManager;

public class JBPanel<T extends JBPanel<T>> extends javax.swing.JPanel {
  public JBPanel() {
  }

  public JBPanel(LayoutManager layout) {
    super(layout);
  }
}
