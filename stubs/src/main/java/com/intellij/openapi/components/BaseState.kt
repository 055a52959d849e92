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

  protected fun property(defaultValue: Boolean): StoredValueProvider<Boolean> = StoredValueProvider(defaultValue)

  protected inner class StoredValueProvider<T : Any>(private val defaultValue: T) {
    operator fun provideDelegate(thisRef: BaseState, property: KProperty<*>): ReadWriteProperty<BaseState, T> =
      StoredValue(property.name, defaultValue).also { properties.add(it) }
  }

  private class StoredValue<T : Any>(override val name: String, private val defaultValue: T) :
    ReadWriteProperty<BaseState, T>, StoredProperty<Any> {
    private var value: T = defaultValue

    override fun isEqualToDefault(): Boolean = value == defaultValue

    override fun getValue(thisRef: BaseState, property: KProperty<*>): T = value

    override fun setValue(thisRef: BaseState, property: KProperty<*>, value: T) {
      this.value = value
    }
  }
}
