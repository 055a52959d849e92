package com.jetbrains.rdserver.ui.popup.settings

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.util.createDirectTransferComponent
import javax.swing.JComponent

// A popup whose content is shown to the client by direct transfer
class BeLuxPopupContentProvider(component: JComponent) : BePopupContentProvider(component) {
  override fun createBeContent(lifetime: Lifetime, settings: BePopupSettings): BeControl =
    createDirectTransferComponent(lifetime, settings.session, initialContent)
}
