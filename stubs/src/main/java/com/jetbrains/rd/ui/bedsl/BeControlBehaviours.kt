// Stand-in for the rd UI DSL's behaviours: a shortcut or double click on a control; no client presses keys here, so nothing runs them.
package com.jetbrains.rd.ui.bedsl

import com.intellij.openapi.actionSystem.ShortcutSet
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime

@Suppress("UNUSED_PARAMETER")
fun <T : BeControl> T.withCustomShortcut(lifetime: Lifetime, shortcut: ShortcutSet, consume: Boolean, action: () -> Unit): T = this

@Suppress("UNUSED_PARAMETER")
fun <T : BeControl> T.withDoubleClick(lifetime: Lifetime, action: () -> Unit): T = this
