package com.intellij.platform.split.connection.h

// How the host answers a wire
enum class s { ACCEPTED, DECLINED, USER_DECLINED, GUEST_LIMIT_REACHED, PASSWORD_REQUIRED }
