// Stand-in for the host IDE platform's DnDEvent: a drag in progress.
package com.intellij.ide.dnd;

public interface DnDEvent {
  Object getAttachedObject();
}
