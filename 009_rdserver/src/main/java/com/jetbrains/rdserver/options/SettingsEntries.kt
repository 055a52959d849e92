package com.jetbrains.rdserver.options

import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.options.ex.Settings
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.intellij.openapi.options.Configurable
import com.jetbrains.rd.util.lifetime.Lifetime

// The storage's pages as one settings group
internal class BackendConfigurableGroup(val storage: BackendConfigurablesStorage) : ConfigurableGroup

internal fun createGroupEntry(storage: BackendConfigurablesStorage): ConfigurableGroup = BackendConfigurableGroup(storage)

// The settings a page finds in its data context while the client edits them; a page it selects counts as changed
internal fun createMySettingsEntry(
  session: RemoteSettingsSession,
  host: BackendRemoteSettingsHost,
  probablyChangedConfigurables: MutableSet<UnnamedConfigurable>,
  groups: List<ConfigurableGroup>,
): Settings = object : Settings(groups) {
  override fun select(configurable: Configurable) {
    probablyChangedConfigurables.add(configurable)
  }
}

// Only the views existing now are made: the session's map does not tell of later entries
internal fun <K, V> MutableMap<K, V>.view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) {
  for ((key, value) in entries.toList()) {
    val entryLifetime = lifetime.createNested()
    handler(entryLifetime, key, value)
  }
}

internal fun Configurable.asTopComponentProvider(): Configurable.TopComponentProvider? = this as? Configurable.TopComponentProvider
