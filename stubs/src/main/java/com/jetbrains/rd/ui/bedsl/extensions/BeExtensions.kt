// Stand-in for the rd UI DSL's control extensions this project calls.
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeCollapsiblePanel
import com.jetbrains.ide.model.uiautomation.BeControl

fun BeControl.setVisibility(visible: Boolean) {
  this.visible.set(if (visible) com.jetbrains.ide.model.uiautomation.ControlVisibility.Visible else com.jetbrains.ide.model.uiautomation.ControlVisibility.Hidden)
}

fun BeControl.inCollapsiblePanel(title: String, isExpanded: Boolean): BeCollapsiblePanel =
  BeCollapsiblePanel(this, title, isExpanded)
