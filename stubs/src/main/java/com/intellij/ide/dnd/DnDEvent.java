// Stand-in for the host IDE platform's DnDEvent: a drag in progress.
package com.intellij.ide.dnd;

import java.awt.Point;

public interface DnDEvent {
  Object getAttachedObject();

  DnDAction getAction();

  Point getPoint();

  void setDropPossible(boolean possible);
}
