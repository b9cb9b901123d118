/*
 * Exposes properties of a holder through getter and setter pairs that an initializer block
 * registers with the `implement` extensions below. Reads call the registered getter directly.
 * Writes call the setter and then pass the written value to the callbacks kept per key in
 * `subscriptions`. `invalidate` re-reads the getter and pushes that value when the state changed
 * without going through `set`. A key with no registered implementation makes reads return null and
 * writes return a failed `Result`.
 */
package elnovia.windowManagement.extensions

import java.util.concurrent.ConcurrentHashMap

import kotlin.reflect.KMutableProperty

import elnovia.windowManagement.api.BoundedOpenPropertyMap
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.PropertyHolder
import elnovia.windowManagement.api.PropertyHolder.Subscription
import elnovia.windowManagement.api.PropertyHolder.WritablePropertyKey
import elnovia.windowManagement.api.PropertyKey
import elnovia.windowManagement.api.PropertyPresence

/**
 * The initializer runs once, during construction, against a freshly created empty map.
 */
class FleetUtilPropertyHolder<HolderType: Any>(initializer: MutableBoundedOpenPropertyMap<HolderType, PropertyImplementation<Any>>.() -> Unit): PropertyHolder<HolderType> {

    /**
     * The map is filled with `PropertyImplementation<Any>` values and exposed as star-projected so
     * that lookups can cast to each key's own value type.
     */
    @Suppress("UNCHECKED_CAST")
    val propertyImplementations: BoundedOpenPropertyMap<HolderType, PropertyImplementation<*>> = FleetUtilMutableBoundedOpenPropertyMap.empty<HolderType, PropertyImplementation<Any>>().apply(initializer) as BoundedOpenPropertyMap<HolderType, PropertyImplementation<*>>

    /**
     * Each list is replaced rather than mutated (`listOf`, `+`, `-` build new lists), so a
     * notification iterates a snapshot that a concurrent subscribe or cancel cannot change.
     */
    val subscriptions: ConcurrentHashMap<PropertyImplementationKey<*, in HolderType>, List<(Any?) -> Unit>> = ConcurrentHashMap()

    override fun <ValueType> subscribeToProperty(propertyKey: PropertyKey<ValueType, in HolderType>, handleUpdatedValue: (ValueType) -> Unit): Pair<ValueType, Subscription>? {
        // An unknown key yields null here, not a failure.
        val (resolvedPropertyKey, implementation) = getImplementation(propertyKey).getOrNull()
                ?: return null
        // The current value is read before the callback is registered, so the callback only sees
        // later changes.
        val currentValue = implementation.getter()
        handleUpdatedValue as (Any?) -> Unit
        // `compute` makes the read-and-replace of this key's list atomic against other subscribe
        // and cancel calls.
        subscriptions.compute(resolvedPropertyKey) { _, current ->
            if (current == null) {
                listOf(handleUpdatedValue)
            }
            else {
                current + handleUpdatedValue
            }
        }
        val subscription = object : Subscription {
            override fun cancel() {
                // `minus` drops one matching callback, so a callback subscribed twice needs two
                // cancels. A list emptied this way stays in the map, and `notifySubscribers` skips
                // it.
                subscriptions.compute(resolvedPropertyKey) { _, current ->
                    current?.minus(handleUpdatedValue)
                }
            }
        }
        return Pair(currentValue, subscription)
    }

    override fun <ValueType> get(propertyKey: PropertyKey<ValueType, in HolderType>): ValueType? {
        val (_, implementation) = getImplementation(propertyKey).getOrNull()
            ?: return null
        return implementation.getter() as ValueType
    }

    override fun <ValueType> set(propertyKey: WritablePropertyKey<ValueType, in HolderType>, value: ValueType): Result<Unit> {
            // An unknown key returns a failure carrying `UnknownPropertyKeyException`.
            val (resolvedPropertyKey, implementation) = getImplementation(propertyKey)
        .getOrElse {
            return Result.failure(it)
        }
        // The setter runs before any notification, so callbacks fire only after the write has been
        // made.
        implementation.setter!!.invoke(value)
        // Subscribers get the value that was passed in, not a fresh read of the getter.
        notifySubscribers(resolvedPropertyKey) { value }
        return Result.success(Unit)
    }

