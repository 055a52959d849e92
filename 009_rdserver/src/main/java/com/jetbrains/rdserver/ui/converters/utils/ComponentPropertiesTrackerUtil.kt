package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import java.beans.PropertyChangeListener
import javax.swing.JComponent

// Keeps a control's properties following the Swing component it was made from
internal object ComponentPropertiesTrackerUtil {
  private val logger = Logger.getInstance(ComponentPropertiesTrackerUtil::class.java)

  // Enabled state and tooltip, now and, when changes are tracked, as they change
  fun trackComponentDefaultProperties(component: JComponent, trackOptions: TrackOptions, control: BeControl, lifetime: Lifetime) {
    control.enabled.set(component.isEnabled)
    control.tooltip.set(component.toolTipText)
    if (!trackOptions.componentChangeTrack) return
    val listener = PropertyChangeListener { event ->
      when (event.propertyName) {
        "enabled" -> control.enabled.set(component.isEnabled)
        JComponent.TOOL_TIP_TEXT_KEY -> control.tooltip.set(component.toolTipText)
      }
    }
    lifetime.bracketIfAlive({ component.addPropertyChangeListener(listener) }, { component.removePropertyChangeListener(listener) })
  }

  // A client property of the component, now and, when changes are tracked, as it changes
  fun trackComponentNamedProperty(component: JComponent, name: String, trackOptions: TrackOptions, lifetime: Lifetime, handler: (Any?) -> Unit) {
    handler(component.getClientProperty(name))
    if (!trackOptions.componentChangeTrack) return
    val listener = PropertyChangeListener { event ->
      try {
        handler(event.newValue)
      }
      catch (t: Throwable) {
        logger.error(t)
      }
    }
    lifetime.bracketIfAlive({ component.addPropertyChangeListener(name, listener) }, { component.removePropertyChangeListener(name, listener) })
  }
}
