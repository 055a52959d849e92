// Stand-in for the host IDE platform's CommandProcessor: the command running now, if any (nothing runs commands here).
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
}
