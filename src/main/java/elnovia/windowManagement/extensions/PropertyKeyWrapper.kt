package elnovia.windowManagement.extensions

import fleet.util.openmap.Key
import elnovia.windowManagement.api.PropertyKey

/**
 * Wraps a property key so that it can serve as an OpenMap Key.
 */
@JvmInline
internal value class PropertyKeyWrapper<ValueType, HolderType>(
  val value: PropertyKey<ValueType, in HolderType>
) : Key<ValueType, HolderType>
