// Stand-in for the host IDE platform's UISettings: the font rendering settings this project reads.
package com.intellij.ide.ui

import java.awt.RenderingHints

object UISettings {
  val ideAntialiasing: AntialiasingType = AntialiasingType.GREYSCALE

  val editorAntialiasing: AntialiasingType = AntialiasingType.GREYSCALE

  private val editorFractionalMetricsEnabled: Boolean = false

  val editorFractionalMetricsHint: Any
    get() = if (editorFractionalMetricsEnabled) RenderingHints.VALUE_FRACTIONALMETRICS_ON else RenderingHints.VALUE_FRACTIONALMETRICS_OFF
}
