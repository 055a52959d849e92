// Stand-in for the host IDE platform's DialogBuilder: a modal dialog with a centre panel and OK/Cancel actions.
package com.intellij.openapi.ui

import java.awt.BorderLayout
import java.awt.FlowLayout
import java.awt.GraphicsEnvironment
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JPanel

open class DialogBuilder {
  /** A button of the dialog. */
  class ActionDescriptor(val exitCode: Int) {
    var text: String = ""
      private set

    fun setText(text: String): ActionDescriptor {
      this.text = text
      return this
    }
  }

  private var centerPanel: JComponent? = null
  private var title: String = ""
  private val actions = ArrayList<ActionDescriptor>()

  fun setCenterPanel(panel: JComponent) {
    centerPanel = panel
  }

  fun setTitle(title: String) {
    this.title = title
  }

  fun addOkAction(): ActionDescriptor = ActionDescriptor(OK_EXIT_CODE).also { actions.add(it) }

  fun addCancelAction(): ActionDescriptor = ActionDescriptor(CANCEL_EXIT_CODE).also { actions.add(it) }

  /** Shows the dialog modally and returns the exit code of the button pressed; headless, the dialog is cancelled. */
  fun show(): Int {
    if (GraphicsEnvironment.isHeadless()) return CANCEL_EXIT_CODE
    var exitCode = CANCEL_EXIT_CODE
    val dialog = JDialog(null as java.awt.Frame?, title, true)
    dialog.contentPane.layout = BorderLayout()
    centerPanel?.let { dialog.contentPane.add(it, BorderLayout.CENTER) }
    val buttons = JPanel(FlowLayout(FlowLayout.RIGHT))
    for (action in actions) {
      buttons.add(JButton(action.text).apply {
        addActionListener {
          exitCode = action.exitCode
          dialog.dispose()
        }
      })
    }
    dialog.contentPane.add(buttons, BorderLayout.SOUTH)
    dialog.pack()
    dialog.setLocationRelativeTo(null)
    dialog.isVisible = true
    return exitCode
  }

  companion object {
    const val OK_EXIT_CODE: Int = 0
    const val CANCEL_EXIT_CODE: Int = 1
  }
}
