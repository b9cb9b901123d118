/*
 * Captures a window id and timestamp when built and, when invoked as a function on the property
 * map of a close-requested event, writes both under the shared WindowEvent keys.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap

/**
 * Fills the properties of a [WindowEvent.CloseRequested] event.
 */
@OptIn(NativeExtension::class)
internal class CloseRequestedBuilder(
    private val windowId: Long,
    private val timestamp: Long
) : (MutableBoundedOpenPropertyMap<WindowEvent.CloseRequested, Any>) -> Unit {
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.CloseRequested, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
    }
}
