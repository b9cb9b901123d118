package elnovia.windowManagement.api

/**
 * A node of a window's accessibility tree.
 */
interface AccessibilityNode {
    val properties: BoundedOpenPropertyMap<AccessibilityNode, Any>

    class PropertyKey(val name: String) : elnovia.windowManagement.api.PropertyKey<Any, AccessibilityNode>

    data class Role(val name: String)

    data class Action(val type: Type) {
        data class Type(val name: String)
    }

    /**
     * Something more that a node can do, stored in its properties under its [Declaration].
     */
    interface Capability<T> {
        open class Declaration<T : Any>(val name: String) : elnovia.windowManagement.api.PropertyKey<T, AccessibilityNode>

        class ReadonlyPropertyKey(val name: String)

        class Command(val name: String)
    }
}
