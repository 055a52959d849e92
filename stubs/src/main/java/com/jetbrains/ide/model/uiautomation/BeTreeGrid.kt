// Stand-in for the generated tree grid models: lines under a fake root, and the grid's scrolling.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

enum class BeScrollSettings { NONE, AUTOSCROLL_TO_SELECTION }

class BeTreeGridLine(private val content: BeControl?) : BeControl() {
  private val lines: MutableList<BeTreeGridLine> = ArrayList()
  val isSelected: Property<Boolean> = Property(false)
  override val children: List<BeControl> get() = listOfNotNull(content) + lines
}

class BeTreeGridConfiguration {
  val autoScroll: Property<BeScrollSettings> = Property(BeScrollSettings.NONE)
}

class BeTreeGrid(val fakeRoot: BeTreeGridLine) : BeControl() {
  val configuration: BeTreeGridConfiguration = BeTreeGridConfiguration()
  override val children: List<BeControl> get() = listOf(fakeRoot)
}
