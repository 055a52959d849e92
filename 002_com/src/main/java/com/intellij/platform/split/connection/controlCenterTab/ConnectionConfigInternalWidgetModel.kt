package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.components.BaseState
import com.intellij.openapi.project.Project
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigDurationProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigProperty
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.DurationUnit

/** The stored state of the config tab: which panels are expanded. */
class ConnectionConfigComponentState : BaseState() {
  var pingPanelExpanded by property(true)
  var connectionStatePanelExpanded by property(true)
  var connectionConfigPanelExpanded by property(false)
}

/** The names of the panel-expand properties, which are not part of the configuration. */
internal val propertiesExpandState: List<String> = listOf(
  ConnectionConfigComponentState::pingPanelExpanded.name,
  ConnectionConfigComponentState::connectionStatePanelExpanded.name,
  ConnectionConfigComponentState::connectionConfigPanelExpanded.name,
)

/** The kinds of ping the tab shows. */
enum class PingKind(val description: String) {
  DIRECT("Direct"),
  UI("UI"),
}

/**
 * What the config tab shows and edits. Each side (host or client) supplies the pings, states
 * and settings of its connection.
 */
abstract class ConnectionConfigInternalWidgetModel {
  abstract val enabledProperty: Property<Boolean>
  abstract val componentState: ConnectionConfigComponentState
  abstract val pingsDirectProperty: Property<String>
  abstract val pingUiProperty: Property<String>
  abstract val delayPingDirectProperty: ConnectionConfigDurationProperty
  abstract val delayPingUiProperty: ConnectionConfigDurationProperty
  abstract val transportSpeedStateProperty: Property<String>
  abstract val wireConnectionStateProperty: Property<String>
  abstract val connectionConfigProperties: List<ConnectionConfigProperty<*>>

  abstract fun subscribeOnProxyState(lifetime: Lifetime)

  abstract fun startWireStatsUpdater(lifetime: Lifetime)

  /** Puts every setting back to its default. */
  open fun resetConfiguration() {
    delayPingDirectProperty.reset()
    delayPingUiProperty.reset()
    connectionConfigProperties.forEach { it.reset() }
  }

  companion object {
    val durationUnitValues: List<DurationUnit> = listOf(DurationUnit.MILLISECONDS, DurationUnit.SECONDS, DurationUnit.MINUTES)
  }
}

/** A tab of the connection widget that one side of the connection shows. */
interface ConnectionConfigInternalWidgetCustomizationSingleSide {
  fun isAvailable(project: Project): Boolean

  fun getControl(lifetime: Lifetime, project: Project): BeControl
}

/** Whether the connection config tab is offered and switched on. */
class ConnectionConfigurationWidgetService {
  @Volatile
  private var enabled: Boolean = true

  fun isAvailable(): Boolean = true

  fun isEnabled(): Boolean = enabled

  fun setEnabled(value: Boolean) {
    enabled = value
  }
}
