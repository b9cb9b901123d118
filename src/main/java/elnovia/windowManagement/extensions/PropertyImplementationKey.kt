package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.PropertyKey

/**
 * Key类型，用于存储PropertyImplementation.
 * 
 * @property propertyKey 属性键
 */
@JvmInline
value class PropertyImplementationKey<ValueType, HolderType>(val propertyKey: PropertyKey<ValueType, in HolderType>) :
  PropertyKey<PropertyImplementation<Any>, HolderType>
