package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** A connection setting edited as text in the config tab. */
abstract class ConnectionConfigProperty<T>(val name: String, val defaultValue: T) {
  /** The text of the value, as typed. */
  val value: Property<String> = Property("")

  /** The typed value, or null while the text is not a valid one. */
  abstract fun current(): T?

  abstract fun reset()

  fun subscribeOnChange(lifetime: Lifetime, handler: (Property<String>) -> Unit) {
    value.advise(lifetime) { handler(value) }
  }
}

/** A duration setting: the text is a whole number of [unit]s. */
class ConnectionConfigDurationProperty(name: String, defaultValue: Duration, defaultUnit: DurationUnit) :
  ConnectionConfigProperty<Duration>(name, defaultValue) {
  private val defaultUnit = defaultUnit
  val unit: Property<DurationUnit> = Property(defaultUnit)

  init {
    reset()
  }

  override fun current(): Duration? = value.value.toLongOrNull()?.toDuration(unit.value)

  override fun reset() {
    unit.set(defaultUnit)
    value.set(defaultValue.toLong(defaultUnit).toString())
  }
}

/** A whole-number setting shown with a [suffix]. */
class ConnectionConfigIntProperty(name: String, defaultValue: Int, val suffix: String) :
  ConnectionConfigProperty<Int>(name, defaultValue) {
  init {
    reset()
  }

  override fun current(): Int? = value.value.toIntOrNull()

  override fun reset() {
    value.set(defaultValue.toString())
  }
}
