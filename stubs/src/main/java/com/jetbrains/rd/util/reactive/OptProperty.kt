// Stand-in for the rd framework's OptProperty: only the members this project calls.
package com.jetbrains.rd.util.reactive

class OptProperty<T : Any>(initial: T) : Property<T>(initial)
