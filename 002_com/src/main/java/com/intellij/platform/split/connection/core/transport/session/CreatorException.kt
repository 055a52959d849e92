package com.intellij.platform.split.connection.core.transport.session

/** No transport creator produced a transport. */
class CreatorException(message: String) : Exception(message)
