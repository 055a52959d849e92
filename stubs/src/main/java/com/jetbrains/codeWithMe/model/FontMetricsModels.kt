// Stand-in for the generated font metrics models a frontend reports to its backend.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.LxTextAntiAliasing
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

enum class FontType { UI, Editor, Monospaced }

data class FontMetricsKey(
  val fontType: FontType,
  val style: Int,
  val fontSize: Float,
  val monitorScale: Float,
  val antiAliasing: LxTextAntiAliasing,
  val fractionalMetrics: Boolean,
)

class CharacterAdvances(asciiAdvances: FloatArray, unknownCharAdvance0: Float, unknownCharAdvance1: Float)

class FontMetrics(val key: FontMetricsKey, advances: CharacterAdvances)

class RemoteTextRenderingProperties(
  knownTextAntiAliasing: LxTextAntiAliasing,
  knownFractionalMetrics: Boolean,
  unknownTextAntiAliasing: LxTextAntiAliasing,
  unknownFractionalMetrics: Boolean,
  val fontMetrics: List<FontMetrics>,
)

class RemoteControlSession {
  val textRenderingProperties: Property<RemoteTextRenderingProperties?> = Property(null)
  val additionalFontMetrics: Signal<List<FontMetrics>> = Signal()
}
