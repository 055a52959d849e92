// Stand-in for the Kotlin UI DSL's Cell: one component of a row, with its bindings.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.layout.ValidationInfoBuilder
import java.awt.event.ActionListener
import javax.swing.AbstractButton
import javax.swing.JComboBox
import javax.swing.JComponent
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener
import javax.swing.text.JTextComponent

class Cell<out T : JComponent>(val component: T, internal val dialogPanel: DialogPanel) {
  fun gap(gap: RightGap): Cell<T> = this

  fun align(align: AlignX): Cell<T> = this

  fun applyToComponent(action: T.() -> Unit): Cell<T> {
    component.action()
    return this
  }

  /** Calls [listener] whenever the user changes the component's value. */
  fun onChanged(listener: (T) -> Unit): Cell<T> {
    val target = component
    val text: JTextComponent? = when (target) {
      is JTextComponent -> target
      is com.intellij.openapi.ui.TextFieldWithBrowseButton -> target.textField
      else -> null
    }
    if (text != null) {
      text.document.addDocumentListener(object : DocumentListener {
        override fun insertUpdate(e: DocumentEvent) = listener(target)
        override fun removeUpdate(e: DocumentEvent) = listener(target)
        override fun changedUpdate(e: DocumentEvent) = listener(target)
      })
    }
    else if (target is AbstractButton) {
      target.addActionListener(ActionListener { listener(target) })
    }
    else if (target is JComboBox<*>) {
      target.addActionListener(ActionListener { listener(target) })
    }
    return this
  }

  /** Nothing here validates the panel, so the validation is not kept. */
  fun validationOnApply(validation: ValidationInfoBuilder.(T) -> ValidationInfo?): Cell<T> = this
}
