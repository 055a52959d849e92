/*
 * Measures character advances of the UI, editor and monospaced fonts on the host and publishes
 * them through a RemoteControlSession, keyed by font type, style, size, monitor scale and
 * rendering hints. initialize wires display, look-and-feel, editor color and registry listeners
 * that all lead to updateFontMetrics, which rebuilds the full RemoteTextRenderingProperties from
 * getTextRenderingProperties and records the keys it sent. During painting,
 * onMisSizedTextRendering collects keys that were not covered into scheduledMetricsKeys and defers
 * one batch per burst to sendMetricsIfNotYet, which measures only keys missing from
 * sentMetricsKeys and fires them through additionalFontMetrics. The companion object turns the
 * packed string table into the registry names, font names and log texts used by these methods.
 */
package com.jetbrains.thinclient.unattendedHost

import com.intellij.ide.ui.AntialiasingType
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettings
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.colors.EditorColorsListener
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.FontFamilyService
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.AppUIUtil
import com.intellij.util.ui.UIUtil
import com.jetbrains.JBR
import com.jetbrains.codeWithMe.model.CharacterAdvances
import com.jetbrains.codeWithMe.model.FontMetrics
import com.jetbrains.codeWithMe.model.FontMetricsKey
import com.jetbrains.codeWithMe.model.FontType
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteTextRenderingProperties
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsAwtHint
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsEnabled
import com.jetbrains.rd.platform.codeWithMe.lux.textAntiAliasingHintToLx
import com.jetbrains.rd.platform.codeWithMe.lux.toAwtHint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import java.awt.Font
import java.awt.Graphics2D
import java.awt.GraphicsEnvironment
import java.awt.RenderingHints
import java.awt.font.FontRenderContext
import java.awt.geom.AffineTransform
import javax.swing.SwingUtilities
import javax.swing.UIManager
import kotlin.math.roundToInt
import sun.java2d.SunGraphicsEnvironment

/**
 * Logger shared by every method of the class; sendMetricsIfNotYet builds its debug message lazily
 * inside the lambda.
 */
private val logger = logger<ThinClientFontMetricsReporter>()

class ThinClientFontMetricsReporter : ThinClientFontMetricsReporterBase {
  // Runtime accessor used by captureMetrics both to obtain font metrics for a FontRenderContext
  // and to read single code point widths from them.
  private val fontMetricsAccessor = JBR.getFontMetricsAccessor()

  private val graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment() as SunGraphicsEnvironment
  // Distinct, sorted horizontal scale factors of all screens; empty until updateMonitorScales
  // runs, and every value set here triggers updateFontMetrics through the advise in initialize.
  private val monitorScales: Property<List<Double>> = Property(emptyList())

  /** Keys whose metrics were already sent to the client. */
  private val sentMetricsKeys = mutableSetOf<FontMetricsKey>()

  /** Keys already scheduled to be computed and sent, but it should happen later. */
  private val scheduledMetricsKeys = mutableSetOf<FontMetricsKey>()

