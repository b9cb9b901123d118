/*
 * Predefined role values that a node's Role provider can return, each wrapping its name.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.AccessibilityNode

public object AccessibilityNodeRoles {
    public val Label: AccessibilityNode.Role = AccessibilityNode.Role("Label")

    public val Panel: AccessibilityNode.Role = AccessibilityNode.Role("Panel")

    public val PushButton: AccessibilityNode.Role = AccessibilityNode.Role("PushButton")
}
