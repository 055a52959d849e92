package com.jetbrains.rdserver.lux.local

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import java.awt.Container
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JComponent

// Finds the components of a Lux window that are shown as client-side components and binds them
object LuxBackendLocalBindingManager {
  private val binders: List<LuxBackendLocalBinder> = listOf(LuxBackendLocalBeControlBinder())
  private val bindings = ConcurrentHashMap<LuxComponentAdapter, MutableList<LuxBackendLocalBinder.BindingInfo>>()

  // No scratch strings are kept
  fun getScratchStrings(): Array<String>? = null

  fun getBindings(adapter: LuxComponentAdapter): List<LuxBackendLocalBinder.BindingInfo> = bindings[adapter].orEmpty()

  fun bindLocalComponentsIfNeeded(lifetime: Lifetime, adapter: LuxComponentAdapter) {
    val bound = ArrayList<LuxBackendLocalBinder.BindingInfo>()
    visit(adapter.window, lifetime, adapter, bound)
    if (bound.isEmpty()) return
    bindings[adapter] = bound
    lifetime.onTermination { bindings.remove(adapter, bound) }
  }

  private fun visit(container: Container, lifetime: Lifetime, adapter: LuxComponentAdapter, bound: MutableList<LuxBackendLocalBinder.BindingInfo>) {
    for (child in container.components) {
      if (child !is JComponent) {
        if (child is Container) visit(child, lifetime, adapter, bound)
        continue
      }
      val binder = binders.firstOrNull { it.accept(child, adapter) != LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT }
      if (binder == null) {
        visit(child, lifetime, adapter, bound)
        continue
      }
      binder.bind(lifetime, child, adapter)?.let { bound.add(it) }
      if (binder.accept(child, adapter) == LuxBackendLocalBinder.AcceptBehavior.ACCEPT) visit(child, lifetime, adapter, bound)
    }
  }
}
