package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeBalloon
import com.jetbrains.rd.util.reactive.ViewableMap

// The popups and balloons a client's session shows, by id
class BackendPopupModelHost : Disposable {
  class UiModel {
    val activePopups: ViewableMap<Int, BeAbstractPopup> = ViewableMap()
    val beBalloons: ViewableMap<Int, BeBalloon> = ViewableMap()
  }

  val uiModel: UiModel = UiModel()

  override fun dispose() {
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendPopupModelHost = session.getService(BackendPopupModelHost::class.java)
  }
}
