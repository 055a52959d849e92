/*
 * Shows a settings page whose UI is built on a remote side inside the local settings editor, with
 * a loading spinner until the remote view arrives. createComponent returns a loading panel and
 * registers a ConfigurableModel in the settings session. When the panel, or the optional
 * top-component panel, is added to a shown hierarchy, requestContent or requestTopComponent puts a
 * fresh component model into that model and waits once for the remote view before inserting it.
 * isModified, apply and reset only fire signals on the model. Every subscription hangs off one
 * nested lifetime, which disposeUIResources terminates; received views also sit in a shared
 * direct-transfer cache whose callbacks tear them down once they are neither cached nor visible.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.options.ex.Weighted
import com.intellij.openapi.options.newEditor.ConfigurableMarkerProvider
import com.intellij.openapi.options.newEditor.ConfigurableProjectProvider
import com.intellij.openapi.options.newEditor.ExternalUpdateRequest
import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.AncestorListenerAdapter
import com.intellij.ui.ComponentUtil
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLoadingPanel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableChild
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.put
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdclient.protocol.IPermittedModalities

import java.awt.BorderLayout
import java.awt.Component
import java.awt.event.ActionListener

import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.event.AncestorEvent

import org.jetbrains.annotations.Contract

/**
 * Most getters read configurableInfo directly; only the id and parent id can be replaced through
 * overrideId and overrideParentId.
 */
