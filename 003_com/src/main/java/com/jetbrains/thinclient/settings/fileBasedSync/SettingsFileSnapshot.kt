package com.jetbrains.thinclient.settings.fileBasedSync

/** The content of one settings file on the frontend ([localContent]) and on the backend ([remoteContent]). */
class SettingsFileSnapshot(val localContent: ByteArray, val remoteContent: ByteArray)
