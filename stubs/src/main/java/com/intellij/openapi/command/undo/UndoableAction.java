// Stand-in for the host IDE platform's UndoableAction.
package com.intellij.openapi.command.undo;

public interface UndoableAction {
  void undo();

  void redo();

  DocumentReference[] getAffectedDocuments();

  default boolean isGlobal() {
    return false;
  }
}
