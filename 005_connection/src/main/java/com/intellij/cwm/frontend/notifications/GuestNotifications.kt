package com.intellij.cwm.frontend.notifications

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.ui.Messages

/**
 * The dialogs a guest sees when its session ends; each runs [onClose] once it is dismissed. A dialog shows the message
 * its caller gives, else the bundle's message for the empty key.
 */
object GuestNotifications {
  fun showGuestLimitReachedDialog(onClose: (() -> Unit)? = null) = show(null, onClose)

  fun showNoRetriesLeftDialog(onClose: (() -> Unit)? = null) = show(null, onClose)

  fun showSessionNotFoundDialog(message: String, onClose: (() -> Unit)? = null) = show(message, onClose)

  fun showCwmConnectionDeclinedDialog(message: String?, onClose: (() -> Unit)? = null) = show(message, onClose)

  fun showFreeSessionEndedDialog(onClose: (() -> Unit)? = null) = show(null, onClose)

  fun showKickedByHostDialog(onClose: (() -> Unit)? = null) = show(null, onClose)

  fun showSessionEndedByHostDialog(message: String?, onClose: (() -> Unit)? = null) = show(message, onClose)

  fun showCwmHostExitingDialog(message: String?, onClose: (() -> Unit)? = null) = show(message, onClose)

  fun showCwmErrorDialog(message: String, onClose: (() -> Unit)? = null) = show(message, onClose)

  private fun show(message: String?, onClose: (() -> Unit)?) {
    val emptyKeyMessage = CodeWithMeCommonBundle.message("")
    Messages.showErrorDialog(message ?: emptyKeyMessage, emptyKeyMessage)
    onClose?.invoke()
  }
}
