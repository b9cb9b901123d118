/*
 * Checks two typing rules on code points. One decides whether a key pressed with given modifiers
 * produces a typing event on Linux. The other decides whether, with Control alone, one code point
 * is the control-character form of the key that makes it.
 */
package elnovia.windowManagement.extensions

import fleet.util.os.Os
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assumptions.assumeTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import elnovia.windowManagement.api.ModifierKey
import elnovia.windowManagement.api.ModifiersState

class TypingRulesTest {
    private val none = ModifiersState(emptySet())
    private val controlAlt = ModifiersState(setOf(ModifierKey.CONTROL, ModifierKey.ALT_OPTION))

    @Test
    fun `on Linux, Control or Command alone keeps a key from typing, Control with Alt does not`() {
        assumeTrue(Os.type == Os.Type.Linux)
        val a = 'a'.code
        // On Linux, a produces a typing event with no modifier, with Shift, and with Control plus
        // Alt. Control alone or Command alone stops it. Code point 8 still types under Control.
        assertEquals(
            listOf(true, false, false, true, true, true),
            listOf(
                a.willProduceTypingEvent(none),
                a.willProduceTypingEvent(ModifiersState.CONTROL_ONLY),
                a.willProduceTypingEvent(ModifiersState.COMMAND_WINDOWS_SUPER_ONLY),
                a.willProduceTypingEvent(controlAlt),
                a.willProduceTypingEvent(ModifiersState.SHIFT_ONLY),
                8.willProduceTypingEvent(ModifiersState.CONTROL_ONLY),
            ),
        )
        // Code point 0x1F600 is rejected with an exception instead of an answer.
        assertThrows<IllegalArgumentException> { 0x1F600.willProduceTypingEvent(none) }
    }

    @Test
    fun `with Control alone a control character is the alternate of the key that makes it`() {
        // With Control alone, 127 is the alternate of both 8 and ?, 0 of space, and 1 of a, whose
        // code is 97. Code point 2 is not the alternate of a, and adding Alt to Control ends the
        // pairing of 1 with a.
        assertEquals(
            listOf(true, true, true, true, false, false),
            listOf(
                127.isAlternateTypingCodePointFor(8, ModifiersState.CONTROL_ONLY),
                127.isAlternateTypingCodePointFor('?'.code, ModifiersState.CONTROL_ONLY),
                0.isAlternateTypingCodePointFor(' '.code, ModifiersState.CONTROL_ONLY),
                1.isAlternateTypingCodePointFor('a'.code, ModifiersState.CONTROL_ONLY),
                1.isAlternateTypingCodePointFor('a'.code, controlAlt),
                2.isAlternateTypingCodePointFor('a'.code, ModifiersState.CONTROL_ONLY),
            ),
        )
    }
}
