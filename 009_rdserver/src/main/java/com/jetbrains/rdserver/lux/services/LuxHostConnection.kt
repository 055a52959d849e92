package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.adapter.LuxGraphicsAdapter

// The Lux channel to one client's session; windows are drawn to it while it lives
class LuxHostConnection(val session: ClientAppSession, val lifetime: Lifetime) {
  // The component adapter disposes the graphics when the binding lifetime ends
  @Suppress("UNUSED_PARAMETER")
  fun bindAdapter(lifetime: Lifetime, adapter: LuxComponentAdapter, model: LxPanel): LuxGraphicsAdapter =
    LuxGraphicsAdapter(this, adapter.window, model)
}
