package com.jetbrains.thinclient.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JPanel

/**
 * A backend-served configurable together with local configurables added under it: one page showing the remote
 * component above the local ones; changes are applied and reset on all of them.
 */
class ThinClientCompositeConfigurableWrapper(
  private val remote: ThinClientRemoteConfigurable,
  child: Configurable,
) : HierarchicalConfigurable, RemoteConfigurableMarker {
  private val children = mutableListOf(child)

  override fun getId(): String = remote.id

  override fun getDisplayName(): String = remote.displayName

  override fun getParentId(): String? = remote.parentId

  override fun addChild(configurable: Configurable?): HierarchicalConfigurable {
    if (configurable != null) children.add(configurable)
    return this
  }

  override fun createComponent(): JComponent {
    val panel = JPanel(BorderLayout())
    remote.createComponent()?.let { panel.add(it, BorderLayout.NORTH) }
    val locals = JPanel()
    locals.layout = javax.swing.BoxLayout(locals, javax.swing.BoxLayout.Y_AXIS)
    children.forEach { child -> child.createComponent()?.let { locals.add(it) } }
    panel.add(locals, BorderLayout.CENTER)
    return panel
  }

  override fun isModified(): Boolean = remote.isModified || children.any { it.isModified }

  override fun apply() {
    remote.apply()
    children.forEach { it.apply() }
  }

  override fun reset() {
    remote.reset()
    children.forEach { it.reset() }
  }

  override fun disposeUIResources() {
    remote.disposeUIResources()
    children.forEach { it.disposeUIResources() }
  }
}
