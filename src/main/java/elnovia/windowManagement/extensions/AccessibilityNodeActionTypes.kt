/*
 * Defines the fixed set of action types that Action.description can translate into javax
 * accessibility action strings.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.AccessibilityNode

/**
 * A type built elsewhere is not among the cases Action.description handles, and it makes that
 * getter throw.
 */
public object AccessibilityNodeActionTypes {
    public val ToggleExpand: AccessibilityNode.Action.Type = AccessibilityNode.Action.Type("ToggleExpand")
    public val Increment: AccessibilityNode.Action.Type = AccessibilityNode.Action.Type("Increment")
    public val Decrement: AccessibilityNode.Action.Type = AccessibilityNode.Action.Type("Decrement")
    public val Click: AccessibilityNode.Action.Type = AccessibilityNode.Action.Type("Click")
    public val TogglePopup: AccessibilityNode.Action.Type = AccessibilityNode.Action.Type("TogglePopup")
}
