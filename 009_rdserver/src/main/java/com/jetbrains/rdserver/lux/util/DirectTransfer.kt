package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.ConverterStorage
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import javax.swing.JComponent

// Components shown to a client directly (as pixels) rather than converted control by control
private const val DIRECT_TRANSFER_KEY = "rdserver.lux.directTransfer"

// Whether the component lies inside a component shown by direct transfer
fun Component.isUnderDirectTransfer(): Boolean {
  var current: Component? = this
  while (current != null) {
    if (current is JComponent && current.getClientProperty(DIRECT_TRANSFER_KEY) == true) return true
    current = current.parent
  }
  return false
}

// A control standing for the component, which is shown to the session by direct transfer while the lifetime lives
fun createDirectTransferComponent(
  lifetime: Lifetime,
  rdSession: ClientAppSession,
  component: Component,
  dataContextComponent: JComponent? = null,
): BeControl {
  val control = BeControl()
  (component as? JComponent)?.putClientProperty(DIRECT_TRANSFER_KEY, true)
  ConverterStorage.getInstance(rdSession).storeComponent(dataContextComponent ?: component, control, lifetime)
  lifetime.onTermination { (component as? JComponent)?.putClientProperty(DIRECT_TRANSFER_KEY, null) }
  return control
}
