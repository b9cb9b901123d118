/*
 * Gives a mutable, typed property map on top of fleet's MutableBoundedOpenMap, using the same
 * PropertyKeyWrapper scheme as FleetUtilBoundedOpenPropertyMap. Get, set and remove each wrap the
 * caller's key before touching the fleet map, so entries are found by whatever the wrapper
 * considers equal. Immutable snapshots the current content into a read-only
 * FleetUtilBoundedOpenPropertyMap, while mutable returns this same instance. The companion offers
 * an empty starting point and factories that accept content with already wrapped keys.
 */
package elnovia.windowManagement.extensions

import fleet.util.openmap.Key
import fleet.util.openmap.MutableBoundedOpenMap

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.toPersistentHashMap

import elnovia.windowManagement.api.BoundedOpenPropertyMap
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.PropertyKey

/**
 * This class wraps
 * [fleet.util.openmap.MutableBoundedOpenMap]
 * to implement its gift-wrapped, idiot-proofed version,
 * [MutableBoundedOpenPropertyMap].
 */
class FleetUtilMutableBoundedOpenPropertyMap<HolderType : Any, ValueTypeUpperBound : Any>(
    persistentMap: PersistentMap<Key<out ValueTypeUpperBound, HolderType>, out ValueTypeUpperBound>
) : MutableBoundedOpenPropertyMap<HolderType, ValueTypeUpperBound> {
    /**
     * Every read and write below goes through this map.
     */
    private val mutableOpenMap = MutableBoundedOpenMap.from(persistentMap)

    override fun <ValueType : ValueTypeUpperBound> get(
        propertyKey: PropertyKey<out ValueType, in HolderType>
    ): ValueType? {
        // Wraps the key just as set does, so values stored there are found here; absent keys give
        // null.
        @Suppress("UNCHECKED_CAST")
        return mutableOpenMap[PropertyKeyWrapper(propertyKey)] as ValueType?
    }

    override fun <ValueType : ValueTypeUpperBound> set(
        propertyKey: PropertyKey<ValueType, in HolderType>,
        value: ValueType
    ) {
        // The cast only adjusts the wrapper's holder type to the exact one the fleet map's setter
        // expects.
        @Suppress("UNCHECKED_CAST")
        mutableOpenMap[PropertyKeyWrapper(propertyKey) as PropertyKeyWrapper<ValueType, HolderType>] =
            value
    }

    /**
     * Uses the same wrapping as get and set, so it removes exactly what they stored.
     */
    fun remove(propertyKey: PropertyKey<out ValueTypeUpperBound, in HolderType>) {
        mutableOpenMap.remove(PropertyKeyWrapper(propertyKey))
    }

    /**
     * No copy is made, so edits through the result show in this map.
     */
    override fun mutable(): MutableBoundedOpenPropertyMap<HolderType, ValueTypeUpperBound> = this

    /**
     * The snapshot's keys are already wrapped, so they go straight into the constructor; the
     * wrapping from factory of FleetUtilBoundedOpenPropertyMap would wrap them a second time.
     */
    override fun immutable(): BoundedOpenPropertyMap<HolderType, ValueTypeUpperBound> =
        FleetUtilBoundedOpenPropertyMap(mutableOpenMap.persistent().asMap())

    /**
     * View this
     * [BoundedOpenPropertyMap]
     * as a generic [Map].
     */
    fun asMap(): Map<PropertyKey<ValueTypeUpperBound, HolderType>, ValueTypeUpperBound> {
        // Unwraps each key through the wrapper's value, as the read-only class does.
        return mutableOpenMap.asMap().mapKeys { (wrappedKey, _) ->
            @Suppress("UNCHECKED_CAST")
            (wrappedKey as PropertyKeyWrapper<ValueTypeUpperBound, in HolderType>).value as PropertyKey<ValueTypeUpperBound, HolderType>
        }
    }

    /**
     * Prints the unwrapped keys rather than the wrappers.
     */
    override fun toString() = asMap().toString()


    companion object {
        /**
         * Start mutating a new, empty
         * [MutableBoundedOpenPropertyMap].
         */
        fun <HolderType : Any, ValueTypeUpperBound : Any> empty(): MutableBoundedOpenPropertyMap<HolderType, ValueTypeUpperBound> {
            // Starts from an empty persistent hash map; FleetUtilCommandExecutor begins from this.
            return FleetUtilMutableBoundedOpenPropertyMap(
                emptyMap<Key<out ValueTypeUpperBound, HolderType>, ValueTypeUpperBound>().toPersistentHashMap()
            )
        }

        /**
         * Create a new
         * [BoundedOpenPropertyMap]
         * from the given content.
         */
        fun <HolderType : Any, ValueTypeUpperBound : Any> from(
            persistentMap: PersistentMap<Key<out ValueTypeUpperBound, HolderType>, out ValueTypeUpperBound>
        ): BoundedOpenPropertyMap<HolderType, ValueTypeUpperBound> {
            // Unlike the from factories of FleetUtilBoundedOpenPropertyMap, these take already
            // wrapped fleet Keys and add no wrapping, and they return read-only maps.
            return FleetUtilBoundedOpenPropertyMap(persistentMap)
        }

        /**
         * Create a new
         * [BoundedOpenPropertyMap]
         * from the given content.
         */
        fun <HolderType : Any, ValueTypeUpperBound : Any> from(
            map: Map<Key<out ValueTypeUpperBound, HolderType>, out ValueTypeUpperBound>
        ): BoundedOpenPropertyMap<HolderType, ValueTypeUpperBound> {
            // The plain Map is copied into a persistent hash map first.
            return FleetUtilBoundedOpenPropertyMap(map.toPersistentHashMap())
        }
    }
}
