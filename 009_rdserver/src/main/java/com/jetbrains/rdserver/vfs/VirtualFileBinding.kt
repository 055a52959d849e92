package com.jetbrains.rdserver.vfs

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdFileId
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

// The ids of the files a client's session knows, given out on first use
class BackendVirtualFileIds {
  private val nextId = AtomicInteger()
  private val ids = ConcurrentHashMap<String, RdFileId>()

  fun bind(file: VirtualFile): RdFileId = ids.computeIfAbsent(file.path) { RdFileId(nextId.incrementAndGet()) }
}

fun VirtualFile.bind(session: ClientAppSession): RdFileId? = session.getService(BackendVirtualFileIds::class.java).bind(this)
