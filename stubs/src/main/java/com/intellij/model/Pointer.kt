// Stand-in for the host IDE platform's Pointer.
package com.intellij.model

interface Pointer<T> {
  fun dereference(): T?
}
