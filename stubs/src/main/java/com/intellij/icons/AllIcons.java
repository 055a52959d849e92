// Stand-in for the host IDE platform's AllIcons: only the members this project calls.
package com.intellij.icons;

public class AllIcons {
  /** A blank 16x16 icon: this stand-in has no images. */
  private static javax.swing.Icon emptyIcon() {
    return new javax.swing.ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB));
  }

  public static class Toolwindows {
    public static final javax.swing.Icon ToolWindowProject = emptyIcon();
  }

  public static class Actions {
    public static final javax.swing.Icon Back = emptyIcon();
  }

  public static class General {
    public static final javax.swing.Icon ContextHelp = emptyIcon();
    public static final javax.swing.Icon ArrowDown = emptyIcon();
    public static final javax.swing.Icon ArrowRight = emptyIcon();
    public static final javax.swing.Icon NotificationWarning = emptyIcon();
    public static final javax.swing.Icon SuccessLogin = emptyIcon();
  }

  public static class Plugins {
    public static final javax.swing.Icon Disabled = emptyIcon();
    public static final javax.swing.Icon PluginLogo = emptyIcon();
  }
}
