// Stand-in for the rd platform's TreeTraverse: depth-first walks of trees given by a children function.
package com.jetbrains.rd.platform.util

object TreeTraverse {
  fun <T> pathToRoot(node: T, parent: (T) -> T?): Sequence<T> = generateSequence(node, parent)

  fun <T> descendantsDfs(root: T, children: (T) -> Sequence<T>): Sequence<T> = sequence {
    val stack = ArrayDeque<T>()
    stack.addLast(root)
    while (stack.isNotEmpty()) {
      val node = stack.removeLast()
      yield(node)
      children(node).toList().asReversed().forEach { stack.addLast(it) }
    }
  }
}
