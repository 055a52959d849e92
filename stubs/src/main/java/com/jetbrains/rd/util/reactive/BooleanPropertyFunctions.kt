// Stand-in for the rd framework's whenFalse: runs an action for each stretch of time a boolean property is false.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

fun Property<Boolean>.whenFalse(lifetime: Lifetime, action: (Lifetime) -> Unit) {
  var current: LifetimeDefinition? = null
  advise(lifetime) { value ->
    if (!value) {
      if (current == null) current = lifetime.createNested().also { action(it) }
    }
    else {
      current?.terminate()
      current = null
    }
  }
}
