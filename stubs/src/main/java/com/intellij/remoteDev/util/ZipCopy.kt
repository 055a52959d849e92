// Stand-in for the remote-dev zip helper: copies every entry of a zip file under a prefix.
package com.intellij.remoteDev.util

import com.intellij.util.io.Compressor
import java.nio.file.Path
import java.util.zip.ZipInputStream

fun Compressor.Zip.addAllFromZip(zip: Path, prefix: String) {
  ZipInputStream(zip.toFile().inputStream()).use { input ->
    while (true) {
      val entry = input.nextEntry ?: break
      if (!entry.isDirectory) addFile("$prefix/${entry.name}", input)
    }
  }
}