open class ThinClientRemoteConfigurable(
  private val settingsSession: RemoteSettingsSession,
  private val session: ClientAppSession,
  private val configurableInfo: ConfigurableInfo,
) : HierarchicalConfigurable, Weighted, Configurable.TopComponentProvider, Configurable.VariableProjectAppLevel,
    ConfigurableProjectProvider, ConfigurableMarkerProvider,
    Configurable.NoScroll, Configurable.NoMargin, Configurable.ClassCastChecker, SearchableConfigurable,
    RemoteConfigurableMarker {

  /**
   * Holds the class-wide string table, its lazily filled cache of resolved entries, and the
   * logger.
   */
  companion object {
    // protected string table, filled once at class initialization
    private val encodedStrings: Array<String?> = arrayOfNulls(27)

    /**
     * Walks a data string in chunks and stores each transformed chunk at the next free table slot.
     * The character right after a chunk gives the next chunk's length. When the first block runs
     * out, the loop switches once to a second block with its own first chunk length and key. It
     * stops when that block is used up too.
     */
    init {
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 15
      var offset = -1
      var key = 61
      var inSecondBlock = false
      while (true) {
        // Steps over the length character; the initial -1 makes the first chunk start at position
        // 0.
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        var j = 0
        do {
          // The mask cycles through seven values by position within the chunk, so position 7
          // reuses the mask of position 0.
          val mask = when (j % 7) {
            0 -> 25
            1 -> 64
            2 -> 33
            3 -> 50
            4 -> 90
            5 -> 106
            else -> 2
          }
          // Each character is XORed with key xor mask; for key 61 and mask 25 that is 61 xor 25 =
          // 36.
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
          j++
        } while (j < chars.size)
        encodedStrings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < dataLength) {
          // The next chunk length is taken from the code of the separator character, so a chunk
          // can be at most 65535 characters long.
          chunkLength = data[offset].code
          continue
        }
        if (inSecondBlock) break
        data = ""
        dataLength = data.length
        chunkLength = 8
        offset = -1
        key = 55
        inSecondBlock = true
      }
    }

    /**
     * Parallel to encodedStrings and the same size; decode fills a slot on first use and returns
     * the cached string afterwards.
     */
    private val decodedStrings: Array<String?> = arrayOfNulls(27)

    val LOG = Logger.getInstance(ThinClientRemoteConfigurable::class.java)

    // resolves an entry of the string table, caching the result
    private fun decode(index: Int, seed: Int, key: Int): String {
      // The slot comes from index, key and a fixed constant, keeping the low 16 bits; callers must
      // pass values that land in 0 until 27, or the array access throws.
      val slot = (index xor key xor 0xffffaf28.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The first character's low byte selects a shift from a fixed 256-entry table; any byte
        // not listed falls to the else branch.
        val shift = when (chars[0].code and 0xff) {
          0 -> 34
          1 -> 231
          2 -> 167
          3 -> 14
          4 -> 50
          5 -> 10
          6 -> 40
          7 -> 219
          8 -> 68
          9 -> 203
          10 -> 173
          11 -> 151
          12 -> 251
          13 -> 172
          14 -> 103
          15 -> 30
          16 -> 181
          17 -> 249
          18 -> 19
          19 -> 207
          20 -> 114
          21 -> 4
          22 -> 161
          23 -> 31
          24 -> 201
          25 -> 67
          26 -> 74
          27 -> 109
          28 -> 197
          29 -> 187
          30 -> 85
          31 -> 213
          32 -> 217
          33 -> 212
          34 -> 32
          35 -> 159
          36 -> 188
          37 -> 228
          38 -> 118
          39 -> 149
          40 -> 243
          41 -> 73
          42 -> 39
          43 -> 99
          44 -> 21
          45 -> 81
          46 -> 184
          47 -> 127
          48 -> 224
          49 -> 241
          50 -> 117
          51 -> 37
          52 -> 131
          53 -> 202
          54 -> 80
          55 -> 77
          56 -> 84
          57 -> 198
          58 -> 199
          59 -> 106
          60 -> 220
          61 -> 229
          62 -> 33
          63 -> 29
          64 -> 113
          65 -> 36
          66 -> 91
          67 -> 88
          68 -> 221
          69 -> 61
          70 -> 144
          71 -> 105
          72 -> 38
          73 -> 87
          74 -> 234
          75 -> 111
          76 -> 146
          77 -> 96
          78 -> 13
          79 -> 130
          80 -> 12
          81 -> 174
          82 -> 218
          83 -> 102
          84 -> 215
          85 -> 237
          86 -> 70
          87 -> 0
          88 -> 158
          89 -> 119
          90 -> 245
          91 -> 49
          92 -> 183
          93 -> 239
          94 -> 97
          95 -> 155
          96 -> 138
          97 -> 227
          98 -> 230
          99 -> 100
          100 -> 208
          101 -> 78
          102 -> 8
          103 -> 236
          104 -> 190
          105 -> 150
          106 -> 143
          107 -> 235
          108 -> 11
          109 -> 57
          110 -> 176
          111 -> 27
          112 -> 225
          113 -> 233
          114 -> 252
          115 -> 89
          116 -> 64
          117 -> 93
          118 -> 92
          119 -> 60
          120 -> 18
          121 -> 209
          122 -> 35
          123 -> 135
          124 -> 175
          125 -> 9
          126 -> 132
          127 -> 160
          128 -> 45
          129 -> 255
          130 -> 168
          131 -> 47
          132 -> 126
          133 -> 83
          134 -> 7
          135 -> 210
          136 -> 242
          137 -> 254
          138 -> 82
          139 -> 140
          140 -> 147
          141 -> 253
          142 -> 54
          143 -> 185
          144 -> 178
          145 -> 42
          146 -> 189
          147 -> 192
          148 -> 17
          149 -> 193
          150 -> 182
          151 -> 121
          152 -> 1
          153 -> 76
          154 -> 3
          155 -> 180
          156 -> 204
          157 -> 22
          158 -> 157
          159 -> 51
          160 -> 2
          161 -> 65
          162 -> 145
          163 -> 41
          164 -> 90
          165 -> 177
          166 -> 240
          167 -> 15
          168 -> 112
          169 -> 48
          170 -> 108
          171 -> 165
          172 -> 246
          173 -> 66
          174 -> 186
          175 -> 62
          176 -> 101
          177 -> 222
          178 -> 110
          179 -> 141
          180 -> 116
          181 -> 24
          182 -> 95
          183 -> 20
          184 -> 226
          185 -> 148
          186 -> 163
          187 -> 206
          188 -> 79
          189 -> 196
          190 -> 23
          191 -> 5
          192 -> 250
          193 -> 55
          194 -> 248
          195 -> 238
          196 -> 71
          197 -> 152
          198 -> 247
          199 -> 75
          200 -> 171
          201 -> 25
          202 -> 72
          203 -> 137
          204 -> 133
          205 -> 142
          206 -> 43
          207 -> 125
          208 -> 139
          209 -> 46
          210 -> 86
          211 -> 124
          212 -> 200
          213 -> 44
          214 -> 211
          215 -> 136
          216 -> 98
          217 -> 214
          218 -> 26
          219 -> 107
          220 -> 128
          221 -> 179
          222 -> 94
          223 -> 120
          224 -> 191
          225 -> 63
          226 -> 170
          227 -> 162
          228 -> 166
          229 -> 153
          230 -> 53
          231 -> 134
          232 -> 216
          233 -> 122
          234 -> 58
          235 -> 164
          236 -> 69
          237 -> 194
          238 -> 156
          239 -> 59
          240 -> 28
          241 -> 244
          242 -> 195
          243 -> 129
          244 -> 169
          245 -> 205
          246 -> 56
          247 -> 154
          248 -> 232
          249 -> 123
          250 -> 16
          251 -> 52
          252 -> 6
          253 -> 104
          254 -> 223
          else -> 115
        }
        // Two 8-bit starting keys come from seed xor key: the low byte for even positions and the
        // second byte for odd ones, each reduced by shift and wrapped into 0..255. For example, a
        // low byte of 10 with a shift of 50 gives 10 - 50 = -40, and adding 256 makes it 216.
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // After each character, its parity's key is rotated right by 3 within 8 bits and XORed
        // with the resolved character, so each output depends on earlier outputs of the same
        // parity. Key 1 rotates to 32.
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
   * Nested under the remote settings manager's lifetime; all UI subscriptions, the loading panel's
   * disposable and the model registration end when disposeUIResources terminates it.
   */
  private val mySwingComponentLifetimeDefinition =
    ThinClientRemoteSettingsManager.getInstance(session).defineNestedLifetime()

  /**
   * Set by createComponent; requestContent and requestTopComponent throw while it is still null,
   * and the model-forwarding overrides do nothing.
   */
  private var myConfigurableModel: ConfigurableModel? = null

  private var myLoadingPanel: JBLoadingPanel? = null

  /**
   * Holds the remote content view while it is inserted; the visibility flag follows the loading
   * panel's ancestor events and stops disposal of a shown view.
   */
  var myLoadingPanelContent: JComponent? = null
  var isLoadingPanelVisible = false

  var myTopComponent: JComponent? = null
  /**
   * Created only when this configurable provides a top component; otherwise null, and
   * getCenterComponent throws.
   */
  private val myTopComponentPanel: Lazy<JPanel?> = lazy {
    if (isAvailable()) JPanel(BorderLayout()) else null
  }
  private var isTopComponentPanelVisible = false

  /**
   * Linking needs both the local controller from getCenterComponent and the remote controller
   * model; the flag makes the forwarding happen once per pair and is cleared on termination and on
   * top-component disposal.
   */
  private var localTopComponentController: Configurable.TopComponentController? = null
  private var remoteTopComponentControllerModel: TopComponentControllerModel? = null
  private var isRemoteTopComponentControllerLinked = false

  private var overriddenId: String? = null
  private var overriddenParentId: String? = null

  private var markerText: String? = null

  /**
   * The cache is obtained per project from the manager; views are added with putAsFirst and
   * removed on termination.
   */
  val directTransferComponentsCache = ThinClientRemoteSettingsManager.getInstance(session)
    .getDirectTransferComponentsCache(getProject())

  init {
    // On termination, both views leave the cache so their disposal callbacks are no longer tied to
    // this instance, and linking is reset.
    getMySwingComponentLifetime().onTermination {
      LOG.trace(decode(496342885, -496348437, 36017099388994L.toInt()) + getId())
      myLoadingPanelContent?.let {
        directTransferComponentsCache.remove(it)
      }
      myTopComponent?.let {
        directTransferComponentsCache.remove(it)
      }
      isRemoteTopComponentControllerLinked = false
    }
  }

  private fun getMySwingComponentLifetime(): Lifetime = mySwingComponentLifetimeDefinition.lifetime

  /**
   * Only changes what getId reports; the model is still registered and created under
   * configurableInfo.id.
   */
  fun overrideId(newId: String) {
    overriddenId = newId
  }

  fun overrideParentId(newParentId: String) {
    overriddenParentId = newParentId
  }

  override fun getId(): String = overriddenId ?: configurableInfo.id

  /**
   * Protocol pumping is allowed under the current modality first, because the content comes
   * through protocol messages while the settings dialog is open.
   */
  override fun createComponent(): JComponent? {
    val permittedModality = IPermittedModalities.getInstance()
    permittedModality.allowPumpProtocolUnderCurrentModality()
    val loadingPanel = JBLoadingPanel(
      BorderLayout(),
      getMySwingComponentLifetime().createNestedDisposable()
    )
    loadingPanel.name = decode(-1676880584, -1676881493, 79690500110869L.toInt())
    myLoadingPanel = loadingPanel

    // The spinner shows until setLoadedContent stops it.
    loadingPanel.startLoading()

    // Content is requested only when the panel gets an ancestor, not on creation. Repeated
    // ancestor events are harmless because requestContent returns early while a component model is
    // set.
    loadingPanel.addAncestorListener(object : AncestorListenerAdapter() {
      override fun ancestorAdded(event: AncestorEvent) {
        isLoadingPanelVisible = true
        requestContent()
      }

      override fun ancestorRemoved(event: AncestorEvent) {
        isLoadingPanelVisible = false
      }
    })

    if (isAvailable()) {
      myTopComponentPanel.value?.addAncestorListener(object : AncestorListenerAdapter() {
        override fun ancestorAdded(event: AncestorEvent) {
          isTopComponentPanelVisible = true
          requestTopComponent()
        }

        override fun ancestorRemoved(event: AncestorEvent) {
          isTopComponentPanelVisible = false
        }
      })
    }

    // Keyed by configurableInfo.id, the same key used when registering the model in the session
    // below.
    val model = ConfigurableModel(configurableInfo.id)

    // let the settings editor re-query the modification state
    model.isModified.advise(getMySwingComponentLifetime()) {
      ApplicationManager.getApplication().messageBus
        .syncPublisher(ExternalUpdateRequest.TOPIC)
        .requestUpdate(this)
    }

    myConfigurableModel = model

    // Registered for the Swing component lifetime, so the session entry goes away when
    // disposeUIResources terminates it.
    settingsSession.configurablesModels.put(getMySwingComponentLifetime(), configurableInfo.id, model)

    return loadingPanel
  }

  /**
   * Subscribes to the reply before publishing the new component model, so a reply sent as soon as
   * the model appears cannot be missed. After disposeContentComponentIfPossible clears
   * contentComponent, the next call sends a fresh request.
   */
  fun requestContent() {
    val model = myConfigurableModel ?: throw IllegalStateException()
    if (model.contentComponent.value != null) {
      return
    }

    val component = ConfigurableComponent()
    component.content.adviseOnce(getMySwingComponentLifetime()) { contentModel ->
      val view = when (contentModel) {
        is BeControlConfigurableComponentContent -> contentModel.beControl.getView(getMySwingComponentLifetime())
        is EmptyConfigurableComponentContent -> createDefaultContent()
        else -> throw IllegalStateException(
          decode(-1894188058, -1894213386, 6757877765340L.toInt()) + contentModel.javaClass
        )
      }
      LOG.trace(decode(-1894188057, -1894189618, 6757877765340L.toInt()) + getId())
      // The view goes first into the cache together with the callback that may later remove it
      // from this page.
      directTransferComponentsCache.putAsFirst(view) { disposeContentComponentIfPossible() }
      val loadingPanel = myLoadingPanel ?: throw IllegalStateException()
      loadingPanel.setLoadedContent(view)
    }
    model.contentComponent.set(component)
  }

  /**
   * Same request pattern as requestContent, with two one-time replies: the view, which goes into
   * the top panel, and the controller model, which triggers linking with the local controller.
   */
  fun requestTopComponent() {
    val model = myConfigurableModel ?: throw IllegalStateException()
    if (model.topComponentModel.value != null) {
      return
    }

    val componentModel = TopComponentModel()
    componentModel.topComponent.adviseOnce(getMySwingComponentLifetime()) {
      val view = it.getView(getMySwingComponentLifetime())
      myTopComponent = view
      LOG.trace(decode(-2126404200, -2126384852, 13071711865509L.toInt()) + getId())
      directTransferComponentsCache.putAsFirst(view) { disposeTopComponentIfPossible() }
      val panel = myTopComponentPanel.value
                  ?: throw IllegalStateException(decode(-2126404197, -2126387002, 13071711865509L.toInt()))
      // The view is added with a layout constraint from the string table and revalidated so the
      // panel lays out again.
      panel.add(view, decode(-2126404220, 2126402466, 13071711865509L.toInt()))
      panel.revalidate()
    }
    componentModel.topComponentControllerModel.adviseOnce(getMySwingComponentLifetime()) {
      remoteTopComponentControllerModel = it
      tryToLinkRemoteTopComponentController()
    }
    model.topComponentModel.set(componentModel)
  }

  /**
   * Stops the spinner before adding the view, then records it so disposal can find and remove it.
   */
  private fun JBLoadingPanel.setLoadedContent(component: JComponent) {
    stopLoading()
    myLoadingPanelContent = component
    add(component, decode(-892161924, 892152023, 18924518055762L.toInt()))
    component.revalidate()
  }

  /**
   * Restarts the spinner so the panel shows loading again until the next content arrives.
   */
  private fun JBLoadingPanel.removeLoadedContent() {
    myLoadingPanelContent?.let { content ->
      myLoadingPanel?.contentPanel?.remove(content)
    }
    myLoadingPanelContent = null

    startLoading()
  }

  /**
   * Without children, shows a centered message in a panel with a preferred size of 800 by 600,
   * scaled by JBUI. Otherwise it shows the description, or the display name if there is none,
   * above one link per child, wrapped in a scroll pane.
   */
  private fun createDefaultContent(): JComponent {
    val contentPanel = BorderLayoutPanel()
    contentPanel.border = JBUI.Borders.empty(11, 16, 16, 16)
    val children = configurableInfo.children
    if (children.isNullOrEmpty()) {
      contentPanel.add(
        decode(93111030, -93113136, 2014246563287L.toInt()),
        JLabel(IdeBundle.message(decode(93111032, -93097272, 2014246563287L.toInt())), 0)
      )
      contentPanel.preferredSize = JBUI.size(800, 600)
      return contentPanel
    }
    else {
      val info = configurableInfo.description ?: configurableInfo.displayName
      contentPanel.addToTop(JLabel(info))

      // vertical list of links to the child configurables
      val listPanel = JPanel()
      // Axis 1 is BoxLayout.Y_AXIS, so the links stack vertically below a 10-pixel strut.
      listPanel.layout = BoxLayout(listPanel, 1)
      listPanel.add(Box.createVerticalStrut(10))
      contentPanel.add(listPanel, decode(93111030, -93113136, 2014246563287L.toInt()))
      for (item in children) {
        // Entries that are not ConfigurableChild are skipped without a link.
        val child = item as? ConfigurableChild ?: continue
        // The child is resolved by id at click time. If the lookup returns null, a warning is
        // logged and nothing is selected; if the panel is not inside a SettingsEditor, nothing
        // happens.
        val listener = ActionListener {
          val configurable = ThinClientRemoteSettingsConfigurationGroupsHelper
            .getInstance(session)
            .getConfigurableFromId(getProject(), child.id)

          if (configurable == null) {
            LOG.warn(
              decode(1699053636, 1699076127, 33194103156596L.toInt()) + child.id +
              decode(1699053637, -1699061992, 33194103156596L.toInt())
            )
            return@ActionListener
          }

          val settingsEditor = ComponentUtil.getParentOfType(SettingsEditor::class.java, contentPanel)
          settingsEditor?.select(configurable)
        }
        val actionLink = ActionLink(child.displayName, listener)
        actionLink.setBorder(JBUI.Borders.empty(1, 17, 3, 1))
        listPanel.add(actionLink)
      }
      val scrollPane = ScrollPaneFactory.createScrollPane(contentPanel, true)
      // 31 is ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER, so long lines never produce a
      // horizontal bar.
      scrollPane.horizontalScrollBarPolicy = 31
      return scrollPane
    }
  }

  /**
   * Fires a re-check on the remote side but returns the value already held. A changed answer
   * arrives later through the isModified subscription, which asks the editor to query again.
   */
  override fun isModified(): Boolean {
    myConfigurableModel?.checkIsModified?.fire()
    val model = myConfigurableModel ?: return false
    val isModified = model.isModified ?: return false
    return isModified.value
  }

  /**
   * Without a model, apply is a no-op.
   */
  override fun apply() {
    val apply = myConfigurableModel?.apply ?: return
    apply.fire(Unit)
  }

  override fun reset() {
    val model = myConfigurableModel ?: return
    // nothing to reset until the content has arrived
    model.contentComponent.value?.content?.valueOrNull ?: return
    val reset = model.reset
    reset.fire(Unit)
  }

  /**
   * Runs the termination block, unregisters the model from the session and drops all subscriptions
   * made on the Swing lifetime.
   */
  override fun disposeUIResources() {
    mySwingComponentLifetimeDefinition.terminate()
  }

  @NlsContexts.ConfigurableName
  @Contract(pure = true)
  override fun getDisplayName(): String = configurableInfo.displayName

  override fun getParentId(): String? = overriddenParentId ?: configurableInfo.parentId

  /**
   * A non-null child is combined with this configurable in a new wrapper, and the wrapper is
   * returned instead of this.
   */
  override fun addChild(configurable: Configurable?): HierarchicalConfigurable {
    if (configurable != null) {
      return ThinClientCompositeConfigurableWrapper(this, configurable)
    }
    return this
  }

  override fun isAvailable() = configurableInfo.isTopComponentProvider

  /**
   * Stores the editor's controller, then attempts linking in case the remote controller model
   * arrived first.
   */
  override fun getCenterComponent(controller: Configurable.TopComponentController): Component {
    localTopComponentController = controller
    tryToLinkRemoteTopComponentController()
    return myTopComponentPanel.value ?: throw IllegalStateException()
  }

  /**
   * Whichever half arrives second performs the link. The left component, progress and project
   * display are then forwarded from the remote model to the local controller until the lifetime
   * ends.
   */
  private fun tryToLinkRemoteTopComponentController() {
    val localTopComponentController = this.localTopComponentController ?: return
    val remoteTopComponentControllerModel = this.remoteTopComponentControllerModel ?: return
    if (isRemoteTopComponentControllerLinked) {
      return
    }
    isRemoteTopComponentControllerLinked = true

    remoteTopComponentControllerModel.topLeftComponent.advise(getMySwingComponentLifetime()) { component ->
      localTopComponentController.setLeftComponent(component?.getView(getMySwingComponentLifetime()))
    }
    remoteTopComponentControllerModel.showProgress.advise(getMySwingComponentLifetime()) {
      localTopComponentController.showProgress(it)
    }
    remoteTopComponentControllerModel.showProject.advise(getMySwingComponentLifetime()) {
      localTopComponentController.showProject(it)
    }
  }

  /**
   * Called from the cache. It clears contentComponent so the next requestContent asks the remote
   * side again, and leaves alone a view that is still cached or shown.
   */
  fun disposeContentComponentIfPossible() {
    val content = myLoadingPanelContent ?: return
    // cached components are reused later, visible ones are still shown
    if (directTransferComponentsCache.contains(content)) return
    if (isLoadingPanelVisible) return
    LOG.trace(decode(-733859609, 733871577, 84126258274243L.toInt()) + getId())
    myLoadingPanel?.let { loadingPanel ->
      loadingPanel.removeLoadedContent()
    }
    myLoadingPanelContent = null

    myConfigurableModel?.contentComponent?.set(null)
  }

  /**
   * Mirrors content disposal for the top component. It resets the link flag so a newly received
   * controller model is linked again.
   */
  fun disposeTopComponentIfPossible() {
    val myTopComponent = this.myTopComponent ?: return
    // cached components are reused later, visible ones are still shown
    if (directTransferComponentsCache.contains(myTopComponent)) {
      return
    }
    if (isTopComponentPanelVisible) {
      return
    }

    LOG.trace(decode(1090787343, 1090813744, 52668093151018L.toInt()) + getId())
    this.myTopComponent?.let { myTopComponentPanel.value?.remove(it) }
    this.myTopComponent = null
    myConfigurableModel?.topComponentModel?.set(null)
    isRemoteTopComponentControllerLinked = false
  }

  override fun getWeight(): Int = configurableInfo.weight

  /**
   * A configurable counts as project level exactly when its info carries a project id; getProject
   * resolves that id.
   */
  override fun isProjectLevel(): Boolean = configurableInfo.projectId != null

  override fun getProject(): Project? = configurableInfo.projectId?.toProject()

  override fun getMarkerText(): String? = markerText

  override fun setMarkerText(text: String?) {
    markerText = text
  }

  /**
   * Matches only by class name string against the remote class name, so a supertype or interface
   * name does not match.
   */
  override fun <T> tryToCast(type: Class<T>): Boolean {
    return configurableInfo.className == type.name
  }
}
