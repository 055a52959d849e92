/*
 * Serves settings pages from the backend to a remote client over the protocol model. It keeps one
 * RemoteSettingsSession under this host's key, and it replaces that session only after the
 * previous one can be disposed. bind() runs the first refresh on the EDT and then subscribes to
 * dynamic plugin load and unload events. Each of those events asks for another refresh, and
 * requestRefresh merges overlapping requests into a single EDT job. For each configurable the
 * client opens, the host builds a local Swing component, caches it in an identity map, and
 * transfers it to the client. The host applies or discards the changes when the client sends apply
 * or cancel.
 */
package com.jetbrains.rdserver.options

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.ClientId.Companion.withExplicitClientId
import com.intellij.ide.DataManager
import com.intellij.ide.plugins.DynamicPluginListener
import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurationException
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.options.ex.ConfigurableCardPanel
import com.intellij.openapi.options.ex.Settings
import com.intellij.openapi.options.newEditor.SettingsTreeView
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.text.HtmlBuilder
import com.intellij.openapi.util.text.HtmlChunk
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.RemoteSettingsSessionKey
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.codeWithMe.model.remoteSettingsModel
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.lux.util.createDirectTransferComponent
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JPanel
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All subscriptions, scheduled jobs and the data provider registration are tied to lifetime, so
 * ending it detaches the host from the model.
 */
