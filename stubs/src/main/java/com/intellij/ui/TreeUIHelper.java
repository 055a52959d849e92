// Stand-in for the host IDE platform's TreeUIHelper: speed search is the JTree's own prefix search here.
package com.intellij.ui;

import javax.swing.JTree;

public class TreeUIHelper {
  private static final TreeUIHelper instance = new TreeUIHelper();

  public static TreeUIHelper getInstance() {
    return instance;
  }

  public void installTreeSpeedSearch(JTree tree) {
  }
}
