/*
 * Captures a window id, timestamp, an Int code point and an optional source event object for a
 * key-typed event. Invoking the instance on that event's map always writes the first three and
 * adds originalEvent only when it is non-null.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap

/**
 * Fills the properties of a [WindowEvent.KeyTyped] event.
 */
@OptIn(NativeExtension::class)
internal class KeyTypedBuilder(
    private val windowId: Long,
    private val timestamp: Long,
    private val codePoint: Int,
    private val originalEvent: Any?
) : (MutableBoundedOpenPropertyMap<WindowEvent.KeyTyped, Any>) -> Unit {
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.KeyTyped, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
        buildEvent[WindowEvent.KeyTyped.codePoint] = codePoint
        // When originalEvent is null the key is not written at all, so only events that had a
        // source object carry it.
        if (originalEvent != null) {
            buildEvent[WindowEvent.KeyTyped.originalEvent] = originalEvent
        }
    }
}
