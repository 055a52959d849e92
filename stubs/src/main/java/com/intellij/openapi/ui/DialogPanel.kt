// Stand-in for the host IDE platform's DialogPanel: a panel whose bound values are applied together.
package com.intellij.openapi.ui

import java.awt.LayoutManager
import javax.swing.JPanel

open class DialogPanel(layout: LayoutManager? = null) : JPanel(layout) {
  private val appliers = ArrayList<() -> Unit>()

  fun registerBinding(apply: () -> Unit, reset: () -> Unit) {
    appliers.add(apply)
  }

  fun apply() {
    appliers.forEach { it() }
  }
}
