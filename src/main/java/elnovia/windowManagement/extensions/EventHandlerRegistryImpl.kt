/*
 * Keeps handlers in a concurrent map keyed by the registration handle returned to the caller.
 * Cancelling a handle removes its entry, and runHandlers calls every current handler and combines
 * their results.
 */
package elnovia.windowManagement.extensions

import java.util.concurrent.ConcurrentHashMap
import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.EventHandlerRegistration
import elnovia.windowManagement.api.EventHandlerRegistry
import elnovia.windowManagement.api.EventHandlerResult

class EventHandlerRegistryImpl : EventHandlerRegistry {

    /**
     * Keys are fresh anonymous objects, so registering the same lambda twice gives two separate
     * entries, each cancelled on its own.
     */
    private val subscriptions = ConcurrentHashMap<EventHandlerRegistration, (Event<*>) -> EventHandlerResult>()

    override fun registerHandler(eventHandler: (Event<*>) -> EventHandlerResult): EventHandlerRegistration {
        val subscription = object : EventHandlerRegistration {
            override fun cancel() {
                // Here this is the registration object, so only its own entry is removed, and a
                // second cancel does nothing.
                subscriptions.remove(this)
            }
        }

        subscriptions[subscription] = eventHandler

        return subscription
    }

    // Every handler sees the event; the event counts as handled if at least one handler handled it
    override fun runHandlers(event: Event<*>): EventHandlerResult {
        var aggregatedResult = EventHandlerResult.Unhandled
        // Iteration is weakly consistent, so handlers added or cancelled during a run may or may
        // not be called, in no fixed order.
        for (eventHandler in subscriptions.values) {
            val result = eventHandler(event)
            if (result == EventHandlerResult.Handled) {
                aggregatedResult = EventHandlerResult.Handled
            }
        }
        return aggregatedResult
    }
}
