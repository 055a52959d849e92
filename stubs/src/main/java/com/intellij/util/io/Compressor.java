// Stand-in for the host IDE platform's Compressor: writes entries into a zip file.
package com.intellij.util.io;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public abstract class Compressor implements Closeable {
  public static class Zip extends Compressor {
    private final ZipOutputStream out;

    public Zip(File file) throws IOException {
      this(file.toPath());
    }

    public Zip(Path file) throws IOException {
      out = new ZipOutputStream(Files.newOutputStream(file));
    }

    public void addFile(String entryName, Path file) throws IOException {
      try (InputStream in = Files.newInputStream(file)) {
        addFile(entryName, in);
      }
    }

    public void addFile(String entryName, InputStream content) throws IOException {
      out.putNextEntry(new ZipEntry(entryName));
      content.transferTo(out);
      out.closeEntry();
    }

    public void addDirectory(String prefix, Path directory) throws IOException {
      try (var files = Files.walk(directory)) {
        for (Path file : (Iterable<Path>)files.filter(Files::isRegularFile)::iterator) {
          addFile(prefix + "/" + directory.relativize(file).toString().replace(File.separatorChar, '/'), file);
        }
      }
    }

    @Override
    public void close() throws IOException {
      out.close();
    }
  }
}
