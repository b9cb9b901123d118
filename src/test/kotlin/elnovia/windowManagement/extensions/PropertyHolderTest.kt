/*
 * Checks a FleetUtilPropertyHolder for windows built from four keys. Title and badge are bound to
 * fields of a State object, size to a getter and setter over a variable, and name is read-only.
 * Reads and writes go through those registered functions. A nullable field is exposed as
 * PropertyPresence. Subscribers are told of set and invalidated values until they cancel. A key
 * that was never registered reads null and fails every other operation.
 */
package elnovia.windowManagement.extensions

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import elnovia.windowManagement.api.PropertyHolder
import elnovia.windowManagement.api.PropertyPresence
import elnovia.windowManagement.api.Window

class PropertyHolderTest {
    class State(var title: String, var badge: String?)

    private val title = Window.WritablePropertyKey<String>("Title")
    private val badge = Window.WritablePropertyKey<PropertyPresence<String>>("Badge")
    private val size = Window.WritablePropertyKey<Int>("Size")
    private val name = Window.ReadonlyPropertyKey<String>("Name")

    private val state = State("old", null)
    /**
     * Backs the size key through a getter and setter lambda pair instead of a property reference.
     */
    private var size0 = 1
    private val holder = FleetUtilPropertyHolder<Window> {
        implement(title, state::title)
        // The field is String? while the key holds PropertyPresence<String>. Null maps to Absent,
        // and Present carries the value.
        implement(badge, state::badge)
        implement(size, { size0 }, { size0 = it })
        implement(name) { "window" }
    }

    @Test
    fun `get and set go through the registered getters and setters`() {
        assertEquals("window", holder[name])
        assertEquals("old", holder[title])
        holder.set(title, "new").getOrThrow()
        holder.set(size, 5).getOrThrow()
        assertEquals("new", state.title)
        assertEquals(5, holder[size])
    }

    @Test
    fun `a nullable property is read and written through PropertyPresence`() {
        assertEquals(PropertyPresence.Absent, holder[badge])
        holder.set(badge, PropertyPresence.Present("3")).getOrThrow()
        assertEquals("3", state.badge)
        holder.set(badge, PropertyPresence.Absent).getOrThrow()
        assertNull(state.badge)
    }

    @Test
    fun `subscribers get set values and invalidated values until they cancel`() {
        val seen = mutableListOf<String>()
        // The call returns the value current at subscribing along with the subscription. That
        // value is not sent to the callback.
        val (current, subscription) = holder.subscribeToProperty(title) { seen += it }!!
        assertEquals("old", current)
        holder.set(title, "set")
        // A change made straight on State is not reported by itself. It reaches the subscriber
        // only through the invalidate below.
        state.title = "changed outside"
        holder.invalidate(title).getOrThrow()
        subscription.cancel()
        // After cancel the callback hears nothing, so seen keeps two entries.
        holder.set(title, "after cancel")
        assertEquals(listOf("set", "changed outside"), seen)
    }

    @Test
    fun `an unknown key reads null and fails set, subscribe and invalidate`() {
        // This key has the same name as the registered title key but is a separate key, so it is
        // not matched by name.
        val unknown = Window.WritablePropertyKey<String>("Title")
        assertNull(holder[unknown])
        assertNull(holder.subscribeToProperty(unknown) {})
        assertInstanceOf(PropertyHolder.UnknownPropertyKeyException::class.java, holder.set(unknown, "x").exceptionOrNull())
        assertInstanceOf(PropertyHolder.UnknownPropertyKeyException::class.java, holder.invalidate(unknown).exceptionOrNull())
    }
}
