/*
 * Checks the order of ModifierKey.values and which names ModifierKey.parse accepts. It also checks
 * that each one-key ModifiersState constant holds exactly its own key.
 */
package elnovia.windowManagement.extensions

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import elnovia.windowManagement.api.ModifierKey
import elnovia.windowManagement.api.ModifiersState

class ModifierKeyTest {
    @Test
    fun `the modifier keys parse case-insensitively and the one-key states hold their key`() {
        val all = listOf(ModifierKey.CONTROL, ModifierKey.ALT_OPTION, ModifierKey.SHIFT, ModifierKey.COMMAND_WIN_SUPER, ModifierKey.ALT_GR, ModifierKey.FN_GLOBE, ModifierKey.META, ModifierKey.HYPER)
        // values() must list the eight keys in this exact order.
        assertEquals(all, ModifierKey.values().toList())
        assertSame(ModifierKey.ALT_GR, ModifierKey.parse("ALTGR"))
        // An upper-case name and the short cmd are both accepted.
        assertSame(ModifierKey.COMMAND_WIN_SUPER, ModifierKey.parse("cmd"))
        // super is not accepted and gives null, even though it is part of the constant's name.
        assertNull(ModifierKey.parse("super"))
        val states = listOf(ModifiersState.CONTROL_ONLY, ModifiersState.ALT_OPTION_ONLY, ModifiersState.SHIFT_ONLY, ModifiersState.COMMAND_WINDOWS_SUPER_ONLY,
            ModifiersState.ALT_GRAPH_ONLY, ModifiersState.FUNCTION_GLOBE_ONLY, ModifiersState.META_ONLY, ModifiersState.HYPER_ONLY)
        // The lists are matched position by position, so each state must hold exactly the key at
        // the same index.
        assertEquals(all.map { setOf(it) }, states.map { it.keys })
        assertTrue(ModifiersState.SHIFT_ONLY.has(ModifierKey.SHIFT) && !ModifiersState.SHIFT_ONLY.has(ModifierKey.CONTROL))
    }
}
