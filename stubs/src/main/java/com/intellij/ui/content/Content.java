// Stand-in for the host IDE platform's Content: a tab of a tool window.
package com.intellij.ui.content;

import javax.swing.JComponent;

public interface Content {
  String getDisplayName();

  JComponent getComponent();
}
