// Stand-in for the generated BeToolWindow: a tool window's model as the client sees it.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

class BeToolWindow(
  val title: BeTextLabel,
  val position: BeToolWindowPosition,
  val canCloseContents: Boolean,
  val sideTool: Boolean,
) {
  val state: Property<BeToolWindowState?> = Property(null)
}
