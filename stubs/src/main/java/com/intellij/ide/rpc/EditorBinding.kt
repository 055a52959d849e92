// Stand-in for the host IDE platform's editor-to-backend binding flag.
package com.intellij.ide.rpc

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key

/** Set on an editor whose file type must be handled by the backend. */
val BIND_TO_BACKEND_KEY: Key<Boolean> = Key.create("ide.rpc.bindToBackend")

fun Editor.shouldBindToBackend(): Boolean = getUserData(BIND_TO_BACKEND_KEY) == true
