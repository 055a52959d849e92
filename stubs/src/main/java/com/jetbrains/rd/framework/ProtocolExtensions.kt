// Stand-in for the rd framework's protocol extensions: one model instance per protocol and name, made on first use.
package com.jetbrains.rd.framework

import java.util.WeakHashMap

private val extensions = WeakHashMap<IProtocol, MutableMap<String, Any>>()

@Suppress("UNCHECKED_CAST")
fun <T : Any> IProtocol.getOrCreateExtension(name: String, create: () -> T): T = synchronized(extensions) {
  extensions.getOrPut(this) { HashMap() }.getOrPut(name, create) as T
}
