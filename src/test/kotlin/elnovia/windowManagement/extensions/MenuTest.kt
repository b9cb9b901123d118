/*
 * Checks the menu builders. For an application menu these make action, toggle, divider and submenu
 * items. For a dock menu they make Windows jump-list tasks and recent items. Each builder's output
 * is read back field by field. submenuMenuItem gives null when it would hold nothing but dividers.
 */
package elnovia.windowManagement.extensions

import java.util.Optional
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import elnovia.windowManagement.api.Callback
import elnovia.windowManagement.api.Keystroke
import elnovia.windowManagement.api.ModifiersState

class MenuTest {
    /**
     * One shared callback, so each item can be checked to return this same object.
     */
    private val callback = Callback { }
    private val save = Keystroke(Keys.S, ModifiersState.CONTROL_ONLY)

    @Test
    fun `application menu items carry what they were built with`() {
        val action = actionMenuItem("Open", enabled = true, callback = callback, shortcut = listOf(save))
        // An action item built without selected reads back null for it.
        assertEquals(listOf("Open", true, callback, null, listOf(save)), listOf(action.name, action.enabled, action.callback, action.selected, action.shortcut))
        assertEquals(true to null, actionMenuItem("Bold", false, callback, selected = true, shortcut = null).let { it.selected to it.shortcut })
        val toggle = toggleMenuItem("Wrap", enabled = false, selected = true, callback = callback)
        // A toggle built without a shortcut reads back an empty list.
        assertEquals(listOf("Wrap", false, true, callback, emptyList<Keystroke>()), listOf(toggle.name, toggle.enabled, toggle.selected, toggle.callback, toggle.shortcut))
        val divider = dividerMenuItem()
        // The list holds an action besides the divider, so a submenu is made and the !! holds.
        val submenu = submenuMenuItem("File", listOf(action, divider))!!
        assertEquals("File", submenu.name)
        assertEquals(listOf(action, divider), submenu.items)
        // Every divider carries the one shared DividerMenuItem identifier.
        assertSame(DividerMenuItem.identifier, divider.identifier)
    }

    @Test
    fun `a submenu of dividers only, or of nothing, is not made`() {
        // Two dividers count as empty, just like no items at all.
        assertNull(submenuMenuItem("Empty", listOf(dividerMenuItem(), dividerMenuItem())))
        assertNull(submenuMenuItem("Empty", emptyList()))
    }

    @Test
    fun `dock menu items carry what they were built with, description and icon optional`() {
        val task = windowsJumpListTask("New window", "--new-window")
        assertEquals("New window" to "--new-window", task.title to task.command)
        val recent = windowsJumpListRecentItem("notes.txt", "/home/notes.txt", "Notes", "icon.ico" to 0)
        assertEquals(listOf("notes.txt", "/home/notes.txt", "Notes", "icon.ico" to 0), listOf(recent.title, recent.argument, recent.description, recent.icon))
        val plain = windowsJumpListRecentItem("a", "b")
        // Description and icon default to null when they are left out.
        assertEquals(null to null, plain.description to plain.icon)
        // The left-out description is stored in the properties as an empty Optional.
        assertEquals(Optional.empty<String>(), plain.properties[WindowsJumpListRecentItem.description])
    }
}
