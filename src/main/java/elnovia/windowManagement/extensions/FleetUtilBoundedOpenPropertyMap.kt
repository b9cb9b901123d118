/*
 * Gives a read-only, typed property map on top of fleet's PersistentBoundedOpenMap. Caller
 * PropertyKeys are wrapped in PropertyKeyWrapper to act as fleet Keys: get wraps on lookup, the
 * from factories wrap on the way in, and asMap unwraps through the wrapper's value. Value types
 * come back through unchecked casts, so they are right only if each entry was stored under a key
 * whose value type matches it. mutable passes the content to
 * FleetUtilMutableBoundedOpenPropertyMap for editing.
 */
package elnovia.windowManagement.extensions

import fleet.util.openmap.Key
import fleet.util.openmap.PersistentBoundedOpenMap

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.toPersistentHashMap

import elnovia.windowManagement.api.BoundedOpenPropertyMap
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.PropertyKey

/**
 * This class wraps
 * [fleet.util.openmap.PersistentBoundedOpenMap]
 * to implement its gift-wrapped, idiot-proofed version,
 * [BoundedOpenPropertyMap].
 */
class FleetUtilBoundedOpenPropertyMap<HolderType : Any, ValueTypeUpperBound : Any>(
    map: PersistentMap<Key<out ValueTypeUpperBound, HolderType>, out ValueTypeUpperBound>
) : BoundedOpenPropertyMap<HolderType, ValueTypeUpperBound> {
    /**
     * The constructor takes keys that are already wrapped; the from factories below do that
     * wrapping for callers holding plain PropertyKeys.
     */
    private val openMap = PersistentBoundedOpenMap(map)

    override fun <ValueType : ValueTypeUpperBound> get(
        propertyKey: PropertyKey<out ValueType, in HolderType>
    ): ValueType? {
        // A fresh wrapper is built for each lookup, so a hit relies on wrappers around equal keys
        // comparing equal; a missing key gives null.
        @Suppress("UNCHECKED_CAST")
        return openMap[PropertyKeyWrapper(propertyKey)] as ValueType?
    }


    companion object {
        /**
         * Create a new
         * [BoundedOpenPropertyMap]
         * from the given content.
         */
        fun <HolderType : Any, ValueTypeUpperBound : Any> from(
            persistentMap: PersistentMap<PropertyKey<out ValueTypeUpperBound, HolderType>, out ValueTypeUpperBound>
        ): BoundedOpenPropertyMap<in HolderType, ValueTypeUpperBound> {
            // Each key is wrapped and the result copied into a persistent hash map; the cast only
            // restates the key type as fleet's Key.
            @Suppress("UNCHECKED_CAST")
            val persistentMapWithWrappedKeys =
                persistentMap.mapKeys { PropertyKeyWrapper(it.key) }
                    .toPersistentHashMap() as PersistentMap<Key<out ValueTypeUpperBound, HolderType>, out ValueTypeUpperBound>

            return FleetUtilBoundedOpenPropertyMap(persistentMapWithWrappedKeys)
        }

        /**
         * Create a new
         * [BoundedOpenPropertyMap]
         * from the given content.
         */
        fun <HolderType : Any, ValueTypeUpperBound : Any> from(
            map: Map<PropertyKey<out ValueTypeUpperBound, HolderType>, out ValueTypeUpperBound>
        ): BoundedOpenPropertyMap<in HolderType, ValueTypeUpperBound> {
            // A plain Map is copied into a persistent hash map, then goes through the wrapping
            // overload above.
            return from(map.toPersistentHashMap())
        }
    }

    /**
     * Get a mutable version of this
     * [FleetUtilBoundedOpenPropertyMap].
     */
    fun mutable(): MutableBoundedOpenPropertyMap<HolderType, ValueTypeUpperBound> {
        // The content is handed over as is, because its keys are already wrapped.
        return FleetUtilMutableBoundedOpenPropertyMap(openMap.map)
    }

    /**
     * View this
     * [BoundedOpenPropertyMap]
     * as generic [Map].
     */
    fun asMap(): Map<PropertyKey<ValueTypeUpperBound, HolderType>, ValueTypeUpperBound> {
        // Each wrapped key is turned back into the caller's PropertyKey through the wrapper's
        // value, widened to the upper bound.
        return openMap.asMap().mapKeys { (wrappedKey, _) ->
            @Suppress("UNCHECKED_CAST")
            (wrappedKey as PropertyKeyWrapper<ValueTypeUpperBound, in HolderType>).value as PropertyKey<ValueTypeUpperBound, HolderType>
        }
    }


}
