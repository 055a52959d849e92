package com.jetbrains.thinclient.lux.swing

import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.adapter.LuxFrontendPanelAdapter
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener
import java.awt.Graphics
import javax.swing.JPanel

/**
 * A Swing panel showing a backend panel [model]: its sizes, position and visibility are kept in sync with the model
 * and its content is painted from the draw operations the backend sends.
 */
class LuxFrontendPanel(lifetime: Lifetime, val model: LxPanel) : JPanel(null) {
  /** Hears of signals the panel receives from and sends to the backend. */
  interface LuxComponentSignalListener {
    fun signalReceived(signalName: String, payload: Any?)

    fun signalSent(signalName: String, payload: Any?)
  }

  val luxId: Long get() = model.rdid

  internal val adapter: LuxFrontendPanelAdapter = LuxFrontendPanelAdapter(lifetime, this, model)

  fun addRendererListener(lifetime: Lifetime, listener: LuxRendererListener) {
    adapter.addRendererListener(lifetime, listener)
  }

  fun addSignalListener(lifetime: Lifetime, listener: LuxComponentSignalListener) {
    adapter.signalListeners.add(listener)
    lifetime.onTermination { adapter.signalListeners.remove(listener) }
  }

  fun forceHostToRepaint(repaintFinishCb: (() -> Unit)? = null) {
    adapter.forceHostToRepaint(repaintFinishCb)
  }

  override fun paintComponent(g: Graphics) {
    super.paintComponent(g)
    adapter.paintComponent(g)
  }
}
