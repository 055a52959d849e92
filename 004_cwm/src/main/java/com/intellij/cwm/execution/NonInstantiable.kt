/*
 * Allows construction only through a constructor taking an ignored marker.
 */
package com.intellij.cwm.execution

import kotlin.jvm.internal.DefaultConstructorMarker

class NonInstantiable private constructor() {
    constructor(marker: DefaultConstructorMarker?) : this()
}
