// Stand-in for the generated Lux geometry models: sizes, points, rectangles, cursors and screen settings.
package com.jetbrains.rd.ide.model

data class LxSize(val width: Int, val height: Int)

data class LxPoint(val x: Int, val y: Int)

data class LxRectangle(val x: Int, val y: Int, val width: Int, val height: Int)

data class LxCursor(val type: Int)

data class LxGraphicsConfiguration(val bounds: LxRectangle, val scaleX: Double, val scaleY: Double)

enum class LxTextAntiAliasing { Default, Off, On, Gasp, LcdHrgb, LcdHbgr, LcdVrgb, LcdVbgr }
