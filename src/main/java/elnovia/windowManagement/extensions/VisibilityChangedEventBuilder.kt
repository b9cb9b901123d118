/*
 * Writes the window id, timestamp and visibility flag into a VisibilityChanged property map when
 * invoked.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.extensions.WindowEvent.VisibilityChanged

internal class VisibilityChangedEventBuilder(
    private val windowId: Long,
    private val timestamp: Long,
    private val visible: Boolean
) : (MutableBoundedOpenPropertyMap<VisibilityChanged, Any>) -> Unit {
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<VisibilityChanged, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
        // The constructor's visible flag is stored under the key named visibility.
        buildEvent[VisibilityChanged.visibility] = visible
    }
}
