package com.intellij.platform.split.connection.h.h.h

import com.intellij.platform.split.connection.attach.TransportCreators

// The transports a host listens on for one connection attempt
interface F : TransportCreators
