package com.jetbrains.rdserver.ui.popup

import com.jetbrains.rdserver.actions.ActionTimestamp

// The action timestamps popups are made under; set once a balloon has been made
private var popupTimestamps: Array<ActionTimestamp<*>?>? = null

val BackendBeAbstractPopup.Companion.timestamps: Array<ActionTimestamp<*>?>?
  get() = popupTimestamps

fun BackendBeAbstractPopup.Companion.setTimestamps(timestamps: Array<ActionTimestamp<*>?>) {
  popupTimestamps = timestamps
}
