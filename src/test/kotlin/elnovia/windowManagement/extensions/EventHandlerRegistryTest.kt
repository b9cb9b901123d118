/*
 * Checks how a handler registry combines handler results. With no handlers an event comes back
 * Unhandled. Every registered handler runs on each event, and one Handled result makes the whole
 * run Handled.
 */
package elnovia.windowManagement.extensions

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import elnovia.windowManagement.api.EventHandlerResult

class EventHandlerRegistryTest {
    @Test
    fun `every handler sees the event, which is handled if any handler handled it, until cancelled`() {
        val registry = EventHandlerRegistryImpl()
        val event = quit()
        assertEquals(EventHandlerResult.Unhandled, registry.runHandlers(event))
        // Counts handler calls across both runs. It reaches 2 after the first run and 3 after the
        // second.
        var seen = 0
        registry.registerHandler { seen++; EventHandlerResult.Unhandled }
        val handling = registry.registerHandler { seen++; EventHandlerResult.Handled }
        assertEquals(EventHandlerResult.Handled, registry.runHandlers(event))
        assertEquals(2, seen)
        handling.cancel()
        // The second cancel of the same registration must not throw. After it, only the Unhandled
        // handler is left, so the run is Unhandled.
        handling.cancel()
        assertEquals(EventHandlerResult.Unhandled, registry.runHandlers(event))
        assertEquals(3, seen)
    }
}
