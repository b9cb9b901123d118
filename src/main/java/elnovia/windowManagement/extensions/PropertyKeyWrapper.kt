package elnovia.windowManagement.extensions

import fleet.util.openmap.Key
import elnovia.windowManagement.api.PropertyKey

/**
 * 作为 OpenMap Key 的包装类.
 */
@JvmInline
internal value class PropertyKeyWrapper<ValueType, HolderType>(
  val value: PropertyKey<ValueType, in HolderType>
) : Key<ValueType, HolderType>
