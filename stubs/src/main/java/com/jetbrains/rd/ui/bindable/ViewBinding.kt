// Stand-in for the rd UI's control binding: the Swing view of a backend control.
package com.jetbrains.rd.ui.bindable

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent
import javax.swing.JPanel

/** A panel standing for the control, shown while [lifetime] lives and the control is visible. */
fun BeControl.getView(lifetime: Lifetime): JComponent {
  val view = JPanel()
  visible.advise(lifetime) { view.isVisible = it == com.jetbrains.ide.model.uiautomation.ControlVisibility.Visible }
  return view
}
