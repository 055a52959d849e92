// Stand-in for the host IDE platform's DnDManager: where components register as drag sources and drop targets.
package com.intellij.ide.dnd;

import javax.swing.JComponent;

public class DnDManager {
  private static final DnDManager instance = new DnDManager();

  public static DnDManager getInstance() {
    return instance;
  }

  public void registerSource(DnDSource source, JComponent component) {
  }

  public void registerTarget(DnDTarget target, JComponent component) {
  }
}
