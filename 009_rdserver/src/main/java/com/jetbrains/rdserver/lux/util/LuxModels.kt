package com.jetbrains.rdserver.lux.util

import com.jetbrains.rd.ide.model.LxGraphicsConfiguration
import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import java.awt.Rectangle

// The client screen a model describes
fun LxGraphicsConfiguration?.fromModel(): LuxGraphicsConfiguration? =
  this?.let { LuxGraphicsConfiguration(Rectangle(it.bounds.x, it.bounds.y, it.bounds.width, it.bounds.height), it.scaleX, it.scaleY) }
