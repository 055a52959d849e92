// Stand-in for the rd framework's IPropertyView: a read-only value that tells its advisers of changes.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

interface IPropertyView<out T> {
  val value: T

  fun advise(lifetime: Lifetime, handler: (T) -> Unit)
}
