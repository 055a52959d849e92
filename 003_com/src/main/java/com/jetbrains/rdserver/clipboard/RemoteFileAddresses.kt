package com.jetbrains.rdserver.clipboard

import com.jetbrains.codeWithMe.model.RemoteFileAddress

/** The address under which the backend reaches this client-side path. */
fun String.toRemoteFileAddress(): RemoteFileAddress = RemoteFileAddress(this)
