package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.PropertyKey

/**
 * Key type under which a PropertyImplementation is stored.
 * 
 * @property propertyKey the property key
 */
@JvmInline
value class PropertyImplementationKey<ValueType, HolderType>(val propertyKey: PropertyKey<ValueType, in HolderType>) :
  PropertyKey<PropertyImplementation<Any>, HolderType>
