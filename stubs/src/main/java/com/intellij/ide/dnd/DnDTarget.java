// Stand-in for the host IDE platform's DnDTarget: a component drags are dropped on.
package com.intellij.ide.dnd;

public interface DnDTarget {
}
