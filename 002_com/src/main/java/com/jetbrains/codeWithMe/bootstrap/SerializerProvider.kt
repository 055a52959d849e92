/*
 * Each call of SerializerProvider builds a new PayloadSerializer typed as KSerializer<Any>.
 */
package com.jetbrains.codeWithMe.bootstrap

import kotlinx.serialization.KSerializer

/**
 * Generic types are erased, so the cast is unchecked at runtime.
 */
@Suppress("UNCHECKED_CAST")
internal val SerializerProvider: () -> KSerializer<Any> = {
    PayloadSerializer() as KSerializer<Any>
}
