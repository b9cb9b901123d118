/*
 * Captures the window id, timestamp, key, press state, an optional code point and an optional
 * source event object for a keyboard-input event. Invoking the instance on that event's mutable
 * property map writes the shared keys, key and state on every call. The two optional values are
 * handled differently: codePoint is wrapped and always written, while originalEvent is written
 * only when non-null.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.ElementState
import elnovia.windowManagement.api.Key
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.PropertyPresence

/**
 * Fills the properties of a [WindowEvent.KeyboardInput] event.
 */
@OptIn(NativeExtension::class)
internal class KeyboardInputBuilder(
    private val windowId: Long,
    private val timestamp: Long,
    private val key: Key,
    private val state: ElementState,
    private val codePoint: Int?,
    private val originalEvent: Any?
) : (MutableBoundedOpenPropertyMap<WindowEvent.KeyboardInput, Any>) -> Unit {
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.KeyboardInput, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
        buildEvent[WindowEvent.KeyboardInput.key] = key
        buildEvent[WindowEvent.KeyboardInput.state] = state
        // The key is written even when codePoint is null, because the nullable Int goes through
        // PropertyPresence.ofNullable instead of being assigned directly, unlike originalEvent
        // below.
        buildEvent[WindowEvent.KeyboardInput.codePoint] = PropertyPresence.ofNullable(codePoint)
        // A null originalEvent leaves that key unset; the check also smart-casts the private val
        // for the assignment.
        if (originalEvent != null) {
            buildEvent[WindowEvent.KeyboardInput.originalEvent] = originalEvent
        }
    }
}
