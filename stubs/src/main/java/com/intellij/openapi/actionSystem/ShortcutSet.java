// Stand-in for the host IDE platform's ShortcutSet: key strokes that run an action.
package com.intellij.openapi.actionSystem;

import javax.swing.KeyStroke;

public interface ShortcutSet {
  KeyStroke[] getKeyStrokes();
}
