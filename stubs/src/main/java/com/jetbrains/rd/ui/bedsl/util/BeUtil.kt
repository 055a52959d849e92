// Stand-in for the rd UI BeUtil: only the members this project calls.
package com.jetbrains.rd.ui.bedsl.util

import com.intellij.openapi.ui.popup.Balloon
import com.jetbrains.rd.ide.model.BePopupPosition

object BeUtil {
  // A scaled size back at the default scale; sizes are not scaled in this build (JBInsets keep their values)
  fun descale(value: Int): Int = value

  fun toBePosition(position: Balloon.Position?): BePopupPosition? = when (position) {
    Balloon.Position.below -> BePopupPosition.Below
    Balloon.Position.above -> BePopupPosition.Above
    Balloon.Position.atLeft -> BePopupPosition.AtLeft
    Balloon.Position.atRight -> BePopupPosition.AtRight
    null -> null
  }
}
