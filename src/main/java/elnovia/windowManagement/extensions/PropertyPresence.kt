/*
 * Converts between nullable values and PropertyPresence, mapping null to Absent and Absent back to
 * null.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.PropertyPresence

/**
 * Present never wraps null when built here.
 */
fun <T> PropertyPresence.Companion.ofNullable(value: T?): PropertyPresence<T> =
  when (value) {
    null -> PropertyPresence.Absent
    else -> PropertyPresence.Present(value)
  }

fun <T> PropertyPresence<out T>.getOrNull(): T? =
  when (this) {
    is PropertyPresence.Present -> value
    PropertyPresence.Absent -> null
  }
