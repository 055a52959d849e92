package com.jetbrains.rdserver.ui.popup.settings

import com.jetbrains.rd.ide.model.BeBalloonSettings
import javax.swing.JComponent

// A balloon's content and behaviour
class RdBalloonSettings(
  val content: JComponent,
  val fadeoutTime: Long = 0,
  val hideOnClickOutside: Boolean = true,
  val showCallout: Boolean = true,
) {
  private var title: String? = null

  fun getTitle(): String? = title

  fun setTitle(title: String?) {
    this.title = title
  }

  fun toBeModel(): BeBalloonSettings = BeBalloonSettings(fadeoutTime, hideOnClickOutside, showCallout)
}
