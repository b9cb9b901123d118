/*
 * Checks the mutable and immutable property maps. Values are set and read by key. The snapshot
 * from immutable() stays unchanged while the mutable map moves on. mutable() gives an independent
 * copy. from() builds a map from a persistent or a plain map that keys of the same name cannot
 * reach.
 */
package elnovia.windowManagement.extensions

import kotlinx.collections.immutable.persistentHashMapOf
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import elnovia.windowManagement.api.PropertyKey
import elnovia.windowManagement.api.Window

class PropertyMapTest {
    private val name = Window.ReadonlyPropertyKey<String>("Name")
    private val count = Window.ReadonlyPropertyKey<Int>("Count")

    @Test
    fun `set, get, remove and convert between mutable and immutable maps`() {
        // empty() is cast so the map can be written and read with Window keys.
        val map = FleetUtilMutableBoundedOpenPropertyMap.empty<Window, Any>() as FleetUtilMutableBoundedOpenPropertyMap<Window, Any>
        map[name] = "first"
        map[count] = 1
        assertEquals("first", map[name])
        assertEquals(mapOf(name to "first", count to 1), map.asMap())

        // The snapshot must keep name "first" and count 1, although the map is changed right
        // after.
        val snapshot = map.immutable() as FleetUtilBoundedOpenPropertyMap<Window, Any>
        map.remove(count)
        map[name] = "second"
        assertNull(map[count])
        assertEquals(mapOf(name to "first", count to 1), snapshot.asMap())

        // Writing to the copy leaves the snapshot as it was, and the entries that are not written
        // carry over.
        val copy = snapshot.mutable()
        copy[name] = "third"
        assertEquals("first", snapshot[name])
        assertEquals("third", copy[name])
        assertEquals(1, copy[count])
    }

    @Test
    fun `from wraps plain keys so that get finds them, and keys of the same name stay apart`() {
        val otherName = Window.ReadonlyPropertyKey<String>("Name")
        // from hands back the map as BoundedOpenPropertyMap<in Window, Any>, on which Kotlin takes
        // no Window key, so it is read as the class it is.
        val map = FleetUtilBoundedOpenPropertyMap.from(persistentHashMapOf<PropertyKey<out Any, Window>, Any>(name to "a")) as FleetUtilBoundedOpenPropertyMap<Window, Any>
        assertEquals("a", map[name])
        // otherName shares the name "Name" but is another key, so it finds nothing.
        assertNull(map[otherName])
        val fromPlainMap = FleetUtilBoundedOpenPropertyMap.from(mapOf<PropertyKey<out Any, Window>, Any>(name to "b")) as FleetUtilBoundedOpenPropertyMap<Window, Any>
        // A plain map goes through from() the same way as a persistent one.
        assertEquals("b", fromPlainMap[name])
    }
}
