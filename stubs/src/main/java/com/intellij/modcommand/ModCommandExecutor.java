// Stand-in for the host IDE platform's ModCommandExecutor.
package com.intellij.modcommand;

import com.intellij.openapi.editor.Editor;

public interface ModCommandExecutor {
  sealed interface BatchExecutionResult permits Result, Error {
  }

  enum Result implements BatchExecutionResult { SUCCESS, INTERACTIVE, NOTHING, CONFLICTS, ABORT }

  record Error(String message) implements BatchExecutionResult {
  }

  void executeInteractively(ActionContext context, ModCommand command, Editor editor);

  BatchExecutionResult executeInBatch(ActionContext context, ModCommand command);
}
