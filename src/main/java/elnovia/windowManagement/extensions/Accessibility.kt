/*
 * Reads typed accessibility data from an AccessibilityNode's properties map. Plain properties are
 * stored as provider functions under AccessibilityNodePropertyKeys and are invoked on every read,
 * so each read returns the provider's current result. Capability implementations are stored under
 * their declaration objects and are returned as stored.
 */
package elnovia.windowManagement.extensions

import javax.accessibility.AccessibleAction

import elnovia.windowManagement.api.AccessibilityNode

import org.jetbrains.skia.Rect

/**
 * A missing key yields null. A stored value that is not a function of this shape fails the cast
 * when it is read.
 */
public val AccessibilityNode.name: String? get() = (properties[AccessibilityNodePropertyKeys.Name] as (() -> String?)?)?.let { it() }

public val AccessibilityNode.description: String? get() = (properties[AccessibilityNodePropertyKeys.Description] as (() -> String?)?)?.let { it() }

public val AccessibilityNode.role: AccessibilityNode.Role?
    get() = (properties[AccessibilityNodePropertyKeys.Role] as (() -> AccessibilityNode.Role?)?)?.let { it() }

public val AccessibilityNode.focused: Boolean?
    get() = (properties[AccessibilityNodePropertyKeys.Focused] as (() -> Boolean?)?)?.let { it() }

public val AccessibilityNode.actions: List<AccessibilityNode.Action>?
    get() = (properties[AccessibilityNodePropertyKeys.Actions] as (() -> List<AccessibilityNode.Action>?)?)?.let { it() }

/**
 * The provider receives the density, so each call computes the rectangle for the density passed
 * in.
 */
public fun AccessibilityNode.relativePosition(density: Double): Rect? =
    (properties[AccessibilityNodePropertyKeys.RelativePosition] as ((Double) -> Rect?)?)?.let { it(density) }

/**
 * Maps the action types from AccessibilityNodeActionTypes to javax AccessibleAction strings. Any
 * other type throws IllegalStateException.
 */
val AccessibilityNode.Action.description: String get() = when (type) {
    AccessibilityNodeActionTypes.ToggleExpand -> AccessibleAction.TOGGLE_EXPAND
    AccessibilityNodeActionTypes.Increment -> AccessibleAction.INCREMENT
    AccessibilityNodeActionTypes.Decrement -> AccessibleAction.DECREMENT
    AccessibilityNodeActionTypes.Click -> AccessibleAction.CLICK
    AccessibilityNodeActionTypes.TogglePopup -> AccessibleAction.TOGGLE_POPUP
    else -> error("Unexpected action type: $this")
}

/**
 * The key here is the SelectableText companion declaration, and the stored value is the
 * implementation itself, not a provider function.
 */
val AccessibilityNode.selectableText: AccessibilityNodeCapabilities.SelectableText?
    get() = properties[AccessibilityNodeCapabilities.SelectableText] as AccessibilityNodeCapabilities.SelectableText?

val AccessibilityNode.editableText: AccessibilityNodeCapabilities.EditableText?
    get() = properties[AccessibilityNodeCapabilities.EditableText] as AccessibilityNodeCapabilities.EditableText?
