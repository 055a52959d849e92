package com.jetbrains.rdserver.ui.feelLuckUi

import com.intellij.openapi.client.ClientAppSession

// Marks the UI a client's action brings up, so that popups made on its behalf are shown to that client
class BackendFeelLuckyUiHelper {
  private val markers = ThreadLocal<Any?>()
  private val popupsAllowed = ThreadLocal.withInitial { 0 }

  val currentMarker: Any? get() = markers.get()

  val isComponentPopupAllowed: Boolean get() = popupsAllowed.get() > 0

  fun <T> executeWithUiInteractionMarker(marker: Any, action: () -> T): T {
    val previous = markers.get()
    markers.set(marker)
    try {
      return action()
    }
    finally {
      markers.set(previous)
    }
  }

  // Runs the action under the marker unless another marker is already in force
  fun <T> tryExecuteWithUiInteractionMarker(marker: Any, action: () -> T): T =
    if (markers.get() != null) action() else executeWithUiInteractionMarker(marker, action)

  fun <T> allowComponentPopup(action: () -> T): T {
    popupsAllowed.set(popupsAllowed.get() + 1)
    try {
      return action()
    }
    finally {
      popupsAllowed.set(popupsAllowed.get() - 1)
    }
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendFeelLuckyUiHelper = session.getService(BackendFeelLuckyUiHelper::class.java)
  }
}
