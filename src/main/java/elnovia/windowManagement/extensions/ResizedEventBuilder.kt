/*
 * Writes a window's resize data into a Resized property map when invoked: window id and timestamp
 * under the shared WindowEvent keys, then size, content size and maximized flag under the Resized
 * keys.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.Size
import elnovia.windowManagement.extensions.WindowEvent.Resized

internal class ResizedEventBuilder(
    private val windowId: Long,
    private val timestamp: Long,
    private val size: Size,
    private val contentSize: Size,
    private val maximized: Boolean
) : (MutableBoundedOpenPropertyMap<Resized, Any>) -> Unit {
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<Resized, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
        buildEvent[Resized.size] = size
        buildEvent[Resized.contentSize] = contentSize
        buildEvent[Resized.maximized] = maximized
    }
}
