// Stand-in for the host IDE platform's AppMode: the run mode, set from the command-line arguments.
package com.intellij.idea;

import java.util.List;

public final class AppMode {
  private static volatile boolean remoteDevHost;

  public static void setFlags(List<String> args) {
    remoteDevHost = args.contains("remoteDevHost");
  }

  public static boolean isRemoteDevHost() {
    return remoteDevHost;
  }
}
