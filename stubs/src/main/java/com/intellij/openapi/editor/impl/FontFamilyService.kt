// Stand-in for the host IDE platform's FontFamilyService: a font of a family in a style and size.
package com.intellij.openapi.editor.impl

import java.awt.Font

object FontFamilyService {
  /** The sub-family names are not used: the family's font in the AWT style is returned. */
  @JvmStatic
  fun getFont(family: String, regularSubFamily: String?, boldSubFamily: String?, style: Int, size: Float): Font =
    Font(family, style, 1).deriveFont(style, size)
}
