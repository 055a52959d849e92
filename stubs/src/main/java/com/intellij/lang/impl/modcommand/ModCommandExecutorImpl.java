// Stand-in for the host IDE platform's ModCommandExecutorImpl: an error message fails, other commands are taken as done; nothing is applied to files here.
package com.intellij.lang.impl.modcommand;

import com.intellij.modcommand.ActionContext;
import com.intellij.modcommand.ModCommand;
import com.intellij.modcommand.ModCommandExecutor;
import com.intellij.modcommand.ModCompositeCommand;
import com.intellij.modcommand.ModDisplayMessage;
import com.intellij.openapi.editor.Editor;

public class ModCommandExecutorImpl implements ModCommandExecutor {
  @Override
  public void executeInteractively(ActionContext context, ModCommand command, Editor editor) {
    BatchExecutionResult result = executeInBatch(context, command);
    if (result instanceof Error error) System.err.println(error.message());
  }

  @Override
  public BatchExecutionResult executeInBatch(ActionContext context, ModCommand command) {
    if (command instanceof ModDisplayMessage message && message.kind() == ModDisplayMessage.MessageKind.ERROR) {
      return new Error(message.messageText());
    }
    if (command instanceof ModCompositeCommand composite) {
      for (ModCommand part : composite.commands()) {
        BatchExecutionResult result = executeInBatch(context, part);
        if (result != Result.SUCCESS) return result;
      }
    }
    return Result.SUCCESS;
  }
}