  // Sets up every trigger that recomputes the metrics; all subscriptions are bound to the given
  // lifetime.
  override fun initialize(lifetime: Lifetime, session: RemoteControlSession) {
    // The Long literal is truncated to Int and used as the shared key argument of every
    // decodeString call in this method; each call's id and seed pick and unmask one table entry.
    val stringKey = 101011225231632L.toInt()
    // The message bus connection and both registry listeners hang off this nested disposable, so
    // they are released when the session lifetime ends.
    val disposable = lifetime.createNestedDisposable()
    // Screen changes can add, remove or rescale monitors; the scale list is re-read on the EDT,
    // and a new value flows into monitorScales.
    addDisplayChangeListener(lifetime) {
      UIUtil.invokeLaterIfNeeded { updateMonitorScales() }
    }
    // Scales are filled before subscribing, so any recomputation triggered after the subscription
    // measures with the real screens rather than the empty initial list.
    updateMonitorScales()
    monitorScales.advise(lifetime) { updateFontMetrics(session) }

    // Look-and-feel and editor color scheme changes can swap the UI or editor fonts, so both
    // topics trigger a full recomputation.
    val connection = ApplicationManager.getApplication().messageBus.connect(disposable)
    connection.subscribe(LafManagerListener.TOPIC, LafManagerListener { updateFontMetrics(session) })
    connection.subscribe(EditorColorsManager.TOPIC, EditorColorsListener { updateFontMetrics(session) })
    // Registry callbacks may arrive off the EDT; the recomputation is moved there with
    // invokeOnEdt.
    Registry.get(decodeString(2110603934, 2110592529, stringKey)).addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        AppUIUtil.invokeOnEdt { updateFontMetrics(session) }
      }
    }, disposable)

    Registry.get(decodeString(2110603935, -2110589162, stringKey)).addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        AppUIUtil.invokeOnEdt { updateFontMetrics(session) }
      }
    }, disposable)
  }

  // Does nothing unless the registry flag looked up here is set (default false); otherwise
  // replaces the session's whole text rendering state in one set call.
  private fun updateFontMetrics(session: RemoteControlSession) {
    if (!Registry.`is`(decodeString(321785551, 321793817, 74775058812279L.toInt()), false)) {
      return
    }

    val textRenderingProperties = getTextRenderingProperties()
    session.textRenderingProperties.set(textRenderingProperties)
    // Clearing first forgets keys sent earlier through additionalFontMetrics, so a later mis-sized
    // report for such a key measures and sends it again.
    sentMetricsKeys.clear()
    sentMetricsKeys.addAll(textRenderingProperties.fontMetrics.map { it.key })
  }

  // Computes two hint sets: the known set from the current-scope antialiasing key (false) and the
  // adjusted fractional metrics value, and the unknown set from the current-scope key (true) and
  // the editor fractional metrics hint. Both sets are logged and returned with every captured
  // FontMetrics.
  private fun getTextRenderingProperties(): RemoteTextRenderingProperties {
    val stringKey = 130901217426305L.toInt()
    // Local snapshot shadows the property, so every font in this pass is measured against the same
    // scale list.
    val monitorScales = monitorScales.value

    val knownTextAntiAliasingHint = AntialiasingType.getKeyForCurrentScope(false)
    val knownFractionalMetricsHint = AppUIUtil.getAdjustedFractionalMetricsValue()

    val unknownTextAntiAliasingHint = AntialiasingType.getKeyForCurrentScope(true)
    val unknownFractionalMetricsHint = UISettings.editorFractionalMetricsHint

    val knownTextAntiAliasing = knownTextAntiAliasingHint!!.textAntiAliasingHintToLx()
    val knownFractionalMetrics = knownFractionalMetricsHint.fractionalMetricsEnabled()
    val unknownTextAntiAliasing = unknownTextAntiAliasingHint!!.textAntiAliasingHintToLx()
    val unknownFractionalMetrics = unknownFractionalMetricsHint.fractionalMetricsEnabled()
    logger.info(decodeString(795818000, -795816303, stringKey) + knownTextAntiAliasing +
                decodeString(795818007, -795807415, stringKey) + knownFractionalMetrics +
                decodeString(795818006, -795834173, stringKey) + unknownTextAntiAliasing +
                decodeString(795818005, -795820757, stringKey) + unknownFractionalMetrics +
                decodeString(795818004, -795822236, stringKey) + monitorScales)

    // Yields, for each monitor scale, one primary entry plus variants when hint sets differ.
    // Example with scales [1.0, 2.0] and both hints differing: Editor gives 3 per scale (6 total),
    // UI gives 2 per scale (4), Monospaced gives 1 per scale (2). An empty scale list yields an
    // empty result.
    fun captureMetricsForScales(
      fontType: FontType,
      font: Font,
      fontStyle: Int,
      fontSize: Float,
    ): List<FontMetrics> {
      val result = mutableListOf<FontMetrics>()
      for (monitorScale in monitorScales) {
        val transform = AffineTransform.getScaleInstance(monitorScale, monitorScale)
        // Editor fonts are measured primarily with the unknown hint set; UI and Monospaced fonts
        // use the known set.
        val textAntiAliasingHint = if (fontType == FontType.Editor) unknownTextAntiAliasingHint else knownTextAntiAliasingHint
        val fractionalMetricsHint = if (fontType == FontType.Editor) unknownFractionalMetricsHint else knownFractionalMetricsHint
        result.add(captureMetrics(fontType, font, fontStyle, fontSize, transform, textAntiAliasingHint!!, fractionalMetricsHint))

        // When the two hint sets differ, also capture the variants measured with the other combination.
        if (fontType != FontType.Monospaced && unknownFractionalMetricsHint != knownFractionalMetricsHint ||
            fontType == FontType.Editor && unknownTextAntiAliasingHint != knownTextAntiAliasingHint) {
          // Known antialiasing is paired with the known fractional metrics for Editor, giving the
          // fully known combination, and with the unknown fractional metrics for UI.
          val otherFractionalMetricsHint = if (fontType == FontType.Editor) knownFractionalMetricsHint else unknownFractionalMetricsHint
          result.add(captureMetrics(fontType, font, fontStyle, fontSize, transform, knownTextAntiAliasingHint!!, otherFractionalMetricsHint))
        }
        // Only for Editor with both hints differing: adds known antialiasing with unknown
        // fractional metrics, so three of the four combinations are covered.
        if (fontType == FontType.Editor && unknownTextAntiAliasingHint != knownTextAntiAliasingHint &&
            unknownFractionalMetricsHint != knownFractionalMetricsHint) {
          result.add(captureMetrics(fontType, font, fontStyle, fontSize, transform, knownTextAntiAliasingHint!!, unknownFractionalMetricsHint))
        }
      }
      return result
    }

    // Base UI font; besides the UI metrics, its size2D feeds the editor size set and
    // aiPanelDefaultFontSize.
    val font = UIManager.getFont(decodeString(795818011, -795832010, stringKey))

    val uiFontProperties = run {
      // When the UI font is not the one family expected here, no UI metrics are sent and the
      // reason is only logged; return@run leaves just this block.
      if (font.name != decodeString(795818010, -795819201, stringKey)) {
        logger.info(decodeString(795818015, -795827244, stringKey))
        return@run emptyList<FontMetrics>()
      }

      // Each (size, style) pair is measured at every scale. Example base 13: 14 plain, 13 bold, 13
      // plain, 12 plain, 11 plain and 9 plain.
      val uiFontVariants = typicallyUsedFontVariants(font.size2D).flatMap { (fontSize, fontStyle) ->
        val scaledFont = font.deriveFont(fontStyle, fontSize)
        captureMetricsForScales(
          FontType.UI,
          scaledFont,
          fontStyle,
          fontSize
        )
      }

      logger.info(decodeString(795818009, -795814729, stringKey) + font.name +
                  decodeString(795818008, -795816518, stringKey) + uiFontVariants.map { it.key.fontSize }.distinct())
      uiFontVariants
    }

    val editorFontProperties = run {
      // Editor metrics follow the global scheme's font preferences, including its regular and bold
      // subfamilies.
      val fontPreferences = EditorColorsManager.getInstance().globalScheme.fontPreferences
      val fontFace = fontPreferences.fontFamily
      // Editor metrics are skipped, with only a log line, unless the scheme's family equals the
      // name expected here.
      if (fontFace != decodeString(795818012, -795828876, stringKey)) {
        logger.info(decodeString(795817984, -795830662, stringKey))
        return@run emptyList<FontMetrics>()
      }

      // A set removes repeated sizes. Example: editor 13 and UI 13 give {13, 14}, since the third
      // entry rounds 14.3 to 14.
      val fontSizes = (setOf(fontPreferences.getSize2D(fontFace), font.size2D, aiPanelDefaultFontSize(font.size2D)))
      val regularSubFamily = fontPreferences.regularSubFamily
      val boldSubFamily = fontPreferences.boldSubFamily

      // Styles 0..3 are the AWT PLAIN, BOLD, ITALIC and BOLD|ITALIC values, each resolved through
      // FontFamilyService with the scheme's subfamilies.
      val editorFontVariants = fontSizes.flatMap { fontSize ->
        (0..3).flatMap { fontStyle ->
          val scaledFont = FontFamilyService.getFont(fontFace, regularSubFamily, boldSubFamily, fontStyle, fontSize)
          captureMetricsForScales(
            FontType.Editor,
            scaledFont,
            fontStyle,
            fontSize
          )
        }
      }
      logger.info(decodeString(795817986, 795812655, stringKey) + fontFace +
                  decodeString(795817985, -795813691, stringKey) + fontSizes)
      editorFontVariants
    }

    val monospaceFontProperties = run {
      // Only the plain style at the monospaced font's own size is measured, giving one entry per
      // monitor scale.
      val monospacedFont = UIManager.getFont(decodeString(795817991, 795814511, stringKey))
      val monospacedFontSize = monospacedFont.size2D
      if (monospacedFont.name != decodeString(795817990, 795832264, stringKey)) {
        logger.info(decodeString(795817988, -795822742, stringKey))
        return@run emptyList<FontMetrics>()
      }

      val monospaceFont = captureMetricsForScales(
        FontType.Monospaced,
        monospacedFont,
        Font.PLAIN,
        monospacedFontSize
      )
      logger.info(decodeString(795817989, 795805990, stringKey) + monospacedFontSize)
      monospaceFont
    }

    // The known hints come first, then the unknown ones; the metrics list is UI, editor, then
    // monospaced entries.
    return RemoteTextRenderingProperties(
      knownTextAntiAliasing,
      knownFractionalMetrics,
      unknownTextAntiAliasing,
      unknownFractionalMetrics,
      uiFontProperties + editorFontProperties + monospaceFontProperties
    )
  }

  // Reads scaleX of each screen's default transform. Example: screens at 2.0, 1.0 and 2.0 give
  // [1.0, 2.0].
  private fun updateMonitorScales() {
    monitorScales.value = graphicsEnvironment.screenDevices.map { device ->
      device.defaultConfiguration.defaultTransform.scaleX
    }.distinct().sorted()
  }

  // Scales by 1.1 and rounds to a whole size: 13 becomes 14.3, then 14; 12 becomes 13.2, then 13.
  private fun aiPanelDefaultFontSize(baseUiFontSize: Float): Float {
    return (baseUiFontSize * 1.1f).roundToInt().toFloat()
  }

  // Sizes are relative to the UI font size, so a change of that size changes every entry here.
  private fun typicallyUsedFontVariants(baseUiFontSize: Float): List<Pair<Float, Int>> = listOf(
    aiPanelDefaultFontSize(baseUiFontSize) to Font.PLAIN,
    baseUiFontSize to Font.BOLD,
    baseUiFontSize to Font.PLAIN,
    baseUiFontSize - 1 to Font.PLAIN,
    baseUiFontSize - 2 to Font.PLAIN,
    baseUiFontSize - 4 to Font.PLAIN,
  )

  // Builds a FontRenderContext from the scale transform and both hints, records advances for code
  // points 0..127 as 128 floats, and adds advances of one CJK and one Hangul character. The key
  // stores the transform's scaleX as Float and the hints in their model forms.
  private fun captureMetrics(
    fontType: FontType,
    font: Font,
    fontStyle: Int,
    fontSize: Float,
    transform: AffineTransform,
    antialiasingHint: Any,
    fractionalMetricsHint: Any,
  ): FontMetrics {
    val renderContext = FontRenderContext(transform, antialiasingHint, fractionalMetricsHint)
    val metrics = fontMetricsAccessor.getMetrics(font, renderContext)
    val characterAdvances = (0..127).map { codePoint ->
      fontMetricsAccessor.codePointWidth(metrics, codePoint)
    }.toFloatArray()

    // Editor fonts are wrapped with UIUtil.getFontWithFallback before the two non-ASCII characters
    // are measured; other font types use the font as is.
    val fontForUnknownChars = if (fontType == FontType.Editor) UIUtil.getFontWithFallback(font) else font
    val metricsForUnknownChars = fontMetricsAccessor.getMetrics(fontForUnknownChars, renderContext)
    val unknownCharCjk = 0x4E00 // CJK unified ideograph
    val unknownCharHangul = 0xAC00 // Hangul syllable

    val unknownCharAdvance0 = fontMetricsAccessor.codePointWidth(metricsForUnknownChars, unknownCharCjk)
    val unknownCharAdvance1 = fontMetricsAccessor.codePointWidth(metricsForUnknownChars, unknownCharHangul)

    return FontMetrics(
      FontMetricsKey(
        fontType = fontType,
        style = fontStyle,
        fontSize = fontSize,
        monitorScale = transform.scaleX.toFloat(),
        antiAliasing = antialiasingHint.textAntiAliasingHintToLx(),
        fractionalMetrics = fractionalMetricsHint.fractionalMetricsEnabled()
      ),
      CharacterAdvances(
        characterAdvances,
        unknownCharAdvance0,
        unknownCharAdvance1
      )
    )
  }

  // Called with the Graphics2D that drew text of the wrong size; gated by a registry flag that
  // defaults to false. Only three font families, compared by name, map to a FontType; any other
  // family is ignored.
  override fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D) {
    val stringKey = 48649227276175L.toInt()
    if (!Registry.`is`(decodeString(-132740094, -132724990, stringKey), false)) {
      return
    }

    val font = g.font
    val family = font.family ?: return
    val fontType = when (family) {
      decodeString(-132740033, -132712609, stringKey) -> FontType.Editor
      decodeString(-132740036, -132718192, stringKey) -> FontType.Monospaced
      decodeString(-132740035, -132712319, stringKey) -> FontType.UI
      else -> return
    }

    // The key is built from the painted font, the device's default scale and the hints currently
    // on g, mirroring the fields captureMetrics fills.
    val key = FontMetricsKey(
      fontType = fontType,
      style = font.style,
      fontSize = font.size2D,
      monitorScale = g.deviceConfiguration.defaultTransform.scaleX.toFloat(),
      antiAliasing = g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING).textAntiAliasingHintToLx(),
      fractionalMetrics = g.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS).fractionalMetricsEnabled(),
    )

    // Emptiness must be read before add: it shows whether a batch was already pending before this
    // key joined.
    val keysCollectionIsAlreadyEmpty = scheduledMetricsKeys.isEmpty()
    val keyAdded = scheduledMetricsKeys.add(key)

    // A key already waiting in the current batch adds nothing.
    if (!keyAdded) return

    // Only the first key of a batch schedules the sending; later keys join the pending batch.
    if (keysCollectionIsAlreadyEmpty) {
      // The deferred task sends the whole set, then clears it, so the next report opens a new
      // batch.
      SwingUtilities.invokeLater {
        sendMetricsIfNotYet(session, scheduledMetricsKeys)
        scheduledMetricsKeys.clear()
      }
    }
  }

  // sentMetricsKeys.add doubles as the check: false means the key was already sent, which is only
  // logged. New keys are measured and all are fired together in one event; nothing is fired when
  // none are new.
  private fun sendMetricsIfNotYet(session: RemoteControlSession, keys: Collection<FontMetricsKey>) {
    val stringKey = 26105614294468L.toInt()
    val fontMetricsToCompute = mutableListOf<FontMetrics>()

    for (key in keys) {
      if (sentMetricsKeys.add(key)) {
        // The font is rebuilt from current settings per type, not taken from the Graphics2D that
        // reported it.
        val font = when (key.fontType) {
          FontType.UI -> {
            val font = UIManager.getFont(decodeString(-803053965, -803046256, stringKey))
            font.deriveFont(key.style, key.fontSize)
          }
          FontType.Editor -> {
            val fontPreferences = EditorColorsManager.getInstance().globalScheme.fontPreferences
            // The family name is the fixed one from decodeString, while the subfamilies come from
            // the global scheme.
            FontFamilyService.getFont(decodeString(-803053964, -803068652, stringKey),
                                      fontPreferences.regularSubFamily,
                                      fontPreferences.boldSubFamily,
                                      key.style,
                                      key.fontSize)
          }
          FontType.Monospaced -> {
            val font = UIManager.getFont(decodeString(-803053968, 803067065, stringKey))
            font.deriveFont(key.style, key.fontSize)
          }
        }

        val monitorScale = key.monitorScale
        // Rebuilds the AWT transform and hints from the key, so captureMetrics sees the same
        // values a full update would pass.
        val transform = AffineTransform.getScaleInstance(monitorScale.toDouble(), monitorScale.toDouble())
        val antialiasingHint = key.antiAliasing.toAwtHint()
        val fractionalMetricsHint = key.fractionalMetrics.fractionalMetricsAwtHint()

        val fontMetrics = captureMetrics(key.fontType, font, key.style, key.fontSize, transform, antialiasingHint, fractionalMetricsHint)
        logger.info(decodeString(-803053967, -803063089, stringKey) + key)
        fontMetricsToCompute.add(fontMetrics)
      }
      else {
        logger.debug { decodeString(-803053954, 803061710, stringKey) + key + decodeString(-803053953, -803075421, stringKey) }
      }
    }

    if (fontMetricsToCompute.isNotEmpty()) {
      session.additionalFontMetrics.fire(fontMetricsToCompute)
    }
  }

  companion object {
    /**
     * encodedStrings is filled once at class initialization; decodedStrings holds the decoded form
     * of each entry, filled on first use.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    private val decodedStrings = arrayOfNulls<String>(45)

    // Splits the packed blobs into length-prefixed chunks and removes each blob's XOR mask.
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(45)
      var count = 0
      // Each triple gives a blob, the length of its first chunk and that blob's key; after each
      // chunk the next character holds the length of the following chunk.
      for ((blob, firstLength, blobKey) in listOf(Triple("", 70, 19), Triple("", 2, 96))) {
        var length = firstLength
        // Starting at -1 with a pre-increment puts the first chunk at 0 and each later chunk one
        // past its length character.
        var position = -1
        while (true) {
          position++
          val chars = blob.substring(position, position + length).toCharArray()
          var index = 0
          do {
            // The per-character mask cycles through seven values by index and is combined with the
            // blob key before the XOR.
            val mask = when (index % 7) {
              0 -> 121; 1 -> 32; 2 -> 52; 3 -> 40; 4 -> 108; 5 -> 12; else -> 68
            }
            chars[index] = (chars[index].code xor (blobKey xor mask)).toChar()
            index++
          } while (index < chars.size)
          // Chunks from both blobs are stored consecutively, so table indices run across blob
          // boundaries.
          strings[count++] = String(chars).intern()
          position += length
          if (position >= blob.length) break
          length = blob[position].code
        }
      }
      return strings
    }

    // Decodes an entry of the string table on first use and caches the result.
    private fun decodeString(id: Int, seed: Int, key: Int): String {
      // The table index is id xor key xor a constant, cut to 16 bits; it must fall below 45 for
      // the arrays to be indexed.
      val index = (id xor key xor 0xffff8392.toInt()) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The first character's low byte selects a base value through a fixed 256-entry mapping.
      val base = when (chars[0].code and 0xff) {
        0 -> 80; 1 -> 156; 2 -> 211; 3 -> 0; 4 -> 118; 5 -> 170; 6 -> 61; 7 -> 55
        8 -> 88; 9 -> 208; 10 -> 95; 11 -> 147; 12 -> 18; 13 -> 2; 14 -> 242; 15 -> 244
        16 -> 117; 17 -> 181; 18 -> 157; 19 -> 220; 20 -> 58; 21 -> 161; 22 -> 205; 23 -> 74
        24 -> 79; 25 -> 222; 26 -> 49; 27 -> 201; 28 -> 165; 29 -> 126; 30 -> 246; 31 -> 130
        32 -> 206; 33 -> 77; 34 -> 236; 35 -> 103; 36 -> 34; 37 -> 56; 38 -> 171; 39 -> 94
        40 -> 180; 41 -> 247; 42 -> 54; 43 -> 81; 44 -> 168; 45 -> 190; 46 -> 162; 47 -> 163
        48 -> 221; 49 -> 134; 50 -> 226; 51 -> 216; 52 -> 30; 53 -> 223; 54 -> 45; 55 -> 72
        56 -> 254; 57 -> 145; 58 -> 225; 59 -> 3; 60 -> 140; 61 -> 89; 62 -> 52; 63 -> 69
        64 -> 124; 65 -> 114; 66 -> 158; 67 -> 249; 68 -> 106; 69 -> 102; 70 -> 96; 71 -> 199
        72 -> 164; 73 -> 178; 74 -> 173; 75 -> 105; 76 -> 116; 77 -> 38; 78 -> 218; 79 -> 255
        80 -> 78; 81 -> 138; 82 -> 187; 83 -> 64; 84 -> 166; 85 -> 5; 86 -> 68; 87 -> 132
        88 -> 224; 89 -> 42; 90 -> 141; 91 -> 12; 92 -> 174; 93 -> 75; 94 -> 217; 95 -> 207
        96 -> 172; 97 -> 25; 98 -> 57; 99 -> 119; 100 -> 152; 101 -> 142; 102 -> 26; 103 -> 122
        104 -> 48; 105 -> 15; 106 -> 87; 107 -> 150; 108 -> 238; 109 -> 155; 110 -> 36; 111 -> 84
        112 -> 123; 113 -> 204; 114 -> 183; 115 -> 202; 116 -> 195; 117 -> 188; 118 -> 82; 119 -> 193
        120 -> 245; 121 -> 32; 122 -> 27; 123 -> 148; 124 -> 22; 125 -> 239; 126 -> 154; 127 -> 120
        128 -> 252; 129 -> 23; 130 -> 213; 131 -> 20; 132 -> 215; 133 -> 185; 134 -> 8; 135 -> 110
        136 -> 192; 137 -> 100; 138 -> 53; 139 -> 66; 140 -> 214; 141 -> 13; 142 -> 149; 143 -> 83
        144 -> 250; 145 -> 227; 146 -> 253; 147 -> 235; 148 -> 144; 149 -> 90; 150 -> 135; 151 -> 65
        152 -> 6; 153 -> 198; 154 -> 44; 155 -> 107; 156 -> 248; 157 -> 4; 158 -> 91; 159 -> 241
        160 -> 175; 161 -> 210; 162 -> 129; 163 -> 37; 164 -> 169; 165 -> 104; 166 -> 28; 167 -> 186
        168 -> 97; 169 -> 111; 170 -> 219; 171 -> 121; 172 -> 41; 173 -> 16; 174 -> 19; 175 -> 60
        176 -> 59; 177 -> 194; 178 -> 196; 179 -> 179; 180 -> 24; 181 -> 136; 182 -> 14; 183 -> 237
        184 -> 159; 185 -> 47; 186 -> 151; 187 -> 228; 188 -> 251; 189 -> 212; 190 -> 85; 191 -> 67
        192 -> 73; 193 -> 108; 194 -> 231; 195 -> 160; 196 -> 115; 197 -> 35; 198 -> 98; 199 -> 21
        200 -> 109; 201 -> 9; 202 -> 146; 203 -> 1; 204 -> 40; 205 -> 86; 206 -> 127; 207 -> 125
        208 -> 139; 209 -> 232; 210 -> 11; 211 -> 17; 212 -> 240; 213 -> 92; 214 -> 33; 215 -> 167
        216 -> 128; 217 -> 99; 218 -> 189; 219 -> 7; 220 -> 76; 221 -> 191; 222 -> 230; 223 -> 43
        224 -> 143; 225 -> 101; 226 -> 93; 227 -> 153; 228 -> 133; 229 -> 197; 230 -> 131; 231 -> 50
        232 -> 177; 233 -> 209; 234 -> 29; 235 -> 203; 236 -> 46; 237 -> 51; 238 -> 62; 239 -> 112
        240 -> 200; 241 -> 71; 242 -> 39; 243 -> 184; 244 -> 234; 245 -> 113; 246 -> 233; 247 -> 176
        248 -> 31; 249 -> 243; 250 -> 137; 251 -> 63; 252 -> 10; 253 -> 182; 254 -> 70; else -> 229
      }
      // Two 8-bit masks come from the low and second bytes of seed xor key, each reduced by base
      // and wrapped into 0..255: a byte of 10 with base 30 gives -20, then 236.
      val mixed = seed xor key
      var evenMask = (mixed and 0xff) - base
      if (evenMask < 0) {
        evenMask += 256
      }
      var oddMask = ((mixed and 0xffff) ushr 8) - base
      if (oddMask < 0) {
        oddMask += 256
      }
      // Even and odd positions use separate masks; after each character its mask is rotated right
      // by 3 within 8 bits and XORed with the just-unmasked character, so each output depends on
      // all earlier characters of the same parity.
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenMask).toChar()
          evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddMask).toChar()
          oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[position].code) and 0xff
        }
      }
      // The interned result is cached by index, so each entry is unmasked at most once.
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
