/*
 * Holds the values of one mouse button event and, as a function over a MouseInput property map,
 * copies them into that map when invoked; the shared window id and timestamp keys come from
 * WindowEvent, the rest from MouseInput.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.ElementState
import elnovia.windowManagement.api.ModifiersState
import elnovia.windowManagement.api.MouseButton
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.extensions.WindowEvent.MouseInput

internal class MouseInputEventBuilder(
    private val windowId: Long,
    private val timestamp: Long,
    private val position: Point,
    private val screenRelativePosition: Point,
    private val state: ElementState,
    private val button: MouseButton,
    private val pressedButtons: Set<MouseButton>,
    private val keyboardModifiers: ModifiersState,
    private val originalEvent: Any?,
) : (MutableBoundedOpenPropertyMap<MouseInput, Any>) -> Unit {
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<MouseInput, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
        buildEvent[MouseInput.position] = position
        buildEvent[MouseInput.screenRelativePosition] = screenRelativePosition
        buildEvent[MouseInput.state] = state
        buildEvent[MouseInput.button] = button
        buildEvent[MouseInput.pressedButtons] = pressedButtons
        buildEvent[MouseInput.keyboardModifiers] = keyboardModifiers
        // The original event key is set only when a non-null value was passed, so a map built
        // without one has no entry for that key rather than a null value.
        originalEvent?.also {
            buildEvent[MouseInput.originalEvent] = it
        }
    }
}
