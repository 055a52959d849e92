// Stand-in for the rd client's IPermittedModalities: the modalities under which protocol messages are pumped.
package com.jetbrains.rdclient.protocol

import com.intellij.openapi.application.ModalityState

class IPermittedModalities {
  private val permitted = HashSet<Any>()

  /** Lets protocol messages be processed under the modality of the current (EDT) context. */
  fun allowPumpProtocolUnderCurrentModality() {
    synchronized(permitted) { permitted.add(ModalityState.any()) }
  }

  fun isPermitted(modality: ModalityState): Boolean = synchronized(permitted) { modality in permitted }

  companion object {
    private val instance = IPermittedModalities()

    fun getInstance(): IPermittedModalities = instance
  }
}
