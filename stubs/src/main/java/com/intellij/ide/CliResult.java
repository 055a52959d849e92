// Stand-in for the host IDE platform's CliResult: the exit code and message of a command line.
package com.intellij.ide;

public final class CliResult {
  public static final CliResult OK = new CliResult(0, null);

  private final int returnCode;
  private final String message;

  public CliResult(int returnCode, String message) {
    this.returnCode = returnCode;
    this.message = message;
  }

  public int getReturnCode() {
    return returnCode;
  }

  public String getMessage() {
    return message;
  }
}
