// Stand-in for the host IDE platform's DnDManager: the drag sources and drop targets of components.
package com.intellij.ide.dnd;

import java.util.Map;
import java.util.WeakHashMap;
import javax.swing.JComponent;

public class DnDManager {
  private static final DnDManager instance = new DnDManager();

  private final Map<JComponent, DnDSource> sources = new WeakHashMap<>();
  private final Map<JComponent, DnDTarget> targets = new WeakHashMap<>();

  public static DnDManager getInstance() {
    return instance;
  }

  public synchronized void registerSource(DnDSource source, JComponent component) {
    sources.put(component, source);
  }

  public synchronized void registerTarget(DnDTarget target, JComponent component) {
    targets.put(component, target);
  }

  public synchronized DnDSource getSource(JComponent component) {
    return sources.get(component);
  }

  public synchronized DnDTarget getTarget(JComponent component) {
    return targets.get(component);
  }
}