class BackendRemoteSettingsHost(
  private val lifetime: Lifetime,
  private val project: Project?,
  internal val session: ClientAppSession,
) {
  /**
   * Entry key in remoteSettingsSessions. When project is null the key carries a null project id,
   * so every project-less host on the same model shares one entry.
   */
  internal val key = RemoteSettingsSessionKey(project?.rdProjectId)

  /**
   * Is true from the moment a refresh job is scheduled until that job starts. Calls made in
   * between do not launch extra jobs.
   */
  private val isRefreshRequested = AtomicBoolean(false)

  internal fun getModel() = session.protocol.remoteSettingsModel
  /**
   * Compares keys by reference, so two configurables that are equal but distinct objects still get
   * separate components. Entries stay here until apply or cancel clears the map.
   */
  private val initializedConfigurables: MutableMap<Configurable, JComponent> = IdentityHashMap()

  /**
   * Returns the cached component if there is one. Otherwise it builds one through
   * ConfigurableCardPanel and caches it, but only when createIfNeeded is true. When createIfNeeded
   * is false and nothing is cached, it returns null without creating anything.
   */
  internal fun getComponent(configurable: Configurable, createIfNeeded: Boolean): JComponent? {
    return initializedConfigurables[configurable] ?: if (createIfNeeded) {
      ConfigurableCardPanel.createConfigurableComponent(configurable)
        .also {
          initializedConfigurables[configurable] = it
        }
    }
    else {
      null
    }
  }

  /**
   * Calls disposeUIResources on every configurable that has a cached component, then empties the
   * cache so the next getComponent call builds a fresh component.
   */
  private fun disposeComponents() {
    for (configurable in initializedConfigurables.keys) {
      configurable.disposeUIResources()
    }
    initializedConfigurables.clear()
  }

  /**
   * The first refresh runs before the plugin listener is subscribed, so the session exists before
   * any plugin event can ask for a refresh. The bus connection is disposed when lifetime ends,
   * through a nested disposable.
   */
  fun bind(): Job {
    return lifetime.coroutineScope.launch {
      withContext(Dispatchers.EDT) {
        refreshRemoteSettingsModel()
      }

      ApplicationManager.getApplication().messageBus
        .connect(lifetime.createNestedDisposable())
        .subscribe(DynamicPluginListener.TOPIC, object : DynamicPluginListener {
          override fun pluginLoaded(pluginDescriptor: IdeaPluginDescriptor) {
            requestRefresh()
          }

          override fun pluginUnloaded(pluginDescriptor: IdeaPluginDescriptor, isUpdate: Boolean) {
            requestRefresh()
          }
        })
    }
  }

  internal fun requestRefresh() {
    // Only the caller that flips the flag from false to true launches a job, so a burst of plugin
    // events produces a single refresh.
    if (isRefreshRequested.compareAndSet(false, true)) {
      lifetime.coroutineScope.launch(Dispatchers.EDT) {
        // The flag is cleared before refreshing, not after. A request that arrives while this
        // refresh is running therefore schedules one more refresh instead of being lost.
        isRefreshRequested.set(false)
        refreshRemoteSettingsModel()
      }
    }
  }

  /**
   * Decides whether to publish a new session or wait for the old one. If there is no entry, or the
   * entry can be disposed, a new session is published and returns early. If the entry is not yet
   * planned for disposal, it is marked and watched. If it is already marked, nothing happens.
   */
  private suspend fun refreshRemoteSettingsModel() {
    // Key passed to every decode call for this method's trace texts.
    val stringKey = 758224179616L.toInt()
    val remoteSettings = getModel().remoteSettingsSessions.get(key)

    if (null == remoteSettings) {
      LOG.trace(strings.decode(1985020397, 1985046046, stringKey))
      // Inserting under the existing key replaces whatever value the map holds for it.
      getModel().remoteSettingsSessions += key to createNewSession()
      return
    }

    if (remoteSettings.canBeDisposed.value) {
      LOG.trace(strings.decode(1985020394, -1985032845, stringKey))
      getModel().remoteSettingsSessions += key to createNewSession()
      return
    }

    // If there is a previous session, that was not disposed automatically, we need to wait for it.
    // Session can be in three states:
    // 1. planned to dispose is false, cant be disposed -> most likely we need to wait for its disposing
    // 2. planned to dispose is false, can be disposed -> we need to dispose it and create new one
    // 3. planned to dispose is true -> we just need to wait for its disposing
    if (!remoteSettings.plannedToDispose.value) {
      LOG.trace(strings.decode(1985020395, -1985045530, stringKey))

      // The flag is set before subscribing. A later refresh then reaches the final branch and does
      // not add a second canBeDisposed subscription for the same session.
      remoteSettings.plannedToDispose.set(true)

      remoteSettings.canBeDisposed.advise(lifetime) {
        val lambdaKey = 38120611100783L.toInt()
        LOG.trace(strings.decode(1518626869, 1518616066, lambdaKey) + it)
        if (it) {
          LOG.trace(strings.decode(1518626868, -1518601656, lambdaKey))
          // Once the old session reports that it can be disposed, a new refresh takes the
          // canBeDisposed branch and replaces it.
          requestRefresh()
        }
      }
      return
    }

    LOG.trace(strings.decode(1985020392, 1985028739, stringKey))
  }

  /**
   * Builds the session off the EDT. Only a controller session gets real configurable and group
   * infos; every other client gets empty lists and no handlers. Apply, cancel and per-configurable
   * handlers are all bound to the host lifetime, not to the session.
   */
  internal suspend fun createNewSession(): RemoteSettingsSession {
    return withContext(Dispatchers.Default) {
      if (!session.isController) {
        // Only the controller gets real configurables.
        return@withContext RemoteSettingsSession(emptyList(), emptyList())
      }

      val configurablesStorage = BackendConfigurablesStorage(project)

      val remoteSettingsSession = RemoteSettingsSession(
        configurablesStorage.configurablesInfos,
        configurablesStorage.groupInfos)

      // Collects every configurable whose model the client has opened since the last apply or
      // cancel. Only these are checked for changes on apply.
      val probablyChangedConfigurables = mutableSetOf<UnnamedConfigurable>()

      val group = createGroupEntry(configurablesStorage)
      val mySettings = createMySettingsEntry(
        remoteSettingsSession,
        this@BackendRemoteSettingsHost,
        probablyChangedConfigurables,
        listOf(group)
      )
      // The panel is never shown. It is passed as the data context component for transferred
      // components, so a Settings.KEY lookup from those components returns mySettings.
      val dataContextPanel = JPanel()
      // bracketIfAlive registers the provider now and removes it when lifetime ends. It does
      // nothing if lifetime is already over.
      lifetime.bracketIfAlive({
        DataManager.registerDataProvider(dataContextPanel) { dataId ->
          when {
            Settings.KEY.`is`(dataId) -> mySettings
            else -> null
          }
        }
      },
                              {
        DataManager.removeDataProvider(dataContextPanel)
      })

      remoteSettingsSession.apply.advise(lifetime) {
        applyChangesIfNeed(probablyChangedConfigurables)
        // Clearing after apply means the next apply only considers configurables whose models are
        // added after this point.
        probablyChangedConfigurables.clear()
        // Cached components are dropped after apply so that reopening a page builds its UI again
        // from the applied state.
        disposeComponents()
      }
      remoteSettingsSession.cancel.advise(lifetime) {
        probablyChangedConfigurables.clear()
        disposeComponents()
      }

      // Lazy, so the spotlights manager is built only when the first content component is created.
      val spotlightsManager = lazy { BackendSpotlightsManager(project, listOf(group), remoteSettingsSession, lifetime, lifetime.coroutineScope) }

      // Runs once for each configurable model the client adds. configurableModelLifetime ends when
      // that entry is removed, which detaches the handlers installed for it.
      remoteSettingsSession.configurablesModels.view(lifetime) { configurableModelLifetime, configurableId, configurableModel ->
        val configurable = configurablesStorage.getConfigurable(configurableId)
        if (configurable == null) {
          // An unknown id is logged and shown as a label instead of the page. It is never added to
          // probablyChangedConfigurables.
          showConfigurableNotFoundError(configurableId, configurableModel, configurableModelLifetime)
          return@view
        }

        probablyChangedConfigurables.add(configurable)

        initConfigurableModel(configurableModel, configurable, configurableModelLifetime, spotlightsManager, dataContextPanel)
      }

      LOG.trace(sessionStrings.decode(1744425967, -1744436347, 128855864386796L.toInt()))
      remoteSettingsSession
    }
  }

  /**
   * Builds the configurable's component right away under the local client id. It then routes the
   * client's apply, reset and checkIsModified signals to the configurable. Only
   * ConfigurationException from apply is caught here; any other exception from apply or reset is
   * not handled in this method.
   */
  private fun initConfigurableModel(configurableModel: ConfigurableModel,
                                    configurable: Configurable,
                                    configurableModelLifetime: Lifetime,
                                    spotlightsManager: Lazy<BackendSpotlightsManager>,
                                    dataContextPanel: JComponent) {
    // Client ID is explicitly set to a local one. See [ClientId.localId]
    val component = withExplicitClientId(ClientId.localId) { getComponent(configurable, true) }

    configurableModel.apply.advise(configurableModelLifetime) {
      try {
        withExplicitClientId(ClientId.localId) { configurable.apply() }
      }
      catch (e: ConfigurationException) {
        LOG.warn(e)
        // The dialog shows the exception's own title and HTML message, headed by the
        // configurable's display name.
        showOnApplyExceptionMessage(e, configurable)
      }
    }

    configurableModel.reset.advise(configurableModelLifetime) {
      withExplicitClientId(ClientId.localId) { configurable.reset() }
    }

    configurableModel.checkIsModified.advise(configurableModelLifetime) {
      val modified = withExplicitClientId(ClientId.localId) { configurable.isModified }
      // The client reads the result from the isModified property rather than from a return value,
      // so it stays current until the next check.
      configurableModel.isModified.set(modified)
    }

    // A content component is built each time the client sets a non-null content model. All of them
    // reuse the component cached for this configurable.
    configurableModel.contentComponent.viewNotNull(configurableModelLifetime) { contentComponentModelLifetime: Lifetime, contentComponentModel: ConfigurableComponent ->
      createComponent(contentComponentModel, configurable, component, contentComponentModelLifetime, spotlightsManager.value, dataContextPanel)
    }

    val topComponentProvider = configurable.asTopComponentProvider()
    // Only configurables that return a top component provider get a top component. For the others,
    // topComponentModel is never observed.
    if (topComponentProvider != null) {
      configurableModel.topComponentModel.viewNotNull(configurableModelLifetime) { topComponentModelLifetime: Lifetime, topComponentModel: TopComponentModel ->
        createComponent(topComponentModel, topComponentProvider, topComponentModelLifetime)
      }
    }
  }

  private fun showConfigurableNotFoundError(configurableId: String,
                                            configurableModel: ConfigurableModel,
                                            lifetime: Lifetime) {
    // Every time the client sets a non-null content model for this id, it is filled with a label
    // showing the same text.
    val text = SplitBackendBundle.message(strings.decode(1280901590, 1280912322, 39456583635344L.toInt()), configurableId)
    LOG.error(text)
    configurableModel.contentComponent.advise(lifetime) { contentComponentModel: ConfigurableComponent? ->
      if (contentComponentModel != null) {
        val notFoundContent = BeControlConfigurableComponentContent(
          label(text)
        )
        contentComponentModel.content.set(notFoundContent)
      }
    }
  }

  /**
   * Hands an already built Swing component to the client through the content model. A null
   * component becomes EmptyConfigurableComponentContent, and no spotlight painter or transfer is
   * set up for it.
   */
  private fun createComponent(
    contentComponentModel: ConfigurableComponent,
    configurable: Configurable,
    configurableComponent: JComponent?,
    contentComponentModelLifetime: Lifetime,
    spotlightsManager: BackendSpotlightsManager,
    dataContextPanel: JComponent) {

    if (configurableComponent == null) {
      contentComponentModel.content.set(EmptyConfigurableComponentContent())
      return
    }

    // The painter is bound to the content model lifetime, so it is removed when the client drops
    // this content.
    spotlightsManager.installSpotlightPainter(configurableComponent, configurable, contentComponentModelLifetime)

    createDirectTransferComponent(
      contentComponentModelLifetime,
      rdSession = session,
      component = configurableComponent,
      dataContextComponent = dataContextPanel,
    ).let {
      val window = SwingUtilities.getWindowAncestor(configurableComponent)
      // Only a JDialog ancestor is marked. Components that are not yet in a window, or that sit in
      // a non-dialog window, get no SETTINGS_HOST_WINDOW_KEY property.
      if (window is JDialog) {
        window.rootPane?.putClientProperty(SETTINGS_HOST_WINDOW_KEY, true)
      }

      BeControlConfigurableComponentContent(it)
    }
      .also {
        contentComponentModel.content.set(it)
      }
  }

  /**
   * The controller model is set on topComponentModel before the provider is asked for its center
   * component. As a result, the controller the provider receives is already connected to the
   * client.
   */
  private fun createComponent(
    topComponentModel: TopComponentModel,
    topComponentProvider: Configurable.TopComponentProvider,
    topComponentModelLifetime: Lifetime) {
    val topComponentControllerModel = TopComponentControllerModel()
    topComponentModel.topComponentControllerModel.set(topComponentControllerModel)

    val topComponentController = TopComponentControllerImpl(topComponentControllerModel, topComponentModelLifetime, this)

    val component = topComponentProvider.getCenterComponent(topComponentController)

    createDirectTransferComponent(
      topComponentModelLifetime,
      rdSession = session,
      component = component,
    )
      .let { topComponentModel.topComponent.set(it) }
  }

  /**
   * Checks the configurables in two passes. First it filters them by isModified, then it calls
   * apply on those that are modified. It also times both passes.
   */
  private fun applyChangesIfNeed(probablyChangedConfigurables: Set<UnnamedConfigurable>) {
    // Loop through all configurables and apply changes
    val start = System.currentTimeMillis()
    var configurableExceptions = 0
    var configurableExceptionsOnApply = 0

    val actuallyChangedConfigurables = probablyChangedConfigurables.mapNotNull { configurable ->
      try {
        val modified = withExplicitClientId(ClientId.localId) { configurable.isModified }
        if (modified) {
          configurable
        }
        else {
          null
        }
      }
      catch (t: Throwable) {
        // A configurable whose isModified throws is counted, logged and left out of the apply
        // pass.
        configurableExceptions++
        LOG.error(t)
        null
      }
    }

    val afterModificationCheck = System.currentTimeMillis()

    for (configurable in actuallyChangedConfigurables) {
      try {
        withExplicitClientId(ClientId.localId) { configurable.apply() }
      }
      catch (e: ConfigurationException) {
        LOG.warn(e)
        // A ConfigurationException is reported to the user in a dialog and is not counted. Any
        // other exception is counted in configurableExceptionsOnApply.
        showOnApplyExceptionMessage(e, configurable)
      }
      catch (t: Throwable) {
        configurableExceptionsOnApply++
        LOG.error(t)
      }
    }

    val end = System.currentTimeMillis()

    val isModifiedTime = afterModificationCheck - start
    // This equals end minus afterModificationCheck. For example, start 0, check done at 40 and end
    // 1240 give isModifiedTime 40 and applyTime 1200.
    val applyTime = end - start - isModifiedTime

    val stringKey = 126998923067776L.toInt()
    val statistics = strings.decode(-1035103804, 1035097438, stringKey) + isModifiedTime +
                     strings.decode(-1035103803, 1035100562, stringKey) + applyTime +
                     strings.decode(-1035103806, 1035083813, stringKey) + probablyChangedConfigurables.size +
                     strings.decode(-1035103805, 1035099199, stringKey) + actuallyChangedConfigurables.size +
                     strings.decode(-1035103808, 1035077066, stringKey) + configurableExceptions +
                     strings.decode(-1035103807, 1035089067, stringKey) + configurableExceptionsOnApply

    // The statistics are logged as a warning when the isModified pass takes over 100 ms or the
    // apply pass over 1000 ms; otherwise they go to trace. In the example above, 1200 ms of apply
    // exceeds 1000 and so produces a warning.
    if (isModifiedTime > 100L || applyTime > 1000L) {
      LOG.warn(strings.decode(-1035103778, -1035089122, stringKey) + statistics)
    }
    else {
      LOG.trace(
        statistics
      )
    }
  }

  /**
   * The dialog heading depends on the configurable. A full Configurable gets a heading that names
   * it and a project from SettingsTreeView.prepareProject. A plain UnnamedConfigurable gets a
   * generic heading and no project.
   */
  private fun showOnApplyExceptionMessage(e: ConfigurationException, configurable: UnnamedConfigurable) {
    val stringKey = 22328029342690L.toInt()
    val htmlBuilder = HtmlBuilder()
    val project = if (configurable is Configurable) {
      htmlBuilder
        .append(
          SplitBackendBundle.message(strings.decode(1505639357, 1505628168, stringKey), configurable.displayName)
        )
        .br()
      SettingsTreeView.prepareProject(null, configurable)
    }
    else {
      htmlBuilder
        .append(
          SplitBackendBundle.message(strings.decode(1505639359, -1505628986, stringKey))
        )
        .br()
      null
    }

    htmlBuilder.append(e.messageHtml)

    // When no project is found from the configurable, the dialog uses the first project session of
    // this client session, or null if there is none.
    val actualProject = project ?: session.projectSessions.firstOrNull()?.project

    Messages.showMessageDialog(
      actualProject,
      htmlBuilder.wrapWith(HtmlChunk.html()).toString(),
      e.title,
      Messages.getErrorIcon()
    )
  }

  /**
   * Text tables are built once, when the companion is initialized. The two instances, strings and
   * sessionStrings, hold separate slots and are indexed independently.
   */
  companion object {
    private val strings = EncodedStrings(
      30,
      0xffffd04e.toInt(),
      intArrayOf(85, 118, 57, 15, 51, 111, 34),
      intArrayOf(
        236, 24, 219, 85, 145, 135, 146, 210, 133, 246, 167, 245, 213, 52, 116, 137,
        73, 187, 188, 105, 97, 26, 81, 32, 204, 46, 225, 99, 175, 127, 247, 176,
        196, 231, 72, 240, 60, 139, 55, 58, 17, 64, 173, 48, 61, 154, 15, 254,
        214, 198, 102, 2, 128, 220, 208, 131, 224, 151, 207, 171, 27, 77, 215, 113,
        23, 103, 156, 180, 168, 157, 229, 92, 203, 122, 234, 183, 193, 153, 158, 242,
        155, 252, 86, 36, 19, 138, 223, 70, 129, 94, 202, 217, 144, 195, 20, 190,
        88, 22, 90, 241, 132, 96, 163, 185, 255, 39, 136, 38, 221, 120, 199, 164,
        66, 76, 45, 222, 93, 233, 0, 181, 50, 206, 43, 63, 235, 65, 147, 186,
        209, 179, 121, 75, 142, 227, 118, 251, 216, 82, 165, 230, 95, 51, 140, 191,
        4, 125, 67, 16, 237, 59, 114, 47, 101, 57, 112, 87, 192, 152, 100, 253,
        162, 62, 10, 218, 119, 33, 115, 68, 5, 197, 243, 1, 148, 69, 89, 3,
        212, 109, 49, 78, 104, 84, 194, 249, 126, 250, 71, 189, 226, 182, 21, 44,
        28, 8, 149, 98, 42, 150, 159, 166, 238, 134, 239, 12, 160, 106, 178, 117,
        124, 53, 54, 56, 123, 40, 80, 37, 108, 74, 248, 13, 111, 83, 110, 143,
        31, 7, 232, 161, 35, 177, 107, 11, 6, 130, 18, 41, 200, 174, 25, 29,
        201, 91, 14, 211, 30, 244, 172, 169, 205, 228, 141, 34, 79, 9, 170, 184,
      )
    ).apply {
      unpack("", 8, 44)
      unpack("", 11, 40)
    }

    private val sessionStrings = EncodedStrings(
      2,
      0xfffff703.toInt(),
      intArrayOf(38, 67, 98, 78, 18, 51, 47),
      intArrayOf(
        147, 161, 8, 72, 128, 32, 165, 202, 70, 253, 107, 197, 187, 4, 193, 3,
        86, 49, 18, 248, 28, 118, 123, 15, 16, 250, 96, 195, 166, 204, 174, 109,
        194, 30, 42, 249, 230, 75, 200, 12, 170, 231, 9, 180, 229, 111, 254, 139,
        110, 222, 241, 62, 175, 74, 104, 37, 33, 216, 90, 135, 142, 112, 237, 255,
        61, 24, 22, 63, 95, 78, 117, 247, 25, 94, 54, 105, 14, 88, 103, 148,
        80, 134, 188, 5, 36, 20, 150, 223, 251, 1, 127, 2, 151, 40, 92, 215,
        159, 238, 98, 11, 7, 116, 207, 239, 189, 177, 0, 120, 162, 79, 160, 225,
        192, 155, 91, 23, 122, 35, 217, 152, 226, 106, 76, 246, 52, 234, 119, 228,
        56, 48, 146, 81, 130, 163, 59, 45, 43, 141, 85, 51, 252, 144, 186, 208,
        84, 125, 44, 87, 99, 156, 89, 113, 133, 55, 108, 153, 172, 227, 29, 58,
        73, 57, 60, 168, 137, 240, 242, 212, 213, 171, 138, 71, 209, 41, 220, 181,
        83, 50, 219, 129, 169, 236, 203, 176, 164, 178, 158, 206, 102, 149, 31, 27,
        143, 140, 66, 198, 145, 196, 21, 157, 65, 179, 233, 210, 245, 167, 132, 68,
        13, 185, 6, 19, 184, 46, 218, 199, 39, 232, 69, 64, 235, 93, 221, 136,
        131, 126, 34, 100, 244, 211, 38, 205, 191, 82, 97, 121, 182, 10, 77, 67,
        26, 124, 183, 115, 47, 243, 173, 154, 201, 224, 114, 53, 17, 101, 214, 190,
      )
    ).apply {
      unpack("", 29, 85)
    }

    /**
     * Set to true on the root pane of a JDialog that hosts transferred settings content, so code
     * holding that root pane can identify it.
     */
    val SETTINGS_HOST_WINDOW_KEY = Key.create<Boolean>(strings.decode(-232477282, -232487541, 31185990024651L.toInt()))

    private val LOG = Logger.getInstance(BackendRemoteSettingsHost::class.java)
  }
}

