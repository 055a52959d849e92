/*
 * When resumed, stores the result, flags the label and calls execute again with this object, so
 * execute can continue from its saved state.
 */
package com.intellij.cwm.execution

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of LobbyStartupActivity.execute
internal class ExecuteContinuation(private val outer: LobbyStartupActivity, continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
    var spilled1: Any? = null
    var spilled2: Any? = null
    var spilled3: Any? = null
    var spilled4: Any? = null
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and leaves the lower bits of label unchanged.
        label = label or Int.MIN_VALUE
        return outer.execute(null, this)
    }
}
