package com.intellij.cwm.plugin.ui

/** The balloons the host side of a shared session shows. */
object CWMHostNotifications {
  /** The id each balloon is shown (and counted in usage statistics) under. */
  enum class DisplayId(val value: String) {
    GUEST_JOINED("cwm.host.guest.joined"),
    GUEST_LEFT("cwm.host.guest.left"),
    JOIN_REQUEST("cwm.host.join.request"),
    SESSION_ENDED("cwm.host.session.ended"),
  }
}
