// Stand-in for the host IDE platform's EditMemorySettingsServiceImpl: writes a memory option into the user VM options file.
package com.intellij.diagnostic;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class EditMemorySettingsServiceImpl {
  public Path getUserOptionsFile() {
    return VMOptions.getUserOptionsFile();
  }

  public void save(VMOptions.MemoryKind option, int value) {
    Path file = getUserOptionsFile();
    if (file == null) return;
    try {
      List<String> lines = Files.exists(file) ? new ArrayList<>(Files.readAllLines(file)) : new ArrayList<>();
      String prefix = "-" + option.option;
      lines.removeIf(line -> line.trim().startsWith(prefix));
      lines.add(prefix + value + "m");
      Files.write(file, lines);
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
