package elnovia.windowManagement.extensions

import kotlin.reflect.KMutableProperty

import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.PropertyHolder
import elnovia.windowManagement.api.PropertyKey
import elnovia.windowManagement.api.PropertyPresence

/**
 * A read-only registration has no setter.
 */
fun <HolderType: Any, ValueType> MutableBoundedOpenPropertyMap<HolderType, PropertyImplementation<Any>>.implement(propertyKey: PropertyHolder.ReadonlyPropertyKey<ValueType, in HolderType>, getter: () -> ValueType) =
    set(PropertyImplementationKey(propertyKey), PropertyImplementation(getter, null) as PropertyImplementation<Any>)

fun <HolderType: Any, ValueType> MutableBoundedOpenPropertyMap<HolderType, PropertyImplementation<Any>>.implement(propertyKey: PropertyHolder.WritablePropertyKey<ValueType, in HolderType>, getter: () -> ValueType, setter: (ValueType) -> Unit) =
    set(PropertyImplementationKey(propertyKey), PropertyImplementation(getter, setter) as PropertyImplementation<Any>)

/**
 * getter.call() and setter.call(it) pass no receiver. The property must be usable without one,
 * such as a bound reference.
 */
fun <HolderType: Any, ValueType> MutableBoundedOpenPropertyMap<HolderType, PropertyImplementation<Any>>.implement(propertyKey: PropertyHolder.WritablePropertyKey<ValueType, in HolderType>, property: KMutableProperty<ValueType>) =
    set(PropertyImplementationKey(propertyKey), PropertyImplementation(property.getter::call, { property.setter.call(it) }) as PropertyImplementation<Any>)

/**
 * Gives this overload its own JVM method name, separate from the other implement overloads.
 */
@JvmName("implementWithNullableProperty")
fun <HolderType: Any, ValueType> MutableBoundedOpenPropertyMap<HolderType, PropertyImplementation<Any>>.implement(propertyKey: PropertyKey<PropertyPresence<ValueType>, in HolderType>, property: KMutableProperty<ValueType?>) =
    set(
        PropertyImplementationKey(propertyKey),
        PropertyImplementation(
            { PropertyPresence.ofNullable(property.getter.call()) },
            {
                property.setter.call((it as? PropertyPresence.Present<*>)?.value)
            }
        ) as PropertyImplementation<Any>
    )
