// Stand-in for the host IDE platform's CliResult: the exit code and message of a command line.
package com.intellij.ide;

public final class CliResult {
  public static final CliResult OK = new CliResult(0, null);

  public CliResult(int returnCode, String message) {
  }
}
