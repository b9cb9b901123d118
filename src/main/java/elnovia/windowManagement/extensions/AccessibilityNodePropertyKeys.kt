/*
 * Names the keys under which a node stores provider functions for its basic accessibility
 * properties, which the getters in Accessibility.kt read back.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.AccessibilityNode

public object AccessibilityNodePropertyKeys {
    public val Name: AccessibilityNode.PropertyKey = AccessibilityNode.PropertyKey("Name")

    public val Description: AccessibilityNode.PropertyKey = AccessibilityNode.PropertyKey("Description")

    public val Role: AccessibilityNode.PropertyKey = AccessibilityNode.PropertyKey("Role")

    /**
     * Unlike the other keys, this one holds a function of display density rather than a
     * no-argument function.
     */
    public val RelativePosition: AccessibilityNode.PropertyKey = AccessibilityNode.PropertyKey("RelativePosition")

    public val Focused: AccessibilityNode.PropertyKey = AccessibilityNode.PropertyKey("Focused")

    public val Actions: AccessibilityNode.PropertyKey = AccessibilityNode.PropertyKey("Actions")
}
