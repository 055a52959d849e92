// Stand-in for the rd UI DSL's border, margin and size builders taking models and both dimensions.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeBorder
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeMargin

// the border, the preferred size and the heights have no model field here; nothing reads them
@Suppress("UNUSED_PARAMETER")
fun <T : BeControl> T.withBorder(border: BeBorder): T = this

fun <T : BeControl> T.withMargin(margin: BeMargin): T = withMargin(margin.top, margin.right, margin.bottom, margin.left)

@Suppress("UNUSED_PARAMETER")
fun <T : BeControl> T.withPreferredSize(width: Int, height: Int): T = this

@Suppress("UNUSED_PARAMETER")
fun <T : BeControl> T.withMaxSize(width: Int, height: Int): T = withMaxSize(width)

@Suppress("UNUSED_PARAMETER")
fun <T : BeControl> T.withMinSize(width: Int, height: Int): T = withMinSize(width)
