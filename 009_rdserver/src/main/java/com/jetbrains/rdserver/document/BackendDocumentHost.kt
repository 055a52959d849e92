package com.jetbrains.rdserver.document

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.document.DocumentSynchronizer
import java.util.concurrent.ConcurrentHashMap

// The documents a client's session keeps in sync, by id
class BackendDocumentHost {
  private val synchronizers = ConcurrentHashMap<String, DocumentSynchronizer>()

  fun bind(id: String, synchronizer: DocumentSynchronizer) {
    synchronizers[id] = synchronizer
  }

  fun getSynchronizer(id: String): DocumentSynchronizer? = synchronizers[id]

  companion object {
    fun getInstance(session: ClientAppSession): BackendDocumentHost = session.getService(BackendDocumentHost::class.java)
  }
}

fun String.toSynchronizerOrNull(session: ClientAppSession): DocumentSynchronizer? =
  BackendDocumentHost.getInstance(session).getSynchronizer(this)
