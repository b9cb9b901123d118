/*
 * Captures the same window, time, cursor-position, button and modifier values as the enter
 * builder, but for a cursor-leave event. Invoking the instance on that event's mutable property
 * map writes the shared windowId and timestamp keys first. It then writes the four
 * CursorLeftWindow keys, and every key is written on each call.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.ModifiersState
import elnovia.windowManagement.api.MouseButton
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.Point

/**
 * Fills the properties of a [WindowEvent.CursorLeftWindow] event.
 */
@OptIn(NativeExtension::class)
internal class CursorLeftWindowBuilder(
    private val windowId: Long,
    private val timestamp: Long,
    private val position: Point,
    private val screenRelativePosition: Point,
    private val pressedButtons: Set<MouseButton>,
    private val keyboardModifiers: ModifiersState
) : (MutableBoundedOpenPropertyMap<WindowEvent.CursorLeftWindow, Any>) -> Unit {
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.CursorLeftWindow, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
        // Both the window-relative position and the screen-relative position are kept, each under
        // its own key.
        buildEvent[WindowEvent.CursorLeftWindow.position] = position
        buildEvent[WindowEvent.CursorLeftWindow.screenRelativePosition] = screenRelativePosition
        buildEvent[WindowEvent.CursorLeftWindow.pressedButtons] = pressedButtons
        buildEvent[WindowEvent.CursorLeftWindow.keyboardModifiers] = keyboardModifiers
    }
}
