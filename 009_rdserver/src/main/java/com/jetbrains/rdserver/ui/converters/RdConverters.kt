package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import java.awt.Component
import java.awt.Container
import java.util.concurrent.ConcurrentHashMap
import javax.swing.AbstractButton
import javax.swing.JLabel

// Where a component is converted; some properties are converted only in some places
enum class BeConversionContext { DEFAULT, POPUP, LUX, SCROLL_PANE, TREE_GRID }

// How a conversion follows changes: from the component to the model, from the model back to the component, and around model changes
class TrackOptions(
  val session: ClientAppSession?,
  val componentChangeTrack: Boolean = true,
  val modelChangeTrack: Boolean = true,
  val conversionContext: BeConversionContext = BeConversionContext.DEFAULT,
  val beforeModelChange: (() -> Unit)? = null,
  val afterModelChange: (() -> Unit)? = null,
  val modelChangeComponentProvider: (() -> Component?)? = null,
)

// Converts one kind of Swing component into the control the client shows
interface RdConverter<T : Component> {
  fun convert(component: T, trackOptions: TrackOptions, lifetime: Lifetime): BeControl
}

// The converters by component class; a component without one is converted by the nearest superclass's converter
object RdConverters {
  private val converters = ConcurrentHashMap<Class<*>, RdConverter<*>>()

  fun <T : Component> register(componentClass: Class<T>, converter: RdConverter<in T>) {
    converters[componentClass] = converter
  }

  @Suppress("UNCHECKED_CAST")
  fun find(component: Component): RdConverter<Component>? {
    var type: Class<*>? = component.javaClass
    while (type != null) {
      converters[type]?.let { return it as RdConverter<Component> }
      type = type.superclass
    }
    return null
  }
}

// The control the client shows for a Swing component
fun toBeModel(component: Component, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
  RdConverters.find(component)?.let { return it.convert(component, trackOptions, lifetime) }
  return when (component) {
    is JLabel -> BeLabel(Property(component.text ?: ""))
    is AbstractButton -> BeLabel(Property(component.text ?: ""))
    is Container -> BeGrid(null, component.components.filter { it.isVisible }.map { listOf(toBeModel(it, trackOptions, lifetime)) })
    else -> BeControl()
  }
}

@JvmName("componentToBeModel")
fun Component.toBeModel(trackOptions: TrackOptions, lifetime: Lifetime): BeControl = toBeModel(this, trackOptions, lifetime)
