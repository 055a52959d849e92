package com.intellij.platform.split.connection.h

// The state of a connection wire
interface p
