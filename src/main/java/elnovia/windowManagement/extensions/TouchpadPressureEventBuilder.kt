/*
 * Captures one touchpad pressure sample and, when invoked, records it in a TouchpadPressure
 * property map together with the window id and timestamp, keeping both a window position and a
 * screen-relative position.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.extensions.WindowEvent.TouchpadPressure

internal class TouchpadPressureEventBuilder(
    private val windowId: Long,
    private val timestamp: Long,
    private val position: Point,
    private val screenRelativePosition: Point,
    private val pressure: Float,
    private val stage: Long
) : (MutableBoundedOpenPropertyMap<TouchpadPressure, Any>) -> Unit {
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<TouchpadPressure, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
        buildEvent[TouchpadPressure.position] = position
        buildEvent[TouchpadPressure.screenRelativePosition] = screenRelativePosition
        // The Float pressure and Long stage are both written as received, with no range check
        // here.
        buildEvent[TouchpadPressure.pressure] = pressure
        buildEvent[TouchpadPressure.stage] = stage
    }
}
