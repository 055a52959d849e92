package com.jetbrains.rdserver.ui.popup.settings

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

// The content of a popup shown to a client: the host component and the control made from it
abstract class BePopupContentProvider(val initialContent: JComponent) {
  var finalRunnable: Runnable? = null

  open fun modifySettings(settings: BePopupSettings) {
  }

  abstract fun createBeContent(lifetime: Lifetime, settings: BePopupSettings): BeControl
}
