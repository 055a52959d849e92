// Stand-in for the generated BeEditorComboBox: an editable combo box with an editor control and values.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

// A selected index that also tells of its changes
class BeSelectedIndex(initial: Int) : Property<Int>(initial) {
  val change: Signal<Int> = Signal()

  init {
    advise(Lifetime.Eternal) { change.fire(it) }
  }
}

// What combo boxes have in common: their values, selection and validation
abstract class BeComboBoxBase : BeControl() {
  val values: MutableList<BeControl> = ArrayList()
  val selectedIndex: BeSelectedIndex = BeSelectedIndex(-1)
  val validationResult: Property<ValidationResult> = Property(ValidationResult(ValidationStates.validationPassed))
  val validationStyle: Property<ValidationStyle> = Property(ValidationStyle.Border)
}

class BeEditorComboBox(private val editor: BeControl) : BeComboBoxBase() {
  override val children: List<BeControl> get() = listOf(editor) + values
}
