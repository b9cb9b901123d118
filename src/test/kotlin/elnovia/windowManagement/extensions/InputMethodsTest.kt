/*
 * Checks the InputMethodEvent builders and the helper functions on TextInputOperations. A
 * FleetUtilCommandExecutor answers each text-input command from the fixed string "hello world". An
 * anonymous TextInputOperations forwards every execute call to that executor and unwraps the
 * result with getOrThrow. Each helper's return value can then be compared with a number worked out
 * from that string.
 */
package elnovia.windowManagement.extensions

import java.text.AttributedCharacterIterator
import java.text.AttributedString
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.InputMethodEvent
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.api.TextInputOperations

class InputMethodsTest {
    private val handled = mutableListOf<Event<*>>()
    /**
     * The string has eleven characters. The committed length, the location offsets and the
     * substrings below all derive from it.
     */
    private val text = "hello world"

    private val commands = FleetUtilCommandExecutor<TextInputOperations> {
        // Maps an offset to a point whose x is that offset, with null turned into -1. The test can
        // therefore read which offset was passed.
        implement(TextInputOperationsCommands.getTextLocation) { offset -> Point((offset ?: -1L).toFloat(), 0f) }
        // Reverses the mapping above: x = 4 gives offset 4, while any x at or past 11 gives null.
        implement(TextInputOperationsCommands.getLocationOffset) { point -> point.x.toLong().takeIf { it < text.length } }
        implement(TextInputOperationsCommands.getInsertPositionOffset) { 5 }
        // The range is inclusive, so 0..4 takes characters 0 through 4, which is "hello". The
        // second element of the argument is ignored.
        implement(TextInputOperationsCommands.getCommittedText) { (range, _) -> AttributedString(text.substring(range.first.toInt(), range.last.toInt() + 1)).iterator }
        implement(TextInputOperationsCommands.getCommittedTextLength) { text.length }
        implement(TextInputOperationsCommands.cancelLatestCommittedText) { null }
        implement(TextInputOperationsCommands.getSelectedText) { AttributedString("world").iterator }
        implement(TextInputOperationsCommands.handleEvent) { event -> handled += event }
    }

    /** A caller's text input, answering each command through the executor above. */
    private val textInput = object : TextInputOperations {
        override fun <ParameterType, ReturnType> execute(command: TextInputOperations.Command<ParameterType, ReturnType>, argument: ParameterType): ReturnType =
            commands.execute(command, argument).getOrThrow()
    }

    /**
     * Reads characters from first() with next() until DONE and joins them into a string.
     */
    private fun AttributedCharacterIterator.text() = generateSequence(first()) { next() }.takeWhile { it != AttributedCharacterIterator.DONE }.joinToString("")

    @Test
    fun `input method events carry their texts and offsets`() {
        val changed = InputMethodEvent.textChanged(committedText = "done", composedText = "wor")
        assertTrue(changed.isOfType(InputMethodEvent.TextChanged))
        assertEquals("done" to "wor", changed.committedText to changed.composedText)
        val moved = InputMethodEvent.cursorMoved(insertionOffset = 4, visiblePosition = 2)
        assertTrue(moved.isOfType(InputMethodEvent.CursorMoved))
        // The Int arguments 4 and 2 come back as Longs.
        assertEquals(4L to 2L, moved.insertionOffset to moved.visiblePosition)
        // A null visible position is kept as null.
        assertNull(InputMethodEvent.cursorMoved(4, null).visiblePosition)
    }

    @Test
    fun `the text input helpers run the text input's commands`() {
        assertEquals(Point(3f, 0f), textInput.getTextLocation(3))
        assertEquals(Point(-1f, 0f), textInput.getTextLocation(null))
        assertEquals(4L, textInput.getLocationOffset(Point(4f, 0f)))
        // x = 40 lies past the 11 characters, so no offset is found.
        assertNull(textInput.getLocationOffset(Point(40f, 0f)))
        assertEquals(5L, textInput.getInsertPositionOffset())
        assertEquals(11L, textInput.getCommittedTextLength())
        assertEquals("hello", textInput.getCommittedText(0L..4L, null).text())
        // The executor answers null whatever array it is given.
        assertNull(textInput.cancelLatestCommittedText(emptyArray()))
        assertEquals("world", textInput.getSelectedText(null)!!.text())
        val event = InputMethodEvent.textChanged("a", "")
        textInput.handleEvent(event)
        // The handler receives the very event object passed in.
        assertSame(event, handled.single())
    }
}
