// Stand-in for the host IDE platform's PathManager: the config directory under the user's home.
package com.intellij.openapi.application;

import java.nio.file.Path;

public final class PathManager {
  public static Path getConfigDir() {
    return Path.of(System.getProperty("idea.config.path", System.getProperty("user.home") + "/.config/remote-dev"));
  }
}
