/*
 * Captures a window id, timestamp and full-screen flag, and writes all three into a
 * full-screen-changed event's property map when invoked as a function.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap

/**
 * Fills the properties of a [WindowEvent.FullScreenChanged] event.
 */
@OptIn(NativeExtension::class)
internal class FullScreenChangedBuilder(
    private val windowId: Long,
    private val timestamp: Long,
    private val fullScreen: Boolean
) : (MutableBoundedOpenPropertyMap<WindowEvent.FullScreenChanged, Any>) -> Unit {
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.FullScreenChanged, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
        // Both true and false are written, so the same event reports entering and leaving full
        // screen.
        buildEvent[WindowEvent.FullScreenChanged.fullScreen] = fullScreen
    }
}
