package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.ui.popup.PopupAnchor
import com.jetbrains.rd.ide.model.BeComponentAnchor

// A popup anchor as the client names it
internal fun PopupAnchor.toBeComponentAnchor(): BeComponentAnchor = when (this) {
  PopupAnchor.TopLeft -> BeComponentAnchor.TOP_LEFT
  PopupAnchor.TopCenter -> BeComponentAnchor.TOP_CENTER
  PopupAnchor.TopRight -> BeComponentAnchor.TOP_RIGHT
  PopupAnchor.CenterLeft -> BeComponentAnchor.CENTER_LEFT
  PopupAnchor.Center -> BeComponentAnchor.CENTER
  PopupAnchor.CenterRight -> BeComponentAnchor.CENTER_RIGHT
  PopupAnchor.BottomLeft -> BeComponentAnchor.BOTTOM_LEFT
  PopupAnchor.BottomCenter -> BeComponentAnchor.BOTTOM_CENTER
  PopupAnchor.BottomRight -> BeComponentAnchor.BOTTOM_RIGHT
}
