package com.jetbrains.thinclient.options

/** Marks a configurable whose page is served by the backend. */
interface RemoteConfigurableMarker
