// Stand-in for the rd PermittedModalityProtocolEntities: protocol entities that may be pumped under a modality; no protocol pumps here, so nothing is kept.
package com.jetbrains.rd.protocol

import com.jetbrains.rd.util.lifetime.Lifetime

class PermittedModalityProtocolEntities {
  @Suppress("UNUSED_PARAMETER")
  fun setModalityForPumping(lifetime: Lifetime, entity: Any, modality: Any) {
  }

  companion object {
    private val instance = PermittedModalityProtocolEntities()

    fun getInstance(): PermittedModalityProtocolEntities = instance
  }
}
