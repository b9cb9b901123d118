/*
 * Stores the data of one wheel turn and writes it into a MouseWheelTurned property map when
 * invoked, with the common window id and timestamp set first under the WindowEvent keys.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.ModifiersState
import elnovia.windowManagement.api.MouseButton
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.extensions.WindowEvent.MouseWheelTurned

internal class MouseWheelTurnedEventBuilder(
    private val windowId: Long,
    private val timestamp: Long,
    private val position: Point,
    private val screenRelativePosition: Point,
    private val delta: Point,
    private val pressedButtons: Set<MouseButton>,
    private val keyboardModifiers: ModifiersState,
    private val originalEvent: Any?,
) : (MutableBoundedOpenPropertyMap<MouseWheelTurned, Any>) -> Unit {
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<MouseWheelTurned, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
        buildEvent[MouseWheelTurned.position] = position
        buildEvent[MouseWheelTurned.screenRelativePosition] = screenRelativePosition
        // The delta is stored exactly as given; no scaling or sign change is applied here.
        buildEvent[MouseWheelTurned.delta] = delta
        buildEvent[MouseWheelTurned.pressedButtons] = pressedButtons
        buildEvent[MouseWheelTurned.keyboardModifiers] = keyboardModifiers
        // As with mouse input, a null original event leaves its key unset instead of writing null.
        originalEvent?.also { buildEvent[MouseWheelTurned.originalEvent] = it }
    }
}
