// Stand-in for the rd framework's Lifetime helpers: only the ones this project calls.
package com.jetbrains.rd.util.lifetime

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Lifetime.isAlive: Boolean get() = this.isAlive

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Lifetime.isNotAlive: Boolean get() = this.isNotAlive

@Suppress("UNUSED_PARAMETER")
fun LifetimeDefinition.terminate(supportsTerminationUnderExecuting: Boolean) = terminate()

