package com.jetbrains.thinclient.lux.rendering

import com.jetbrains.rd.ide.model.LxDrawOperation
import com.jetbrains.rd.ide.model.LxDrawTextCommand
import com.jetbrains.rd.ide.model.LxGraphics
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Applies the backend's draw operations for a panel onto a bitmap of the panel's size and paints that bitmap.
 */
class LuxRenderer(lifetime: Lifetime, private val component: Component, graphics: LxGraphics) {
  val listeners: MutableList<LuxRendererListener> = CopyOnWriteArrayList()

  private var buffer: BufferedImage? = null

  val bitmapSizeInBytes: Long
    get() = buffer?.let { it.width.toLong() * it.height * 4 } ?: 0L

  init {
    graphics.drawOperations.advise(lifetime) { apply(it) }
  }

  /** Makes the bitmap match the component's size; its content is kept where it still fits. */
  @Synchronized
  fun updateRenderer() {
    val width = component.width
    val height = component.height
    if (width <= 0 || height <= 0) return
    val old = buffer
    if (old != null && old.width == width && old.height == height) return
    val image = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
    if (old != null) {
      val g = image.createGraphics()
      g.drawImage(old, 0, 0, null)
      g.dispose()
    }
    buffer = image
  }

  @Synchronized
  fun draw(g: Graphics2D) {
    buffer?.let { g.drawImage(it, 0, 0, null) }
  }

  private fun apply(operation: LxDrawOperation) {
    synchronized(this) {
      val image = buffer
      val command = operation.command
      if (image != null && command is LxDrawTextCommand) {
        val g = image.createGraphics()
        g.color = component.foreground
        g.font = component.font
        g.drawString(command.text, command.x, command.y)
        g.dispose()
      }
    }
    listeners.forEach { it.afterDrawOperationAppliedOnBuffer(operation) }
  }
}
