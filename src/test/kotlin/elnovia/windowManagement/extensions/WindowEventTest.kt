/*
 * Checks every WindowEvent builder by reading back each value it was given, all with window id 9.
 * It also checks how a null code point or a null original event is stored. Each event must report
 * its own case through isOfType. A key belonging to one case must find nothing in an event of
 * another case, even when both carry a position.
 */
package elnovia.windowManagement.extensions

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import elnovia.windowManagement.api.ElementState
import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.ModifiersState
import elnovia.windowManagement.api.MouseButton
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.api.Size

class WindowEventTest {
    private val at = Point(1f, 2f)
    /**
     * This differs from at, so a builder that swapped the window and screen positions would fail.
     */
    private val onScreen = Point(11f, 22f)
    /**
     * Buttons and shift are passed to every pointer event, so each builder's extra fields can be
     * told apart from these shared ones.
     */
    private val buttons = setOf(MouseButton.Left)
    private val shift = ModifiersState.SHIFT_ONLY

    @Test
    fun `every builder stores what its getters read back, with the shared window id and timestamp`() {
        // The Int arguments come back as Longs: window id 9 reads as 9L and timestamp 100 as 100L.
        val visibility = WindowEvent.visibilityChanged(9, true, timestamp = 100)
        assertEquals(listOf<Any>(9L, 100L, true), listOf(visibility.windowId, visibility.timestamp, visibility.visible))
        assertEquals(at, WindowEvent.moved(9, at).position)
        // The size 3 by 4 and the content size 3 by 3 differ, so a swap of the two would show.
        WindowEvent.resized(9, Size(3f, 4f), Size(3f, 3f), true).let { assertEquals(listOf<Any>(Size(3f, 4f), Size(3f, 3f), true), listOf(it.size, it.contentSize, it.maximized)) }
        // closeRequested carries nothing beyond the window id and the timestamp.
        WindowEvent.closeRequested(9, timestamp = 5).let { assertEquals(9L to 5L, it.windowId to it.timestamp) }
        assertEquals(listOf("a.txt"), WindowEvent.droppedFiles(9, listOf("a.txt")).files)
        assertEquals(false, WindowEvent.focusChanged(9, false).focused)
        assertEquals(true, WindowEvent.fullScreenChanged(9, true).fullScreen)
        // The code point is given as an Int, and any object can be the original event; here it is
        // a string.
        WindowEvent.keyboardInput(9, Keys.A, ElementState.Pressed, 'a'.code, "native").let {
            assertEquals(listOf<Any?>(Keys.A, ElementState.Pressed, 'a'.code, "native"), listOf(it.key, it.state, it.codePoint, it.originalEvent))
        }
        WindowEvent.keyTyped(9, 'b'.code, "native").let { assertEquals('b'.code to "native", it.codePoint to it.originalEvent) }
        assertEquals(shift, WindowEvent.modifiersChanged(9, shift).state)
        WindowEvent.cursorMoved(9, at, onScreen, buttons, shift, "native").let {
            // The five values are compared in one list, so the order of the getters matters as
            // much as the values.
            assertEquals(listOf(at, onScreen, buttons, shift, "native"), listOf(it.position, it.screenRelativePosition, it.pressedButtons, it.keyboardModifiers, it.originalEvent))
        }
        WindowEvent.cursorEnteredWindow(9, at, onScreen, buttons, shift).let {
            assertEquals(listOf(at, onScreen, buttons, shift), listOf(it.position, it.screenRelativePosition, it.pressedButtons, it.keyboardModifiers))
        }
        // Leaving the window carries the same fields as entering it, but no original event.
        WindowEvent.cursorLeftWindow(9, at, onScreen, buttons, shift).let {
            assertEquals(listOf(at, onScreen, buttons, shift), listOf(it.position, it.screenRelativePosition, it.pressedButtons, it.keyboardModifiers))
        }
        // The wheel delta is a Point of its own, kept apart from both positions.
        WindowEvent.mouseWheelTurned(9, at, onScreen, Point(0f, -3f), buttons, shift, "native").let {
            assertEquals(listOf(at, onScreen, Point(0f, -3f), buttons, shift, "native"), listOf(it.position, it.screenRelativePosition, it.delta, it.pressedButtons, it.keyboardModifiers, it.originalEvent))
        }
        // The button that changed, Right, is kept apart from the set of buttons held, which
        // contains only Left.
        WindowEvent.mouseInput(9, at, onScreen, ElementState.Released, MouseButton.Right, buttons, shift, "native").let {
            assertEquals(listOf(at, onScreen, ElementState.Released, MouseButton.Right, buttons, shift, "native"), listOf(it.position, it.screenRelativePosition, it.state, it.button, it.pressedButtons, it.keyboardModifiers, it.originalEvent))
        }
        // Pressure is read back as a Float, and stage 2 as the Long 2L.
        WindowEvent.touchpadPressure(9, at, onScreen, 0.5f, 2).let {
            assertEquals(listOf<Any>(at, onScreen, 0.5f, 2L), listOf(it.position, it.screenRelativePosition, it.pressure, it.stage))
        }
        // The scale factor is a Double and the inner size a Size.
        WindowEvent.scaleFactorChanged(9, 1.5, Size(5f, 6f)).let { assertEquals(1.5 to Size(5f, 6f), it.scaleFactor to it.innerSize) }
        // redrawRequested carries only the window id, so its case and id are all there is to
        // check.
        WindowEvent.redrawRequested(9).let { assertTrue(it.isOfType(WindowEvent.RedrawRequested) && it.windowId == 9L) }
    }

    @Test
    fun `a missing code point and original event read as null`() {
        // Shift pressed alone is built with null for both the code point and the original event.
        val keyboardInput = WindowEvent.keyboardInput(1, Keys.Shift, ElementState.Pressed, null, null)
        assertNull(keyboardInput.codePoint)
        assertNull(keyboardInput.originalEvent)
        // mouseInput stores a null original event as null too.
        assertNull(WindowEvent.mouseInput(1, at, at, ElementState.Pressed, MouseButton.Left, buttons, shift, null).originalEvent)
    }

    @Test
    fun `each case has its own identifier and keys`() {
        val moved: Event<*> = WindowEvent.moved(1, at)
        assertTrue(moved.isOfType(WindowEvent.Moved))
        // isOfType matches only the event's own case.
        assertTrue(!moved.isOfType(WindowEvent.Resized))
        val entered = WindowEvent.cursorEnteredWindow(1, at, onScreen, buttons, shift)
        // A cursor-entered event has a position, but the CursorMoved position key does not find it
        // there.
        assertNull(entered.properties[WindowEvent.CursorMoved.position])
    }
}
