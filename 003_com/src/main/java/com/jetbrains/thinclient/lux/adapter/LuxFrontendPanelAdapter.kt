/*
 * Connects a Swing `LuxFrontendPanel` to a remote `LxPanel` model in both directions. The model's
 * size limits, preferred size and cursor are advised in `init` and applied to the panel. The
 * panel's size, screen position, visibility and graphics configuration are written back into the
 * model. Each local component in the model is bound through the first matching
 * `LuxFrontendLocalComponentBinder` and added to the panel for that entry's lifetime. Size writes
 * go out either at once or through a `MergingUpdateQueue` whose span follows a registry value, and
 * every received or sent change is reported to `signalListeners`.
 */
package com.jetbrains.thinclient.lux.adapter

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.diagnostic.traceThrowable
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.platform.split.connection.stats.model.WireStatsMode
import com.intellij.platform.split.connection.stats.entity.model.EntityStatistics
import com.intellij.util.ui.UIUtil
import com.jetbrains.rd.framework.impl.startAndAdviseSuccess
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.ide.model.LxWindow
import com.jetbrains.rd.platform.codeWithMe.lux.fromLx
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import com.jetbrains.thinclient.unattendedHost.toModel
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class LuxFrontendPanelAdapter(
  private val lifetime: com.jetbrains.rd.util.lifetime.Lifetime,
  private val panel: com.jetbrains.thinclient.lux.swing.LuxFrontendPanel,
  private val model: LxPanel,
) {
  companion object {
    /**
     * Holds the 55 raw entries produced by the companion `init`, indexed by slot; `decodedStrings`
     * is a parallel cache of the same size that `decodeString` fills one slot at a time.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    // Unpacks the string table: two packed blocks, each chunk is preceded by its length
    init {
      val strings = arrayOfNulls<String>(55)
      var count = 0
      var packed = ""
      // The first block starts with a fixed chunk length of 8 and mask 10; when it runs out, the
      // loop switches to the second block with chunk length 29 and mask 15.
      var chunkLength = 8
      var mask = 10
      var lastBlock = false
      var position = -1
      while (true) {
        position++
        val chars = packed.substring(position, position + chunkLength).toCharArray()
        for (j in chars.indices) {
          // The salt cycles with period 7 over the character position inside the chunk, so the
          // same character at positions 0 and 7 gets the same xor value, `mask xor 103`.
          val salt = when (j % 7) {
            0 -> 103
            1 -> 49
            2 -> 18
            3 -> 107
            4 -> 106
            5 -> 117
            else -> 103
          }
          chars[j] = (chars[j].code xor (mask xor salt)).toChar()
        }
        // Entries are stored in reading order across both blocks; `count` must stay below 55 or
        // the array store throws.
        strings[count++] = String(chars).intern()
        position += chunkLength
        // After a chunk, the next character of the block is read as the length of the following
        // chunk; when the block is used up, the loop either stops after the second block or moves
        // on to it.
        if (position < packed.length) {
          chunkLength = packed[position].code
          continue
        }
        if (lastBlock) {
          break
        }
        packed = ""
        chunkLength = 29
        mask = 15
        lastBlock = true
        position = -1
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(55)
    }

    // Resolves an entry of the string table and caches the result
    private fun decodeString(index: Int, key: Int, seed: Int): String {
      // The slot is `index xor seed xor 0x1e8a`, masked to 16 bits, and must fall in 0..54. For
      // example, if `index xor seed` equals `0x1e8a xor 3`, the slot is 3.
      val slot = (index xor seed xor 0x1e8a) and 0xffff
      // Decoding runs only on the first request for a slot; later calls return the cached,
      // interned string.
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the entry's first character selects an offset from a 256-entry table.
        // The same offset is then subtracted from both key bytes.
        val offset = when (chars[0].code and 0xff) {
          0 -> 178
          1 -> 67
          2 -> 120
          3 -> 155
          4 -> 171
          5 -> 206
          6 -> 216
          7 -> 207
          8 -> 208
          9 -> 16
          10 -> 159
          11 -> 65
          12 -> 106
          13 -> 127
          14 -> 11
          15 -> 185
          16 -> 255
          17 -> 55
          18 -> 198
          19 -> 182
          20 -> 179
          21 -> 90
          22 -> 184
          23 -> 157
          24 -> 240
          25 -> 86
          26 -> 144
          27 -> 220
          28 -> 158
          29 -> 134
          30 -> 213
          31 -> 109
          32 -> 96
          33 -> 154
          34 -> 172
          35 -> 124
          36 -> 204
          37 -> 150
          38 -> 0
          39 -> 74
          40 -> 188
          41 -> 28
          42 -> 18
          43 -> 12
          44 -> 47
          45 -> 241
          46 -> 84
          47 -> 7
          48 -> 14
          49 -> 236
          50 -> 167
          51 -> 181
          52 -> 79
          53 -> 153
          54 -> 94
          55 -> 175
          56 -> 5
          57 -> 132
          58 -> 170
          59 -> 95
          60 -> 108
          61 -> 56
          62 -> 40
          63 -> 200
          64 -> 9
          65 -> 189
          66 -> 149
          67 -> 68
          68 -> 254
          69 -> 128
          70 -> 226
          71 -> 246
          72 -> 131
          73 -> 231
          74 -> 228
          75 -> 156
          76 -> 87
          77 -> 191
          78 -> 141
          79 -> 143
          80 -> 209
          81 -> 190
          82 -> 45
          83 -> 176
          84 -> 193
          85 -> 77
          86 -> 62
          87 -> 130
          88 -> 107
          89 -> 135
          90 -> 139
          91 -> 46
          92 -> 245
          93 -> 99
          94 -> 129
          95 -> 252
          96 -> 39
          97 -> 161
          98 -> 237
          99 -> 112
          100 -> 58
          101 -> 197
          102 -> 235
          103 -> 238
          104 -> 31
          105 -> 221
          106 -> 232
          107 -> 76
          108 -> 92
          109 -> 101
          110 -> 230
          111 -> 97
          112 -> 50
          113 -> 223
          114 -> 247
          115 -> 152
          116 -> 136
          117 -> 211
          118 -> 25
          119 -> 98
          120 -> 34
          121 -> 10
          122 -> 1
          123 -> 117
          124 -> 4
          125 -> 51
          126 -> 2
          127 -> 122
          128 -> 118
          129 -> 113
          130 -> 19
          131 -> 69
          132 -> 60
          133 -> 180
          134 -> 177
          135 -> 148
          136 -> 253
          137 -> 54
          138 -> 100
          139 -> 186
          140 -> 15
          141 -> 183
          142 -> 212
          143 -> 91
          144 -> 72
          145 -> 227
          146 -> 229
          147 -> 35
          148 -> 249
          149 -> 251
          150 -> 174
          151 -> 52
          152 -> 24
          153 -> 81
          154 -> 88
          155 -> 173
          156 -> 78
          157 -> 43
          158 -> 244
          159 -> 164
          160 -> 49
          161 -> 83
          162 -> 195
          163 -> 20
          164 -> 187
          165 -> 215
          166 -> 57
          167 -> 71
          168 -> 138
          169 -> 151
          170 -> 146
          171 -> 17
          172 -> 192
          173 -> 36
          174 -> 248
          175 -> 217
          176 -> 21
          177 -> 219
          178 -> 85
          179 -> 168
          180 -> 133
          181 -> 116
          182 -> 23
          183 -> 61
          184 -> 210
          185 -> 64
          186 -> 29
          187 -> 59
          188 -> 123
          189 -> 169
          190 -> 38
          191 -> 104
          192 -> 22
          193 -> 142
          194 -> 66
          195 -> 126
          196 -> 250
          197 -> 73
          198 -> 145
          199 -> 32
          200 -> 243
          201 -> 222
          202 -> 8
          203 -> 30
          204 -> 196
          205 -> 42
          206 -> 125
          207 -> 119
          208 -> 162
          209 -> 166
          210 -> 205
          211 -> 194
          212 -> 165
          213 -> 199
          214 -> 75
          215 -> 33
          216 -> 6
          217 -> 121
          218 -> 160
          219 -> 102
          220 -> 82
          221 -> 37
          222 -> 48
          223 -> 26
          224 -> 105
          225 -> 44
          226 -> 114
          227 -> 3
          228 -> 70
          229 -> 203
          230 -> 80
          231 -> 89
          232 -> 242
          233 -> 239
          234 -> 140
          235 -> 234
          236 -> 201
          237 -> 63
          238 -> 202
          239 -> 224
          240 -> 13
          241 -> 110
          242 -> 111
          243 -> 93
          244 -> 163
          245 -> 214
          246 -> 41
          247 -> 27
          248 -> 53
          249 -> 115
          250 -> 137
          251 -> 225
          252 -> 147
          253 -> 103
          254 -> 233
          else -> 218
        }
        // `key xor seed` supplies two key bytes: the low byte for even positions and the next byte
        // for odd positions. The subtraction wraps modulo 256, so a low byte of 10 with offset 178
        // gives 10 - 178 = -168, plus 256 = 88.
        val mixed = key xor seed
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions keep separate running keys. After each character, its key is
        // rotated right by 3 within 8 bits (1 becomes 0x20) and xored with the decoded character,
        // so every key depends on all earlier characters of the same parity.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }

  /**
   * Every instance is built with a fresh `Any()` identity, but `canEat` accepts any other
   * `ResizeUpdate`, so the queue collapses pending resizes into one. `run` reads the panel size
   * only when it runs on the EDT, so the latest size is the one sent.
   */
  private inner class ResizeUpdate() : com.intellij.util.ui.update.Update(Any()) {

    override fun run() {
      launchOnEDT {
        doUpdateSizeForModel()
      }
    }

    override fun canEat(update: com.intellij.util.ui.update.Update): Boolean {
      return update is LuxFrontendPanelAdapter.ResizeUpdate
    }

  }

  /**
   * Looked up through `getInstance()` on every access rather than stored in a field.
   */
  private val clientService: com.jetbrains.thinclient.lux.LuxClientService
      get() = com.jetbrains.thinclient.lux.LuxClientService.getInstance()

  private val logger = com.intellij.openapi.diagnostic.Logger.getInstance(com.jetbrains.thinclient.lux.adapter.LuxFrontendPanelAdapter::class.java)

  /**
   * The category name is a table entry followed by this class's name. It is used only for
   * `traceThrowable` calls that record the call stack of outgoing model writes.
   */
  private val paranoidLogger = com.intellij.openapi.diagnostic.Logger.getInstance(decodeString(383379750 + 27257, -383379750 - 6671, 26405842341137L.toInt()) + com.jetbrains.thinclient.lux.adapter.LuxFrontendPanelAdapter::class.java.name)

  /**
   * Its integer value is the merge span passed to `resizingQueue`. A value of 0 makes
   * `updateSizeForModel` skip the queue entirely.
   */
  private val resizingTimespan = com.intellij.openapi.util.registry.Registry.get(decodeString(383379750 + 27255, -383379750 - 20700, 26405842341137L.toInt()))

  /**
   * The queue is created active, with `ANY_COMPONENT` as its modality component, and with the
   * registry span read once here; the listener in `init` keeps that span current afterwards.
   */
  private val resizingQueue = com.intellij.util.ui.update.MergingUpdateQueue(decodeString(383379750 + 27254, -383379750 - 26402, 26405842341137L.toInt()), resizingTimespan.asInteger(), true, com.intellij.util.ui.update.MergingUpdateQueue.ANY_COMPONENT)

  /**
   * Draws `model.graphics` into `panel`, and is bound to the adapter's lifetime.
   */
  private val renderer = com.jetbrains.thinclient.lux.rendering.LuxRenderer(lifetime, panel, model.graphics)

  /**
   * Listeners are called synchronously, in list order, on whatever thread delivers the model
   * change or makes the outgoing call.
   */
  val signalListeners = mutableListOf<com.jetbrains.thinclient.lux.swing.LuxFrontendPanel.LuxComponentSignalListener>()

  private fun notifyListenersReceived(signalName: String, payload: Any?) {
    signalListeners.forEach { it.signalReceived(signalName, payload) }
  }

  private fun notifyListenersSent(signalName: String, payload: Any?) {
    signalListeners.forEach { it.signalSent(signalName, payload) }
  }

  /**
   * `addUnique` ties the listener to the given lifetime, so it is removed when that lifetime
   * terminates instead of needing an explicit removal.
   */
  fun addRendererListener(lifetime: Lifetime, listener: com.jetbrains.thinclient.lux.rendering.LuxRendererListener) {
    renderer.listeners.addUnique(lifetime, listener)
  }

  init {
    // Each incoming size limit is logged, reported to listeners, converted with `fromLx` and
    // applied, then `revalidate` lets the Swing layout pick it up.
    model.minimumSize.advise(lifetime) {
      logger.trace { "${decodeString(1628413680 - 29398, 1628413680 - 9301, 22593156362895L.toInt())}$it${decodeString(1628413680 - 29403, 1628413680 - 24946, 22593156362895L.toInt())}${model.location}" }

      notifyListenersReceived(decodeString(1628413680 - 29387, -1628413680 + 20338, 22593156362895L.toInt()), it)

      panel.minimumSize = it.fromLx()
      panel.revalidate()
    }

    model.maximumSize.advise(lifetime) {
      logger.trace { "${decodeString(540794820 - 61422, 540794820 - 60942, 124168045261182L.toInt())}$it${decodeString(540794820 - 61408, 540794820 - 57653, 124168045261182L.toInt())}${model.location}" }

      notifyListenersReceived(decodeString(540794820 - 61421, -540794820 + 64564, 124168045261182L.toInt()), it)

      panel.maximumSize = it.fromLx()
      panel.revalidate()
    }

    // Preferred size additionally repaints the panel. For a window model it also packs the hosting
    // Swing window and clamps its bounds to the screen.
    model.preferredSize.advise(lifetime) {
      logger.trace { "${decodeString(1151712090 - 40901, -1151712090 + 47949, 82808121132347L.toInt())}$it${decodeString(1151712090 - 40889, 1151712090 - 45200, 82808121132347L.toInt())}${model.location}" }

      notifyListenersReceived(decodeString(1151712090 - 40902, 1151712090 - 41367, 82808121132347L.toInt()), it)

      panel.preferredSize = it.fromLx()
      panel.revalidate()
      panel.repaint()

      if (model is LxWindow) {
        // This is null while the panel is not yet inside a window; in that case only the panel
        // itself is updated.
        val window = SwingUtilities.windowForComponent(panel)

        if (window != null) {
          window.pack()

          val bounds = window.bounds
          com.intellij.ui.ScreenUtil.fitToScreen(bounds)
          window.bounds = bounds
        }
      }
    }

    model.cursor.advise(lifetime) {
      notifyListenersReceived(decodeString(-994952370 + 32089, -994952370 + 30478, 5500858181131L.toInt()), it)

      UIUtil.setCursor(panel, it.fromLx())
    }

    panel.addComponentListener(LuxPanelResizeListener(panel))
    panel.addHierarchyListener(LuxPanelParentListener(lifetime, panel))

    // Keeps the queue's merge span in step with the registry. The listener is registered on a
    // nested disposable, so it is dropped when `lifetime` terminates.
    resizingTimespan.addListener(object : com.intellij.openapi.util.registry.RegistryValueListener {
      override fun afterValueChanged(value: com.intellij.openapi.util.registry.RegistryValue) {
        resizingQueue.mergingTimeSpan = value.asInteger()
      }
    }, lifetime.createNestedDisposable())

    // `view` calls `bindLocalComponent` for every current and future entry, each with its own
    // lifetime that ends when the entry is removed or the outer lifetime ends.
    model.localComponents.view(lifetime) { lf, _, lcModel ->
      bindLocalComponent(lf, lcModel)
    }

    // Only changes that make the panel showing refresh the renderer; hierarchy events without
    // `SHOWING_CHANGED`, and transitions to hidden, are ignored.
    panel.addHierarchyListener hierarchyListener@{ event ->
      if ((event.changeFlags.toInt() and java.awt.event.HierarchyEvent.SHOWING_CHANGED) == 0) {
        return@hierarchyListener
      }

      if (!panel.isShowing) {
        return@hierarchyListener
      }

      updateRenderer()
    }

    // Pushes the new `GraphicsConfiguration` into the model; events whose new value is not a
    // `GraphicsConfiguration`, including null, are ignored.
    panel.addPropertyChangeListener(decodeString(383379750 + 27245, -383379750 - 31514, 26405842341137L.toInt())) { e ->
      val gc = e.newValue as? java.awt.GraphicsConfiguration ?: return@addPropertyChangeListener
      val graphicsConfigurationModel = gc.toModel()

      logger.trace { "${decodeString(-164886060 + 52439, -164886060 + 54955, 80710860589067L.toInt())}$model${decodeString(-164886060 + 52438, -164886060 + 39111, 80710860589067L.toInt())}$graphicsConfigurationModel" }

      model.graphicsConfiguration.set(graphicsConfigurationModel)
    }

    // Display changes may arrive off the EDT, so the work is moved there first.
    // `panel.graphicsConfiguration` is null while the panel is not displayable, and then nothing
    // is sent.
    addDisplayChangeListener(lifetime) {
      UIUtil.invokeLaterIfNeeded {
        val gc = panel.graphicsConfiguration ?: return@invokeLaterIfNeeded
        val graphicsConfigurationModel = gc.toModel()

        logger.trace { "${decodeString(-1502455410 + 1991, -1502455410 + 2740, 24479811141619L.toInt())}$model${decodeString(-1502455410 + 1990, 1502455410 + 7206, 24479811141619L.toInt())}$graphicsConfigurationModel" }

        model.graphicsConfiguration.set(graphicsConfigurationModel)
      }
    }

    // Fires for every value of the model property, whether it was set by the two listeners above
    // or by the other side, and refreshes the renderer each time.
    model.graphicsConfiguration.advise(lifetime) {
      updateRenderer()
    }
  }

  /**
   * The log entry and the listener notification happen before a binder is chosen. If no binder
   * accepts the model, the entry is left unbound and no component is added.
   */
  private fun bindLocalComponent(
    lifetime: Lifetime,
    lcModel: LxLocalComponent,
  ) {
    logger.trace { "${decodeString(-309718410 - 28957, -309718410 - 30394, 42262168453080L.toInt())}${lcModel::class.simpleName}${decodeString(-309718410 - 28952, 309718410 + 10041, 42262168453080L.toInt())}${model.location}" }

    notifyListenersReceived(decodeString(-309718410 - 28951, -309718410 - 34493, 42262168453080L.toInt()), lcModel)

    val binder = com.jetbrains.thinclient.lux.local.LuxFrontendLocalComponentBinder.EP_NAME.extensionList.firstOrNull {
      it.accept(lcModel)
    } ?: return

    val localComponent = binder.bind(lifetime, lcModel, panel)

    // Bounds and visibility are advised before the component is added to the panel, so its initial
    // values are already applied when it is added.
    lcModel.bounds.advise(lifetime) {
      logger.trace { "${decodeString(1740740670 + 42421, -1740740670 - 54942, 60358916186966L.toInt())}$it${decodeString(1740740670 + 42382, 1740740670 + 37993, 60358916186966L.toInt())}${lcModel.location}" }

      notifyListenersReceived("${decodeString(1740740670 + 42414, -1740740670 - 46316, 60358916186966L.toInt())}${lcModel.location}${decodeString(1740740670 + 42415, -1740740670 - 52996, 60358916186966L.toInt())}", it)

      localComponent.bounds = it.fromLx()
      localComponent.revalidate()
    }

    lcModel.visible.advise(lifetime) {
      logger.trace { "${decodeString(-641980860 - 46108, -642111930 + 61705, 93706954435728L.toInt())}$it${decodeString(-641980860 - 46138, -641980860 - 49891, 93706954435728L.toInt())}${lcModel.location}" }

      notifyListenersReceived("${decodeString(-641980860 - 46107, -641980860 - 48559, 93706954435728L.toInt())}${lcModel.location}${decodeString(-641980860 - 46102, -641980860 - 61986, 93706954435728L.toInt())}", it)

      localComponent.isVisible = it
    }

    // The component is added only if the entry's lifetime is still alive, and it is removed from
    // the panel when that lifetime terminates.
    lifetime.bracketIfAlive({ panel.add(localComponent) }, { panel.remove(localComponent) })
  }

  /**
   * Showing refreshes the renderer before the model flag changes; hiding only writes the flag.
   */
  fun setVisible(v: Boolean) {
    logger.trace { "${decodeString(1820562300 - 42584, -1820562300 + 41978, 17452272645024L.toInt())}${model.visible.valueOrNull}${decodeString(1820562300 - 42583, 1820562300 - 58588, 17452272645024L.toInt())}$v${decodeString(1820562300 - 42562, 1820562300 - 38699, 17452272645024L.toInt())}${model.location}" }
    paranoidLogger.traceThrowable { Throwable() }

    notifyListenersSent(decodeString(1820562300 - 42561, 1820562300 - 47110, 17452272645024L.toInt()), v)

    if (v) {
      updateRenderer()
    }

    model.visible.set(v)
  }

  /**
   * Reports false while the model has no value yet.
   */
  fun isVisible() = model.visible.valueOrDefault(false)

  var statisticsData: EntityStatistics? = null
    private set

  /**
   * Throws `IllegalArgumentException` unless wire statistics exist and run in per-entity mode.
   * Once collected, the result stays in `statisticsData` until this is called again.
   */
  fun enableStatisticsGathering() {
    require(clientService.wireStats?.statisticsMode() == WireStatsMode.PerEntity) { decodeString(1087094580 + 25952, 1087094580 + 23912, 32127442500108L.toInt()) }

    statisticsData = clientService.wireStats!!.entityStatistics(model.rdid)
  }

  /**
   * `locationOnScreen` throws if the panel is not showing, so callers must invoke this only on a
   * visible panel.
   */
  fun updatePositionForModel() {
    val pointOnScreen = panel.locationOnScreen
    notifyListenersSent(decodeString(970442280 - 14799, 970442280 - 6644, 107615670997696L.toInt()), pointOnScreen.toLx())

    logger.trace { "${decodeString(970442280 - 14794, -970442280 - 1927, 107615670997696L.toInt())}${model.position.valueOrNull}${decodeString(970442280 - 14793, -970442280 - 10694, 107615670997696L.toInt())}${pointOnScreen.toLx()}${decodeString(970442280 - 14798, 970442280 - 10487, 107615670997696L.toInt())}${model.location}" }
    paranoidLogger.traceThrowable { Throwable() }

    model.position.set(pointOnScreen.toLx())
  }

  /**
   * An unchanged size is dropped. The very first size is always sent immediately, and so is every
   * size when the registry span is 0. Otherwise the write is queued and merged, so a drag that
   * produces many sizes within one span sends only the last one.
   */
  fun updateSizeForModel() {
    val size = panel.size.toLx()

    if (size == model.size.valueOrNull) {
      return
    }

    val firstSizeUpdate = model.size.valueOrNull == null
    val shouldAutoRelayout = model.layoutSource == LuxLayoutSource.Frontend

    // With a frontend-driven layout, a size change also makes the panel visible, which in turn
    // refreshes the renderer.
    if (shouldAutoRelayout && !isVisible()) {
      setVisible(true)
    }

    if (firstSizeUpdate || resizingTimespan.asInteger() == 0) {
      doUpdateSizeForModel()
    } else {
      resizingQueue.queue(ResizeUpdate())
    }
  }

  /**
   * Re-reads the live panel size rather than using a captured value. A width or height of 1 or
   * less, for example 1×500, is never sent to the model.
   */
  private fun doUpdateSizeForModel() {
    val size = panel.size

    if (size.width <= 1) {
      return
    }

    if (size.height <= 1) {
      return
    }

    notifyListenersSent(decodeString(-415360830 - 14107, -415360830 - 33545, 133061966430010L.toInt()), size.toLx())

    logger.trace { "${decodeString(-415360830 - 14106, -415360830 - 38023, 133061966430010L.toInt())}${model.size.valueOrNull}${decodeString(-415360830 - 14109, 415360830 + 38570, 133061966430010L.toInt())}${size.toLx()}${decodeString(-415360830 - 14114, -415360830 - 10231, 133061966430010L.toInt())}${model.location}" }
    paranoidLogger.traceThrowable { Throwable() }

    model.size.set(size.toLx())
  }

  /**
   * `executeIfAlive` stops a late repaint or display event from touching the renderer after the
   * adapter's lifetime has ended.
   */
  fun updateRenderer() {
    lifetime.executeIfAlive {
      renderer.updateRenderer()
    }
  }

  fun paintComponent(g: java.awt.Graphics) {
    // The cast assumes Swing passes a `Graphics2D`, which holds for normal component painting.
    renderer.draw(g as java.awt.Graphics2D)
  }

  protected fun launchOnEDT(block: () -> Unit): Job {
    // `ModalityState.any()` lets the block run even while a modal dialog is open. The job belongs
    // to the lifetime's scope, so it is cancelled when that lifetime ends.
    return lifetime.coroutineScope.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) {
      block()
    }
  }

  /**
   * Starts the `requestRepaint` call and runs the callback when it succeeds. A registry flag
   * decides whether the callback is posted to the EDT with `invokeLater` or run directly in the
   * success handler; with no callback, only the trace is logged.
   */
  internal fun forceHostToRepaint(repaintFinishCb: (() -> Unit)? = null) {
    notifyListenersSent(decodeString(-471720930 - 28820, -471720930 - 28093, 2533558957339L.toInt()), null)

    logger.trace { "${decodeString(-471720930 - 28817, 471720930 + 26726, 2533558957339L.toInt())}${model.location}" }
    paranoidLogger.traceThrowable { Throwable() }

    model.requestRepaint.startAndAdviseSuccess(Unit) {
      logger.trace { "${decodeString(2115600870 + 28112, 2115600870 + 15821, 18113992716553L.toInt())}${model.location}" }
      if (repaintFinishCb == null) return@startAndAdviseSuccess
      if (Registry.`is`(decodeString(2115600870 + 28111, -2115600870 - 5666, 18113992716553L.toInt()))) {
        SwingUtilities.invokeLater {
          repaintFinishCb()
        }
      }
      else {
        repaintFinishCb()
      }
    }
  }

  /**
   * Delegates to the renderer's `bitmapSizeInBytes`.
   */
  internal fun getBitmapSizeInBytes() = renderer.bitmapSizeInBytes

  override fun toString(): String {
    // Combines the runtime class's simple name, a table entry and the panel's `luxId`.
    return "${this::class.simpleName}${decodeString(-179303760 - 7567, -179303760 - 15066, 2203138913206L.toInt())}${panel.luxId}"
  }
}
