package com.intellij.cwm.connection.progress

/** One step of the connection progress the guest is shown. */
class ConnectionStateEntry
