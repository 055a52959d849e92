// Stand-in for the host IDE platform's TextFieldWithBrowseButton: a text field with a browse button beside it.
package com.intellij.openapi.ui

import com.intellij.util.ui.StatusText
import java.awt.BorderLayout
import javax.swing.JButton
import javax.swing.JPanel
import javax.swing.JTextField

open class TextFieldWithBrowseButton : JPanel(BorderLayout()) {
  val textField: JTextField = JTextField()
  val button: JButton = JButton("...")
  internal val emptyStatusText: StatusText = StatusText()

  init {
    add(textField, BorderLayout.CENTER)
    add(button, BorderLayout.EAST)
  }

  var text: String
    get() = textField.text
    set(value) {
      textField.text = value
    }
}

/** The text shown while the field is empty. */
val TextFieldWithBrowseButton.emptyText: StatusText get() = emptyStatusText
