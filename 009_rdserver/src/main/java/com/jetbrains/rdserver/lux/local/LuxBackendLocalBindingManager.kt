package com.jetbrains.rdserver.lux.local

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import java.awt.Container
import javax.swing.JComponent

// Finds the components of a Lux window that are shown as client-side components and binds them
object LuxBackendLocalBindingManager {
  private val binders: List<LuxBackendLocalBinder> = listOf(LuxBackendLocalBeControlBinder())

  // No scratch strings are kept
  fun getScratchStrings(): Array<String>? = null

  fun bindLocalComponentsIfNeeded(lifetime: Lifetime, adapter: LuxComponentAdapter) = visit(adapter.window, lifetime, adapter)

  private fun visit(container: Container, lifetime: Lifetime, adapter: LuxComponentAdapter) {
    for (child in container.components) {
      if (child !is JComponent) {
        if (child is Container) visit(child, lifetime, adapter)
        continue
      }
      var behavior = LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT
      binders.firstOrNull { behavior = it.accept(child, adapter); behavior != LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT }
        ?.bind(lifetime, child, adapter)
      if (behavior != LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE) visit(child, lifetime, adapter)
    }
  }
}
