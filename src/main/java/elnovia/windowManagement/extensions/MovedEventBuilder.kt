/*
 * Builds the property map of a Moved event: the constructor fixes window id, timestamp and new
 * position, and invoke writes just those three keys into the map it is given.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.extensions.WindowEvent.Moved

internal class MovedEventBuilder(
    private val windowId: Long,
    private val timestamp: Long,
    private val position: Point,
) : (MutableBoundedOpenPropertyMap<Moved, Any>) -> Unit {
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<Moved, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
        buildEvent[Moved.position] = position
    }
}
