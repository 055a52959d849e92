// Stand-in for the host IDE platform's DnDSource: a component drags start from.
package com.intellij.ide.dnd;

import java.awt.Point;
import java.awt.dnd.DragSourceDropEvent;

public interface DnDSource {
  boolean canStartDragging(DnDAction action, Point dragOrigin);

  DnDDragStartBean startDragging(DnDAction action, Point dragOrigin);

  default void dragDropEnd(DnDEvent dragEvent, DragSourceDropEvent dropEvent) {
  }
}
