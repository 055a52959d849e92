// Stand-in for the rd framework's lifetime intersection: a lifetime that ends when either ends.
package com.jetbrains.rd.util.lifetime

infix fun Lifetime.intersect(other: Lifetime): Lifetime {
  val intersection = LifetimeDefinition()
  onTermination { intersection.terminate() }
  other.onTermination { intersection.terminate() }
  return intersection
}
