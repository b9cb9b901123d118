/*
 * Captures the window, time, cursor positions, buttons, modifiers and an optional source event
 * object for a cursor-move event. Invoking the instance on that event's mutable property map
 * writes the shared keys and the four CursorMoved keys on every call. It adds originalEvent only
 * when one was supplied.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.ModifiersState
import elnovia.windowManagement.api.MouseButton
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.Point

/**
 * Fills the properties of a [WindowEvent.CursorMoved] event.
 */
@OptIn(NativeExtension::class)
internal class CursorMovedBuilder(
    private val windowId: Long,
    private val timestamp: Long,
    private val position: Point,
    private val screenRelativePosition: Point,
    private val pressedButtons: Set<MouseButton>,
    private val keyboardModifiers: ModifiersState,
    private val originalEvent: Any?
) : (MutableBoundedOpenPropertyMap<WindowEvent.CursorMoved, Any>) -> Unit {
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.CursorMoved, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
        buildEvent[WindowEvent.CursorMoved.position] = position
        buildEvent[WindowEvent.CursorMoved.screenRelativePosition] = screenRelativePosition
        buildEvent[WindowEvent.CursorMoved.pressedButtons] = pressedButtons
        buildEvent[WindowEvent.CursorMoved.keyboardModifiers] = keyboardModifiers
        // A null originalEvent is skipped rather than written, so the map never gets that key from
        // this builder when no source event exists; the check also smart-casts the private val to
        // non-null for the assignment.
        if (originalEvent != null) {
            buildEvent[WindowEvent.CursorMoved.originalEvent] = originalEvent
        }
    }
}
