// Stand-in for the host IDE platform's VMOptions: the VM options files named by system properties.
package com.intellij.diagnostic;

import java.nio.file.Path;

public final class VMOptions {
  public enum MemoryKind {
    HEAP("Xmx"), MIN_HEAP("Xms"), METASPACE("XX:MaxMetaspaceSize="), DIRECT_BUFFERS("XX:MaxDirectMemorySize="), CODE_CACHE("XX:ReservedCodeCacheSize=");

    public final String option;

    MemoryKind(String option) {
      this.option = option;
    }
  }

  public static Path getPlatformOptionsFile() {
    String path = System.getProperty("jb.vmOptionsFile");
    return path == null ? null : Path.of(path);
  }

  public static Path getUserOptionsFile() {
    String path = System.getProperty("jb.vmOptionsFile.user");
    return path == null ? null : Path.of(path);
  }
}
