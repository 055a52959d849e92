// Stand-in for the rd UI shortcut presentation: each key stroke as text.
package com.jetbrains.rd.ui.util

import com.intellij.openapi.actionSystem.ShortcutSet

fun ShortcutSet.getStringPresentation(): List<String> = keyStrokes.map { it.toString().replace("pressed ", "") }
