package com.jetbrains.rdserver.lux.adapter

import com.jetbrains.rd.ide.model.LxDrawOperation
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import java.awt.Color
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics2D
import java.awt.Image
import java.awt.Window
import java.awt.image.BufferedImage

// Draws a window into a back buffer and sends the collected draw operations to the client on flush
class LuxGraphicsAdapter(val connection: LuxHostConnection, private val window: Window, private val model: LxPanel) {
  private var buffer: BufferedImage? = null
  private var color: Color? = null
  private var background: Color? = null
  private var font: Font? = null
  private var configuration: LuxGraphicsConfiguration? = null
  private var collected = 0

  val backBuffer: Image?
    get() = buffer

  fun createGraphics(): Graphics2D {
    collected++
    return bufferGraphics()
  }

  // Measuring draws nothing, so it is not counted as a draw operation
  fun getFontMetrics(font: Font): FontMetrics = bufferGraphics().let { g -> g.getFontMetrics(font).also { g.dispose() } }

  private fun bufferGraphics(): Graphics2D {
    val width = maxOf(1, window.width)
    val height = maxOf(1, window.height)
    val image = buffer?.takeIf { it.width == width && it.height == height } ?: BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB).also { buffer = it }
    return image.createGraphics().also { g ->
      color?.let { g.color = it }
      background?.let { g.background = it }
      font?.let { g.font = it }
    }
  }

  fun setColor(color: Color) {
    this.color = color
  }

  fun setBackground(color: Color) {
    background = color
  }

  fun setFont(font: Font) {
    this.font = font
  }

  fun setGraphicsConfiguration(configuration: LuxGraphicsConfiguration) {
    this.configuration = configuration
  }

  fun drawOperationsCollected(): Int = collected

  fun flush() {
    if (collected == 0) return
    model.graphics.drawOperations.fire(LxDrawOperation(null))
    collected = 0
  }

  fun clear() {
    collected = 0
  }

  fun dispose() {
    buffer = null
    collected = 0
  }
}
