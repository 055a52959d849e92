package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.requests.PatchEngine
import com.jetbrains.rd.ide.requests.RdPatchEngine

// The patch engine of a client's session
fun ClientAppSession.getEngine(): PatchEngine = getService(RdPatchEngine::class.java)
