// Stand-in for the host IDE platform's AntialiasingType: the text anti-aliasing hint for the UI or the editor.
package com.intellij.ide.ui

import java.awt.RenderingHints

enum class AntialiasingType(val hint: Any) {
  SUBPIXEL(RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB),
  GREYSCALE(RenderingHints.VALUE_TEXT_ANTIALIAS_ON),
  OFF(RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

  companion object {
    /** The hint for the editor ([inEditor]) or for the rest of the UI, from the UI settings. */
    @JvmStatic
    fun getKeyForCurrentScope(inEditor: Boolean): Any? =
      (if (inEditor) UISettings.editorAntialiasing else UISettings.ideAntialiasing).hint
  }
}
