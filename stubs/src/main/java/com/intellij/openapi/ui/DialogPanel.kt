// Stand-in for the host IDE platform's DialogPanel: a panel whose bound values are applied, reset and validated together.
package com.intellij.openapi.ui

import java.awt.LayoutManager
import javax.swing.JPanel

open class DialogPanel(layout: LayoutManager? = null) : JPanel(layout) {
  private val appliers = ArrayList<() -> Unit>()
  private val resetters = ArrayList<() -> Unit>()
  private val validators = ArrayList<() -> ValidationInfo?>()

  fun registerBinding(apply: () -> Unit, reset: () -> Unit) {
    appliers.add(apply)
    resetters.add(reset)
  }

  fun registerValidator(validator: () -> ValidationInfo?) {
    validators.add(validator)
  }

  /** The failures of the validations that run on apply. */
  fun validateAll(): List<ValidationInfo> = validators.mapNotNull { it() }

  fun apply() {
    appliers.forEach { it() }
  }

  fun reset() {
    resetters.forEach { it() }
  }
}