/**
 * Strings kept in encoded form. Entries are unpacked from length-prefixed blobs and decoded on first lookup.
 */
private class EncodedStrings(size: Int,
                             private val indexMask: Int,
                             private val pattern: IntArray,
                             private val shifts: IntArray) {
  /**
   * Holds each entry after unpacking, before it is decoded, in the order unpack appended them.
   */
  private val encoded = arrayOfNulls<String>(size)
  /**
   * Cache of decoded texts by slot, so each slot is decoded at most once.
   */
  private val decoded = arrayOfNulls<String>(size)
  /**
   * Index of the next free slot in encoded. It grows across unpack calls.
   */
  private var count = 0

  /**
   * Splits blob into entries and unmasks each one. Each character is XORed with blobKey XOR
   * pattern[i % 7], where i restarts at 0 for every entry. The length characters themselves are
   * not unmasked. For example, firstLength 3 and a 6-char blob give entry 0 from chars 0 to 2.
   * Char 3 then gives the next length, 2, and entry 1 comes from chars 4 to 5. start reaches 6 and
   * the method returns.
   */
  fun unpack(blob: String, firstLength: Int, blobKey: Int) {
    var length = firstLength
    var start = 0
    while (true) {
      val chars = blob.substring(start, start + length).toCharArray()
      for (i in chars.indices) {
        chars[i] = (chars[i].code xor (blobKey xor pattern[i % 7])).toChar()
      }
      encoded[count++] = String(chars).intern()
      start += length
      if (start >= blob.length) {
        return
      }
      // Each following entry is preceded by its length
      length = blob[start].code
      start++
    }
  }

  /**
   * Maps selector XOR key XOR indexMask to a slot using the low 16 bits, and returns the cached
   * text if the slot was already decoded. A slot that was never unpacked makes the !! below throw
   * NullPointerException.
   */
  fun decode(selector: Int, seed: Int, key: Int): String {
    val index = (selector xor key xor indexMask) and 0xffff
    decoded[index]?.let { return it }

    val chars = encoded[index]!!.toCharArray()
    // The shift comes from the shifts table, indexed by the low byte of the first encoded
    // character.
    val shift = shifts[chars[0].code and 0xff]
    val mixed = seed xor key
    // The two byte keys come from seed XOR key, minus shift, wrapped into 0..255. For mixed 0x1234
    // and shift 0x40, evenKey is 0x34 - 0x40 = -12, which becomes 244. oddKey is 0x12 - 0x40 =
    // -46, which becomes 210.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    // Characters at even positions use one running key and odd positions the other.
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // After each character, its key is rotated right by 3 within 8 bits and XORed with the
        // character just decoded. Each decoded character therefore depends on every earlier
        // character of the same parity.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    return String(chars).intern().also { decoded[index] = it }
  }
}
