// Stand-in for the host IDE platform's PathManager: the config directory under the user's home.
package com.intellij.openapi.application;

import java.nio.file.Path;

public final class PathManager {
  /** The config directory the IDE was started with, before any per-client override. */
  public static Path getOriginalConfigDir() {
    return getConfigDir();
  }

  public static Path getLogDir() {
    return Path.of(System.getProperty("idea.log.path", getConfigDir().resolve("log").toString()));
  }

  public static Path getConfigDir() {
    return Path.of(System.getProperty("idea.config.path", System.getProperty("user.home") + "/.config/remote-dev"));
  }

  public static String getLogPath() {
    return getLogDir().toString();
  }
}
