package com.intellij.cwm.host.notifications

import com.jetbrains.codeWithMe.users.RemoteUser
import java.security.MessageDigest

/** An anonymous, stable name for a remote user: the SHA-256 of its account subject (empty subject when unknown). */
fun clientMoniker(user: RemoteUser): String =
  MessageDigest.getInstance("SHA-256").digest((user.subject() ?: "").toByteArray(Charsets.UTF_8))
    .joinToString("") { "%02x".format(it) }
