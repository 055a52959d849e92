package com.jetbrains.rdserver.options

import com.intellij.openapi.options.Configurable
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.util.createDirectTransferComponent
import java.awt.Component
import javax.swing.JComponent

// The top area of a settings page, as its model tells the client
internal class TopComponentControllerImpl(
  private val model: TopComponentControllerModel,
  private val lifetime: Lifetime,
  private val host: BackendRemoteSettingsHost,
) : Configurable.TopComponentController {
  override fun setLeftComponent(component: Component) {
    val control = (component as? JComponent)?.let { createDirectTransferComponent(lifetime, host.session, it) }
    model.topLeftComponent.set(control)
  }

  override fun showProgress(start: Boolean) {
    model.showProgress.set(start)
  }

  override fun showProject(hasProject: Boolean) {
    model.showProject.set(hasProject)
  }
}
