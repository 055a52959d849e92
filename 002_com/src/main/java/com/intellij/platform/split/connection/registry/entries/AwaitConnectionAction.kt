/*
 * Invoking the action suspends while the registry runs its TTL check loop under the registry's own
 * lifetime.
 */
package com.intellij.platform.split.connection.registry.entries

private class AwaitConnectionAction(private val registry: WireEntryRegistry) {
  suspend operator fun invoke() {
    with(registry) {
      runTtlCheckLoop(lifetime)
    }
  }
}
