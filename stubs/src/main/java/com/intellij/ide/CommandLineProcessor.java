// Stand-in for the host IDE platform's CommandLineProcessor: an external command line gets a result at once.
package com.intellij.ide;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class CommandLineProcessor {
  public record Result(CompletableFuture<CliResult> future) {
  }

  public static Result processExternalCommandLine(List<String> args, String currentDirectory) {
    return new Result(CompletableFuture.completedFuture(CliResult.OK));
  }
}
