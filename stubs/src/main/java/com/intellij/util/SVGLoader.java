// Stand-in for the host IDE platform's SVGLoader: only the members this project calls.
package com.intellij.util;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Loads images. This stand-in has no SVG renderer: it reads the formats the JDK reads and answers null for others. */
public class SVGLoader {
  public static Image load(InputStream stream, float scale) throws IOException {
    return javax.imageio.ImageIO.read(stream);
  }

  public static Image load(URL url, float scale) throws IOException {
    try (InputStream stream = url.openStream()) {
      return load(stream, scale);
    }
  }
}