    /**
     * Call this after the backing state changed outside `set`. The getter is read only if someone
     * is subscribed.
     */
    fun <ValueType> invalidate(propertyKey: PropertyKey<ValueType, in HolderType>): Result<Unit> {
        val (resolvedPropertyKey, implementation) = getImplementation(propertyKey)
            .getOrElse { return Result.failure(it) }
        notifySubscribers(resolvedPropertyKey) {
            implementation.getter() as ValueType
        }
        return Result.success(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <ValueType> getImplementation(propertyKey: PropertyKey<ValueType, in HolderType>): Result<Pair<PropertyImplementationKey<ValueType, in HolderType>, PropertyImplementation<ValueType>>> {
        // Keys are wrapped in the same way as in `implement`, so this lookup targets the entries
        // registered there.
        val implementationKey = PropertyImplementationKey(propertyKey)
        val implementation = propertyImplementations.get(implementationKey)
            as PropertyImplementation<ValueType>?

        return if (implementation == null) Result.failure(PropertyHolder.UnknownPropertyKeyException(propertyKey))
        else Result.success(Pair(implementationKey, implementation))
    }

    private fun <ValueType> notifySubscribers(propertyImplementationKey: PropertyImplementationKey<ValueType, in HolderType>, getValue: () -> ValueType) {

        subscriptions[propertyImplementationKey]?.let { subscriptionsForProperty ->
            if (subscriptionsForProperty.isNotEmpty()) {
                // `getValue` is evaluated once, and only when at least one callback exists, so
                // every callback gets the same value.
                val valueToNotify = getValue()
                subscriptionsForProperty.forEach { subscription ->
                    subscription.invoke(valueToNotify)
                }
            }
        }
    }

}

/**
 * A read-only registration stores a null setter.
 */
fun <HolderType: Any, ValueType> MutableBoundedOpenPropertyMap<HolderType, PropertyImplementation<Any>>.implement(propertyKey: PropertyHolder.ReadonlyPropertyKey<ValueType, in HolderType>, getter: () -> ValueType) =
    set(PropertyImplementationKey(propertyKey), PropertyImplementation(getter, null) as PropertyImplementation<Any>)

fun <HolderType: Any, ValueType> MutableBoundedOpenPropertyMap<HolderType, PropertyImplementation<Any>>.implement(propertyKey: PropertyHolder.WritablePropertyKey<ValueType, in HolderType>, getter: () -> ValueType, setter: (ValueType) -> Unit) =
    set(PropertyImplementationKey(propertyKey), PropertyImplementation(getter, setter) as PropertyImplementation<Any>)

/**
 * The property's getter and setter are invoked through reflection on each read and write.
 */
fun <HolderType: Any, ValueType> MutableBoundedOpenPropertyMap<HolderType, PropertyImplementation<Any>>.implement(propertyKey: PropertyHolder.WritablePropertyKey<ValueType, in HolderType>, property: KMutableProperty<ValueType>) =
    set(PropertyImplementationKey(propertyKey), PropertyImplementation(property.getter::call, { property.setter.call(it) }) as PropertyImplementation<Any>)

@JvmName("implementWithNullableProperty")
fun <HolderType: Any, ValueType> MutableBoundedOpenPropertyMap<HolderType, PropertyImplementation<Any>>.implement(propertyKey: PropertyKey<PropertyPresence<ValueType>, in HolderType>, property: KMutableProperty<ValueType?>) =
    set(
        PropertyImplementationKey(propertyKey),
        PropertyImplementation(
            { PropertyPresence.ofNullable(property.getter.call()) },
            {
                // Any value other than `Present` writes null to the property. For example,
                // `Present(5)` writes 5, and an absent presence writes null. The getter maps null
                // back through `ofNullable`.
                property.setter.call((it as? PropertyPresence.Present<*>)?.value)
            }
        ) as PropertyImplementation<Any>
    )
