/*
 * Tests the accessibility extensions on nodes whose properties are a
 * FleetUtilMutableBoundedOpenPropertyMap. Property values are stored as functions and read through
 * extension properties, known action types map to fixed descriptions, and capabilities are stored
 * under their own declarations. node builds an anonymous AccessibilityNode by applying a builder
 * to an empty map.
 */
package elnovia.windowManagement.extensions

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.jetbrains.skia.Rect
import elnovia.windowManagement.api.AccessibilityNode

class AccessibilityTest {
    private fun node(build: elnovia.windowManagement.api.MutableBoundedOpenPropertyMap<AccessibilityNode, Any>.() -> Unit) = object : AccessibilityNode {
        override val properties = FleetUtilMutableBoundedOpenPropertyMap.empty<AccessibilityNode, Any>().apply(build)
    }

    @Test
    fun `node properties are read by calling the stored functions`() {
        // The Name lambda captures this variable, so the change at the later assignment shows
        // whether reads call the stored function.
        var label = "OK"
        val click = AccessibilityNode.Action(AccessibilityNodeActionTypes.Click)
        val button = node {
            this[AccessibilityNodePropertyKeys.Name] = { label }
            this[AccessibilityNodePropertyKeys.Description] = { "confirms" }
            this[AccessibilityNodePropertyKeys.Role] = { AccessibilityNodeRoles.PushButton }
            this[AccessibilityNodePropertyKeys.Focused] = { true }
            this[AccessibilityNodePropertyKeys.Actions] = { listOf(click) }
            // RelativePosition takes a density. With 2.0 the width becomes 10 × 2 = 20, the value
            // checked below.
            this[AccessibilityNodePropertyKeys.RelativePosition] = { density: Double -> Rect.makeXYWH(0f, 0f, (10 * density).toFloat(), 5f) }
        }
        // Changing label after the node is built and then reading "Done" shows that each read
        // calls the stored lambda rather than a value copied at build time.
        label = "Done"
        assertEquals(listOf("Done", "confirms", AccessibilityNodeRoles.PushButton, true, listOf(click)), listOf(button.name, button.description, button.role, button.focused, button.actions))
        assertEquals(Rect.makeXYWH(0f, 0f, 20f, 5f), button.relativePosition(2.0))
        // A node built with nothing set reads null for its name.
        assertNull(node {}.name)
    }

    @Test
    fun `known action types describe themselves with the javax names, others throw`() {
        assertEquals("click", AccessibilityNode.Action(AccessibilityNodeActionTypes.Click).description)
        assertEquals("toggleexpand", AccessibilityNode.Action(AccessibilityNodeActionTypes.ToggleExpand).description)
        // A type outside the known action types throws IllegalStateException when its description
        // is read.
        assertThrows<IllegalStateException> { AccessibilityNode.Action(AccessibilityNode.Action.Type("Scroll")).description }
    }

    @Test
    fun `capabilities are found under their own declarations`() {
        // The proxy answers every method with null. Only its identity is checked, through
        // assertSame.
        val selectable = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccessibilityNodeCapabilities.SelectableText::class.java)) { _, _, _ -> null } as AccessibilityNodeCapabilities.SelectableText
        val text = node { this[AccessibilityNodeCapabilities.SelectableText] = selectable }
        assertSame(selectable, text.selectableText)
        // Only the SelectableText capability was stored, so the EditableText lookup finds nothing.
        assertNull(text.editableText)
        // A platform bridge finds capabilities and their keys by name.
        assertNotEquals(AccessibilityNodeCapabilities.SelectableText.name, AccessibilityNodeCapabilities.EditableText.name)
        assertEquals("TextLength", AccessibilityNodeCapabilities.SelectableText.TextLength.name)
    }
}
