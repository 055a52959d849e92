// Stand-in for the generated TextControlModel: a frontend editor's model on the protocol, with its extension models.
package com.jetbrains.rd.ide.model

class TextControlModel(id: TextControlId) {
  private val extensions = HashMap<String, Any>()

  @Suppress("UNCHECKED_CAST")
  fun <T : Any> getOrCreateExtension(name: String, create: () -> T): T = synchronized(extensions) {
    extensions.getOrPut(name, create) as T
  }
}
