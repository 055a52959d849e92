// Stand-in for the host IDE platform's Restarter: where the arguments a restart would use are set; nothing restarts here.
package com.intellij.util;

import java.util.List;

public final class Restarter {
  public static void setMainAppArgs(List<String> args) {
  }
}
