// Stand-in for the host IDE platform's AppUIUtil: only the members this project calls.
package com.intellij.ui;

public class AppUIUtil {
  /** Runs the action on the event dispatch thread, now when already there. */
  public static void invokeOnEdt(Runnable runnable) {
    com.intellij.util.ui.UIUtil.invokeLaterIfNeeded(runnable);
  }

  /** The fractional metrics hint the UI renders with: on when the system property says so. */
  public static Object getAdjustedFractionalMetricsValue() {
    return Boolean.getBoolean("idea.ui.fractional.metrics")
           ? java.awt.RenderingHints.VALUE_FRACTIONALMETRICS_ON
           : java.awt.RenderingHints.VALUE_FRACTIONALMETRICS_OFF;
  }


  /** The application icon at the given size: this stand-in has no image and answers a blank icon. */
  public static javax.swing.Icon loadApplicationIcon(com.intellij.ui.scale.ScaleContext context, int size) {
    return new javax.swing.ImageIcon(new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_ARGB));
  }
}
