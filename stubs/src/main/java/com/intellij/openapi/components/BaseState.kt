// Stand-in for the host IDE platform's BaseState: stored properties that know their defaults.
package com.intellij.openapi.components

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

interface StoredProperty<T> {
  val name: String?

  fun isEqualToDefault(): Boolean
}

abstract class BaseState {
  private val properties = ArrayList<StoredProperty<Any>>()

  @Suppress("FunctionName")
  fun __getProperties(): List<StoredProperty<Any>> = properties

  protected fun property(defaultValue: Boolean): ReadWriteProperty<BaseState, Boolean> = StoredValue(defaultValue)

  private inner class StoredValue<T : Any>(private val defaultValue: T) : ReadWriteProperty<BaseState, T>, StoredProperty<Any> {
    private var value: T = defaultValue
    override var name: String? = null

    init {
      @Suppress("UNCHECKED_CAST")
      properties.add(this)
    }

    override fun isEqualToDefault(): Boolean = value == defaultValue

    override fun getValue(thisRef: BaseState, property: KProperty<*>): T {
      name = property.name
      return value
    }

    override fun setValue(thisRef: BaseState, property: KProperty<*>, value: T) {
      name = property.name
      this.value = value
    }
  }
}
