// Stand-in for the host IDE platform's DataSink: where a component puts its context data.
package com.intellij.openapi.actionSystem

interface DataSink {
  operator fun <T : Any> set(key: DataKey<T>, data: T?)
}
