// Stand-in for the host IDE platform's service<T>() on the application: one instance per class.
package com.intellij.openapi.components

import com.intellij.openapi.application.Application
import kotlinx.coroutines.runBlocking

inline fun <reified T : Any> Application.service(): T = serviceOf(this, T::class.java)

fun <T : Any> serviceOf(application: Application, serviceClass: Class<T>): T =
  runBlocking { (application as ComponentManagerEx).getServiceAsync(serviceClass) }
