/*
 * Gives the telephony frontend its Jitsi server URL, read from ClientSettings on each call, and
 * keeps a static URL array alongside.
 */
package com.intellij.cwm.connection.jitsi

import com.intellij.cwm.frontend.telephony.JitsiUrlProvider
import com.jetbrains.thinclient.core.ClientSettings

internal class JitsiUrlProviderImpl : JitsiUrlProvider {
  companion object {
    private var cachedUrls: Array<String?>? = null

    /**
     * On class load, stores a two-slot array of nulls unless an array is already set.
     */
    init {
      if (getUrls() == null) {
        setUrls(arrayOfNulls(2))
      }
    }

    @JvmStatic
    fun setUrls(urls: Array<String?>?) {
      cachedUrls = urls
    }

    @JvmStatic
    fun getUrls(): Array<String?>? {
      return cachedUrls
    }
  }

  override fun getJitsiUrl(): String? {
    return ClientSettings.getInstance().getJitsiServerUrl()
  }
}
