// Stand-in for the host IDE platform's RemoteManagedCacheBuildParams.
package com.intellij.platform.managed.cache

data class RemoteManagedCacheBuildParams(val serDeVersion: Int)
