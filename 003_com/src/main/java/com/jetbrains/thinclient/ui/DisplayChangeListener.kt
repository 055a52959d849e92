package com.jetbrains.thinclient.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.GraphicsEnvironment
import java.lang.reflect.Proxy
import java.util.Collections

// The display change listener of the local graphics environment is JDK-internal (java.desktop/sun.awt); it is reached
// reflectively and is only there when that package is exported to this code.
private const val LISTENER_CLASS = "sun.awt.DisplayChangedListener"

// The environment keeps its listeners weakly: the registered ones are held here until their lifetime ends.
private val registered: MutableSet<Any> = Collections.synchronizedSet(HashSet())

/** Calls [listener] whenever the screen configuration changes, for as long as [lifetime] lives. */
fun addDisplayChangeListener(lifetime: Lifetime, listener: () -> Unit) {
  if (GraphicsEnvironment.isHeadless()) return
  val environment = GraphicsEnvironment.getLocalGraphicsEnvironment()
  try {
    val listenerClass = Class.forName(LISTENER_CLASS)
    val add = environment.javaClass.getMethod("addDisplayChangeListener", listenerClass)
    val remove = environment.javaClass.getMethod("removeDisplayChangeListener", listenerClass)
    lateinit var proxy: Any
    proxy = Proxy.newProxyInstance(listenerClass.classLoader, arrayOf(listenerClass)) { _, method, args ->
      when (method.name) {
        "displayChanged" -> listener()
        "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
        "equals" -> return@newProxyInstance proxy === args?.firstOrNull()
        "toString" -> return@newProxyInstance "DisplayChangeListener"
      }
      null
    }
    add.invoke(environment, proxy)
    registered.add(proxy)
    lifetime.onTermination {
      registered.remove(proxy)
      remove.invoke(environment, proxy)
    }
  }
  catch (_: ReflectiveOperationException) {
  }
  catch (_: RuntimeException) {
    // the package is not exported to this code
  }
}
