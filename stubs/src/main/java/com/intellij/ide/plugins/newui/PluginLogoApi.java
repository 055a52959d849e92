// Stand-in for the host IDE platform's PluginLogoApi: only the members this project calls.
package com.intellij.ide.plugins.newui;

import com.intellij.ide.plugins.IdeaPluginDescriptor;

public class PluginLogoApi {
  /** The plug-in's logo: this stand-in has no images and answers a blank icon of the size. */
  public static javax.swing.Icon getIcon(IdeaPluginDescriptor descriptor, int width, int height, Object scaleContext) {
    return new javax.swing.ImageIcon(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_ARGB));
  }
}
