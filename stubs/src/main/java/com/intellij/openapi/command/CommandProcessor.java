// Stand-in for the host IDE platform's CommandProcessor: the command running now, if any.
package com.intellij.openapi.command;

public class CommandProcessor {
  private static final CommandProcessor instance = new CommandProcessor();
  private volatile String currentCommandName;
  private volatile boolean undoTransparentActionInProgress;

  public static CommandProcessor getInstance() {
    return instance;
  }

  public String getCurrentCommandName() {
    return currentCommandName;
  }

  public boolean isUndoTransparentActionInProgress() {
    return undoTransparentActionInProgress;
  }

  public void executeCommand(String name, Runnable command) {
    String previous = currentCommandName;
    currentCommandName = name;
    try {
      command.run();
    }
    finally {
      currentCommandName = previous;
    }
  }

  public void runUndoTransparentAction(Runnable action) {
    boolean previous = undoTransparentActionInProgress;
    undoTransparentActionInProgress = true;
    try {
      action.run();
    }
    finally {
      undoTransparentActionInProgress = previous;
    }
  }
}
