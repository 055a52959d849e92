// Stand-in for the rd PermittedModalityProtocolEntities: protocol entities that may be pumped under a modality, while their lifetime lives.
package com.jetbrains.rd.protocol

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

class PermittedModalityProtocolEntities {
  private val entities = ConcurrentHashMap<Any, Any>()

  fun setModalityForPumping(lifetime: Lifetime, entity: Any, modality: Any) {
    entities[entity] = modality
    lifetime.onTermination { entities.remove(entity) }
  }

  fun getModality(entity: Any): Any? = entities[entity]

  companion object {
    private val instance = PermittedModalityProtocolEntities()

    fun getInstance(): PermittedModalityProtocolEntities = instance
  }
}
