// Stand-in for the rd framework's Lifetime.using: a lifetime that ends when the block returns.
package com.jetbrains.rd.util.lifetime

inline fun <T> Lifetime.Companion.using(block: (Lifetime) -> T): T {
  val definition = LifetimeDefinition()
  try {
    return block(definition)
  }
  finally {
    definition.terminate()
  }
}
