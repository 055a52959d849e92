package com.jetbrains.rdserver.unattendedHost

import java.text.MessageFormat
import java.util.ResourceBundle

internal object CodeWithMeUnattendedHostBundle {
  private val bundle = ResourceBundle.getBundle("messages.CodeWithMeUnattendedHostBundle")

  fun message(key: String, vararg params: Any): String = MessageFormat.format(bundle.getString(key), *params)
}
