/*
 * Captures a window id, timestamp and focus flag, and writes all three into a focus-changed
 * event's property map when the instance is invoked as a function.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap

/**
 * Fills the properties of a [WindowEvent.FocusChanged] event.
 */
@OptIn(NativeExtension::class)
internal class FocusChangedBuilder(
    private val windowId: Long,
    private val timestamp: Long,
    private val focused: Boolean
) : (MutableBoundedOpenPropertyMap<WindowEvent.FocusChanged, Any>) -> Unit {
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.FocusChanged, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
        // Both true and false are written, so one event type covers focus being gained and lost.
        buildEvent[WindowEvent.FocusChanged.focused] = focused
    }
}
