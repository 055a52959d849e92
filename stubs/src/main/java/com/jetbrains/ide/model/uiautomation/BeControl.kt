// Stand-in for the generated UI-automation model's BeControl and the control kinds this project builds: a plain tree of controls.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

open class BeControl {
  val visible: Property<ControlVisibility> = Property(ControlVisibility.Visible)
  var margin: IntArray = IntArray(4)
  var minWidth: Int? = null
  var maxWidth: Int? = null
  var textStyle: BeFontStyle = BeFontStyle.REGULAR
  open val children: List<BeControl> get() = emptyList()
  val enabled: Property<Boolean> = Property(true)
  val focusable: Property<Boolean> = Property(true)
  val tooltip: Property<String?> = Property(null)
  val controlId: Property<String> = Property("")
  val dataId: Property<Int?> = Property(null)
}

class BeLabel(val text: Property<String>) : BeAbstractText() {
  /** An empty label, on one line or several. */
  constructor(multiline: Boolean) : this(Property(""))
}

class BeButton(text: String, isLink: Boolean, action: () -> Unit) : BeControl()

class BeCheckbox(text: String, checked: Property<Boolean>) : BeControl()

class BeTextBox(val text: Property<String>) : BeControl() {
  val validationResult: Property<ValidationStates> = Property(ValidationStates.validationPassed)
  val validationStyle: Property<ValidationStyle> = Property(ValidationStyle.Border)
}

class BeComboBox(selected: Property<*>, items: List<*>, render: (Any?) -> BeControl) : BeComboBoxBase() {
  override val children: List<BeControl> get() = values
}

class BeGrid(id: String?, private val rows: List<List<BeControl>>) : BeControl() {
  override val children: List<BeControl> get() = rows.flatten()
}

class BeScrollablePanel(private val content: BeControl, verticalScrollbarPolicy: BeScrollbarPolicy) : BeControl() {
  override val children: List<BeControl> get() = listOf(content)
}

class BeCollapsiblePanel(private val content: BeControl, title: String, expanded: Boolean) : BeControl() {
  val isExpanded: Property<Boolean> = Property(expanded)
  override val children: List<BeControl> get() = listOf(content)
}
