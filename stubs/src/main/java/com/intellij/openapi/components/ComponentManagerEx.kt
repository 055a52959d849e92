// Stand-in for the host IDE platform's ComponentManagerEx: services are made once per class, on request.
package com.intellij.openapi.components

abstract class ComponentManagerEx {
  private val services = HashMap<Class<*>, Any>()

  suspend fun <T : Any> getServiceAsync(serviceClass: Class<T>): T = synchronized(services) {
    serviceClass.cast(services.getOrPut(serviceClass) { serviceClass.getDeclaredConstructor().newInstance() })
  }
}
