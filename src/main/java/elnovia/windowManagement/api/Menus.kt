package elnovia.windowManagement.api

/**
 * Runs when the user picks a menu item.
 */
fun interface Callback {
    fun invoke()
}

data class Keystroke(val key: Key, val modifiers: ModifiersState)

class ApplicationMenu(val items: List<ApplicationMenuItem<*>>)

/**
 * An item of the application menu, of the kind declared by [T], with its properties.
 */
class ApplicationMenuItem<T>(val identifier: Identifier, val properties: BoundedOpenPropertyMap<T, Any>) {
    data class Identifier(val name: String)

    open class Declaration<T>(val identifier: Identifier, val parent: Declaration<*>? = null)

    class PropertyKey<ValueType>(val name: String) : elnovia.windowManagement.api.PropertyKey<ValueType, Any?>
}

class DockMenu(val items: List<DockMenuItem<*>>)

/**
 * An item of the dock menu, of the kind declared by [T], with its properties.
 */
class DockMenuItem<T>(val identifier: Identifier, val properties: BoundedOpenPropertyMap<T, Any>) {
    data class Identifier(val name: String)

    open class Declaration<T>(val identifier: Identifier, val parent: Declaration<*>? = null)

    class PropertyKey<ValueType>(val name: String) : elnovia.windowManagement.api.PropertyKey<ValueType, Any?>
}
