package elnovia.windowManagement.api

/**
 * An event of the type declared by [T], with its properties.
 */
class Event<T>(val identifier: Identifier, val properties: BoundedOpenPropertyMap<T, Any>) {
    fun isOfType(declaration: Declaration<*>): Boolean = identifier == declaration.identifier

    override fun toString() = "${identifier.name}${properties}"

    data class Identifier(val name: String)

    /**
     * Declares one type of event. Declarations are compared by identity.
     */
    open class Declaration<T>(val identifier: Identifier, val parent: Declaration<*>? = null)

    /**
     * Declares a family of event types, whose identifiers it makes.
     */
    open class Supertype<T>(identifier: Identifier) : Declaration<T>(identifier) {
        fun subtypeIdentifier(name: String): Identifier = Identifier("${identifier.name}.$name")
    }

    class PropertyKey<ValueType>(val name: String) : elnovia.windowManagement.api.PropertyKey<ValueType, Any?> {
        override fun toString() = name
    }
}

interface InputMethodEvent {
    companion object : Event.Supertype<InputMethodEvent>(Event.Identifier("InputMethodEvent"))
}

enum class EventHandlerResult { Handled, Unhandled }

interface EventHandlerRegistration {
    fun cancel()
}

interface EventHandlerRegistry {
    fun registerHandler(eventHandler: (Event<*>) -> EventHandlerResult): EventHandlerRegistration

    fun runHandlers(event: Event<*>): EventHandlerResult
}
