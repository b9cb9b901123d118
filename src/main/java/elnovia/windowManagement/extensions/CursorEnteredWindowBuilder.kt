/*
 * Captures the window, time, cursor positions, pressed buttons and modifier state of a
 * cursor-enter event at construction. When the instance is invoked as a function on that event's
 * mutable property map, it writes the two shared WindowEvent keys, then the four
 * CursorEnteredWindow keys. The values are private vals, so invoking the same instance again
 * writes the same values.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.ModifiersState
import elnovia.windowManagement.api.MouseButton
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.Point

/**
 * Fills the properties of a [WindowEvent.CursorEnteredWindow] event.
 */
@OptIn(NativeExtension::class)
internal class CursorEnteredWindowBuilder(
    private val windowId: Long,
    private val timestamp: Long,
    private val position: Point,
    private val screenRelativePosition: Point,
    private val pressedButtons: Set<MouseButton>,
    private val keyboardModifiers: ModifiersState
) : (MutableBoundedOpenPropertyMap<WindowEvent.CursorEnteredWindow, Any>) -> Unit {
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.CursorEnteredWindow, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
        buildEvent[WindowEvent.CursorEnteredWindow.position] = position
        buildEvent[WindowEvent.CursorEnteredWindow.screenRelativePosition] = screenRelativePosition
        // An empty set is written like any other, so the pressedButtons key is set even when no
        // button is held.
        buildEvent[WindowEvent.CursorEnteredWindow.pressedButtons] = pressedButtons
        buildEvent[WindowEvent.CursorEnteredWindow.keyboardModifiers] = keyboardModifiers
    }
}
