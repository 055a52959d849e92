// Stand-in for the host IDE platform's SettingsEditor: the settings dialog's panel, which shows one configurable.
package com.intellij.openapi.options.newEditor

import com.intellij.openapi.options.Configurable
import java.awt.BorderLayout
import javax.swing.JPanel

open class SettingsEditor : JPanel(BorderLayout()) {
  fun select(configurable: Configurable?) {
  }
}
