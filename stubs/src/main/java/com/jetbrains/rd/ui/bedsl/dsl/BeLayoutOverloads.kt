// Stand-in for the rd UI DSL's border, margin and size builders taking models and both dimensions.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeBorder
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeMargin
import java.util.WeakHashMap

private val borders = WeakHashMap<BeControl, BeBorder>()
private val preferredSizes = WeakHashMap<BeControl, Pair<Int, Int>>()
private val heights = WeakHashMap<BeControl, Pair<Int?, Int?>>()

fun <T : BeControl> T.withBorder(border: BeBorder): T {
  synchronized(borders) { borders[this] = border }
  return this
}

fun BeControl.border(): BeBorder? = synchronized(borders) { borders[this] }

fun <T : BeControl> T.withMargin(margin: BeMargin): T = withMargin(margin.top, margin.right, margin.bottom, margin.left)

fun <T : BeControl> T.withPreferredSize(width: Int, height: Int): T {
  synchronized(preferredSizes) { preferredSizes[this] = width to height }
  return this
}

fun <T : BeControl> T.withMaxSize(width: Int, height: Int): T {
  maxWidth = width
  synchronized(heights) { heights[this] = heights[this]?.first to height }
  return this
}

fun <T : BeControl> T.withMinSize(width: Int, height: Int): T {
  minWidth = width
  synchronized(heights) { heights[this] = height to heights[this]?.second }
  return this
}
