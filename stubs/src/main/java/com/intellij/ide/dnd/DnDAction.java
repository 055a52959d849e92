// Stand-in for the host IDE platform's DnDAction.
package com.intellij.ide.dnd;

public enum DnDAction {
  ADD, COPY, MOVE, LINK
}
