/*
 * Fills a RedrawRequested property map with only the window id and timestamp given at
 * construction; no other key is written for this event.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.extensions.WindowEvent.RedrawRequested

internal class RedrawRequestedEventBuilder(
    private val windowId: Long,
    private val timestamp: Long,
) : (MutableBoundedOpenPropertyMap<RedrawRequested, Any>) -> Unit {
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<RedrawRequested, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
    }
}
