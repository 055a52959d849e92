// Stand-in for the host IDE platform's ComponentManagerEx: user data, and services made once per class, on request.
package com.intellij.openapi.components

import com.intellij.openapi.util.UserDataHolderBase

abstract class ComponentManagerEx : UserDataHolderBase() {
  private val services = HashMap<Class<*>, Any>()

  suspend fun <T : Any> getServiceAsync(serviceClass: Class<T>): T = synchronized(services) {
    serviceClass.cast(services.getOrPut(serviceClass) { serviceClass.getDeclaredConstructor().newInstance() })
  }
}
