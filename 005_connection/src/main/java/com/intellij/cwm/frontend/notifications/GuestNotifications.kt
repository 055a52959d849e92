package com.intellij.cwm.frontend.notifications

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.ui.Messages

/** The dialogs a guest sees when its session ends; each runs [onClose] once it is dismissed. */
object GuestNotifications {
  fun showGuestLimitReachedDialog(onClose: (() -> Unit)? = null) =
    show(CodeWithMeCommonBundle.message("guest.dialog.guest.limit.reached"), onClose)

  fun showNoRetriesLeftDialog(onClose: (() -> Unit)? = null) =
    show(CodeWithMeCommonBundle.message("guest.dialog.no.retries.left"), onClose)

  fun showSessionNotFoundDialog(message: String, onClose: (() -> Unit)? = null) = show(message, onClose)

  fun showCwmConnectionDeclinedDialog(message: String?, onClose: (() -> Unit)? = null) =
    show(message ?: CodeWithMeCommonBundle.message("guest.dialog.connection.declined"), onClose)

  fun showFreeSessionEndedDialog(onClose: (() -> Unit)? = null) =
    show(CodeWithMeCommonBundle.message("guest.dialog.free.session.ended"), onClose)

  fun showKickedByHostDialog(onClose: (() -> Unit)? = null) =
    show(CodeWithMeCommonBundle.message("guest.dialog.kicked.by.host"), onClose)

  fun showSessionEndedByHostDialog(message: String?, onClose: (() -> Unit)? = null) =
    show(message ?: CodeWithMeCommonBundle.message("guest.dialog.session.ended"), onClose)

  fun showCwmHostExitingDialog(message: String?, onClose: (() -> Unit)? = null) =
    show(message ?: CodeWithMeCommonBundle.message("guest.dialog.host.exit"), onClose)

  fun showCwmErrorDialog(message: String, onClose: (() -> Unit)? = null) = show(message, onClose)

  private fun show(text: String, onClose: (() -> Unit)?) {
    Messages.showErrorDialog(text, CodeWithMeCommonBundle.message("guest.dialog.title"))
    onClose?.invoke()
  }
}
