package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.PropertyHolder

/**
 * Registers [key] with a value held in memory, starting at [initial], as a caller's holder would.
 */
fun <HolderType : Any, ValueType> MutableBoundedOpenPropertyMap<HolderType, PropertyImplementation<Any>>.stored(
    key: PropertyHolder.WritablePropertyKey<ValueType, in HolderType>,
    initial: ValueType,
) {
    var value = initial
    implement(key, { value }, { value = it })
}
