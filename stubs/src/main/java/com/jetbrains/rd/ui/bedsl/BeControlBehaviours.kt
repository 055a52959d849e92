// Stand-in for the rd UI DSL's behaviours: a shortcut or double click runs an action while the lifetime lives.
package com.jetbrains.rd.ui.bedsl

import com.intellij.openapi.actionSystem.ShortcutSet
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.WeakHashMap

private val shortcuts = WeakHashMap<BeControl, MutableList<Pair<ShortcutSet, () -> Unit>>>()
private val doubleClicks = WeakHashMap<BeControl, MutableList<() -> Unit>>()

@Suppress("UNUSED_PARAMETER")
fun <T : BeControl> T.withCustomShortcut(lifetime: Lifetime, shortcut: ShortcutSet, consume: Boolean, action: () -> Unit): T {
  val entry = shortcut to action
  synchronized(shortcuts) { shortcuts.getOrPut(this) { ArrayList() }.add(entry) }
  lifetime.onTermination { synchronized(shortcuts) { shortcuts[this]?.remove(entry) } }
  return this
}

fun <T : BeControl> T.withDoubleClick(lifetime: Lifetime, action: () -> Unit): T {
  synchronized(doubleClicks) { doubleClicks.getOrPut(this) { ArrayList() }.add(action) }
  lifetime.onTermination { synchronized(doubleClicks) { doubleClicks[this]?.remove(action) } }
  return this
}

/** Runs the actions bound to the shortcut on the control, as the client does when the keys are pressed. */
fun BeControl.fireShortcut(shortcut: ShortcutSet) {
  synchronized(shortcuts) { shortcuts[this]?.filter { it.first == shortcut }?.map { it.second } }?.forEach { it() }
}

fun BeControl.fireDoubleClick() {
  synchronized(doubleClicks) { doubleClicks[this]?.toList() }?.forEach { it() }
}
