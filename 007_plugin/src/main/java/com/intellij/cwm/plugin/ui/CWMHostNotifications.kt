package com.intellij.cwm.plugin.ui

/** The balloons the host side of a shared session shows. */
object CWMHostNotifications {
  /** The id each balloon is shown (and counted in usage statistics) under; no id is given. */
  enum class DisplayId(val value: String)
}
