// Stand-in for the host IDE platform's service<T>() accessor on client sessions.
package com.intellij.openapi.components

import com.intellij.openapi.client.ClientSession

inline fun <reified T : Any> ClientSession.service(): T = getService(T::class.java)
