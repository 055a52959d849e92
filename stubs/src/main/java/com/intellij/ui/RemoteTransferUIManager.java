// Stand-in for the host IDE platform's RemoteTransferUIManager: per-component marks of how a component goes to a remote client.
package com.intellij.ui;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.Key;
import javax.swing.JComponent;

public final class RemoteTransferUIManager {
  private static final String WELL_BE_CONTROLIZABLE = "RemoteTransferUIManager.wellBeControlizable";
  private static final String FORBID_BE_CONTROLIZATION = "RemoteTransferUIManager.forbidBeControlization";
  private static final String PAINTED_QUICKLY = "RemoteTransferUIManager.paintedQuickly";
  private static final Key<Boolean> EDITOR_FORBID_BE_CONTROLIZATION = Key.create("RemoteTransferUIManager.forbidBeControlization");

  public static boolean isWellBeControlizable(JComponent component) {
    return component.getClientProperty(WELL_BE_CONTROLIZABLE) == Boolean.TRUE;
  }

  public static boolean isBeControlizationForbiddenInLux(JComponent component) {
    return component.getClientProperty(FORBID_BE_CONTROLIZATION) == Boolean.TRUE;
  }

  public static boolean isBeControlizationForbiddenInLux(Editor editor) {
    return editor.getUserData(EDITOR_FORBID_BE_CONTROLIZATION) == Boolean.TRUE;
  }

  public static boolean isPaintedQuickly(JComponent component) {
    return component.getClientProperty(PAINTED_QUICKLY) == Boolean.TRUE;
  }
}
