package com.intellij.platform.split.connection.h

// What a wire's peer asks for: A() tells whether the host must confirm it
interface r {
  fun A(): Boolean
}
