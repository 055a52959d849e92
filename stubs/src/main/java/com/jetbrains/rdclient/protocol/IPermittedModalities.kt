// Stand-in for the rd client's IPermittedModalities: the modalities under which protocol messages are pumped; no protocol pumps here, so nothing is kept.
package com.jetbrains.rdclient.protocol

class IPermittedModalities {
  /** Lets protocol messages be processed under the modality of the current (EDT) context. */
  fun allowPumpProtocolUnderCurrentModality() {
  }

  companion object {
    private val instance = IPermittedModalities()

    fun getInstance(): IPermittedModalities = instance
  }
}
