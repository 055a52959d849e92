// Stand-in for the host IDE platform's UISettings: the font rendering settings this project reads.
package com.intellij.ide.ui

import java.awt.RenderingHints

object UISettings {
  @Volatile
  var ideAntialiasing: AntialiasingType = AntialiasingType.GREYSCALE

  @Volatile
  var editorAntialiasing: AntialiasingType = AntialiasingType.GREYSCALE

  @Volatile
  var editorFractionalMetricsEnabled: Boolean = false

  val editorFractionalMetricsHint: Any
    get() = if (editorFractionalMetricsEnabled) RenderingHints.VALUE_FRACTIONALMETRICS_ON else RenderingHints.VALUE_FRACTIONALMETRICS_OFF
}
