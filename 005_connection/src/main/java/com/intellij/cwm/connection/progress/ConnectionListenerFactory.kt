/*
 * Builds the progress callback for a connection dialog, returning a ConnectionProgressListener
 * bound to that dialog.
 */
package com.intellij.cwm.connection.progress

import com.intellij.cwm.connection.ConnectionProgressCallback
import com.intellij.cwm.frontend.ui.CWMConnectionProgressDialog
import com.intellij.openapi.diagnostic.Logger

internal object ConnectionListenerFactory {
    /**
     * The log category is ConnectionStateEntry's class, not this object's.
     */
    val logger: Logger = Logger.getInstance(ConnectionStateEntry::class.java)

    @JvmStatic
    fun createListener(dialog: CWMConnectionProgressDialog): ConnectionProgressCallback {
        return createProgressListener(dialog)
    }

    private fun createProgressListener(dialog: CWMConnectionProgressDialog): ConnectionProgressCallback {
        return ConnectionProgressListener(dialog)
    }
}
