// Stand-in for the generated UI-automation model's BeControl and the control kinds this project builds: a plain tree of controls.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

open class BeControl {
  val visible: Property<Boolean> = Property(true)
  var margin: IntArray = IntArray(4)
  var minWidth: Int? = null
  var maxWidth: Int? = null
  var textStyle: BeFontStyle = BeFontStyle.REGULAR
  open val children: List<BeControl> get() = emptyList()
}

class BeLabel(val text: Property<String>) : BeControl()

class BeButton(val text: String, val isLink: Boolean, val action: () -> Unit) : BeControl()

class BeCheckbox(val text: String, val checked: Property<Boolean>) : BeControl()

class BeTextBox(val text: Property<String>) : BeControl() {
  val validationResult: Property<ValidationStates> = Property(ValidationStates.validationPassed)
  val validationStyle: Property<ValidationStyle> = Property(ValidationStyle.Border)
}

class BeComboBox<T>(val selected: Property<T>, val items: List<T>, val render: (T) -> BeControl) : BeControl()

class BeGrid(val id: String?, val rows: List<List<BeControl>>) : BeControl() {
  override val children: List<BeControl> get() = rows.flatten()
}

class BeScrollablePanel(val content: BeControl, val verticalScrollbarPolicy: BeScrollbarPolicy) : BeControl() {
  override val children: List<BeControl> get() = listOf(content)
}

class BeCollapsiblePanel(val content: BeControl, val title: String, expanded: Boolean) : BeControl() {
  val isExpanded: Property<Boolean> = Property(expanded)
  override val children: List<BeControl> get() = listOf(content)
}
