/*
 * Checks the key table behind Key.valueOf and Key.values: case-insensitive lookup by name, the
 * full list of keys, and the classification flags of single keys.
 */
package elnovia.windowManagement.extensions

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.MethodOrderer
import org.junit.jupiter.api.Order
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestMethodOrder
import org.junit.jupiter.api.assertThrows
import elnovia.windowManagement.api.Key

// Surefire gives each test class a JVM of its own, so the first test here runs before Keys is touched.
@TestMethodOrder(MethodOrderer.OrderAnnotation::class)
class KeysTest {
    @Test
    @Order(1)
    fun `valueOf finds a key of the table, ignoring case, before the table is touched`() {
        // The mixed-case name only matches if the lookup ignores case.
        val found = Key.valueOf("rEtUrN")
        assertSame(Keys.Return, found)
    }

    @Test
    fun `values holds every key of the table, and an unknown name throws`() {
        assertTrue(Key.values().containsAll(listOf(Keys.A, Keys.Digit0, Keys.NumpadEnter, Keys.Unknown)))
        // Equal sizes mean that no two keys share a name once lowercased, so a case-insensitive
        // lookup has one answer.
        assertEquals(Key.values().size, Key.values().map { it.identifier.lowercase() }.toSet().size)
        assertThrows<IllegalArgumentException> { Key.valueOf("NoSuchKey") }
    }

    @Test
    fun `the is-key checks follow the classifications`() {
        assertTrue(Keys.A.isLetterKey && Keys.A.isCharacterKey && !Keys.A.isDigitKey)
        assertTrue(Keys.Digit5.isDigitKey && Keys.Shift.isModifierKey)
        // NumpadEnter counts as whitespace but not as a character key.
        assertTrue(Keys.NumpadEnter.isWhitespaceKey && !Keys.NumpadEnter.isCharacterKey)
        // Left is both an arrow key and a navigation key, while Home is not an arrow key.
        assertTrue(Keys.F1.isFunctionKey && Keys.Left.isArrowKey && Keys.Left.isNavigationKey && !Keys.Home.isArrowKey)
        // Unknown belongs to no class at all.
        assertFalse(Keys.Unknown.isModifierKey || Keys.Unknown.isCharacterKey || Keys.Unknown.isLetterKey || Keys.Unknown.isDigitKey ||
            Keys.Unknown.isFunctionKey || Keys.Unknown.isWhitespaceKey || Keys.Unknown.isNavigationKey || Keys.Unknown.isArrowKey || Keys.Unknown.isMediaKey)
    }
}
