// Stand-in for the host IDE platform's IdeGraphicsEnvironment: the screen configuration containing a rectangle.
package com.intellij.platform.impl.toolkit;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

public class IdeGraphicsEnvironment {
  private static final IdeGraphicsEnvironment instance = new IdeGraphicsEnvironment();

  public static IdeGraphicsEnvironment getInstance() {
    return instance;
  }

  /** None without screens (headless). */
  public GraphicsConfiguration findGraphicsConfigurationFor(Rectangle bounds) {
    if (GraphicsEnvironment.isHeadless()) return null;
    for (GraphicsDevice device : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
      GraphicsConfiguration configuration = device.getDefaultConfiguration();
      if (configuration.getBounds().intersects(bounds)) return configuration;
    }
    return null;
  }
}
