package elnovia.windowManagement.api

/**
 * A key for values of type [ValueType] held by a [HolderType]. Keys are compared by identity.
 */
interface PropertyKey<ValueType, HolderType>

/**
 * A map from [PropertyKey]s of one holder type to values bounded by [ValueTypeUpperBound].
 */
interface BoundedOpenPropertyMap<HolderType, ValueTypeUpperBound> {
    operator fun <ValueType : ValueTypeUpperBound> get(propertyKey: PropertyKey<out ValueType, in HolderType>): ValueType?
}

interface MutableBoundedOpenPropertyMap<HolderType, ValueTypeUpperBound> : BoundedOpenPropertyMap<HolderType, ValueTypeUpperBound> {
    operator fun <ValueType : ValueTypeUpperBound> set(propertyKey: PropertyKey<ValueType, in HolderType>, value: ValueType)

    fun mutable(): MutableBoundedOpenPropertyMap<HolderType, ValueTypeUpperBound>

    fun immutable(): BoundedOpenPropertyMap<HolderType, ValueTypeUpperBound>
}

/**
 * A value that may be absent, for maps and properties that hold no nulls.
 */
sealed class PropertyPresence<out T> {
    data class Present<out T>(val value: T) : PropertyPresence<T>()

    data object Absent : PropertyPresence<Nothing>()

    companion object
}

/**
 * Something whose properties are read, written and watched through keys.
 */
interface PropertyHolder<HolderType> {
    operator fun <ValueType> get(propertyKey: PropertyKey<ValueType, in HolderType>): ValueType?

    fun <ValueType> set(propertyKey: WritablePropertyKey<ValueType, in HolderType>, value: ValueType): Result<Unit>

    /**
     * Returns the current value and a subscription that delivers later values to [handleUpdatedValue],
     * or null when this holder has no such property.
     */
    fun <ValueType> subscribeToProperty(propertyKey: PropertyKey<ValueType, in HolderType>, handleUpdatedValue: (ValueType) -> Unit): Pair<ValueType, Subscription>?

    open class ReadonlyPropertyKey<ValueType, HolderType>(val name: String) : PropertyKey<ValueType, HolderType> {
        override fun toString() = name
    }

    open class WritablePropertyKey<ValueType, HolderType>(val name: String) : PropertyKey<ValueType, HolderType> {
        override fun toString() = name
    }

    interface Subscription {
        fun cancel()
    }

    class UnknownPropertyKeyException(val propertyKey: PropertyKey<*, *>) : Exception("Unknown property key: $propertyKey")
}

/**
 * Something that runs commands, each identified by a [Command] object.
 */
interface CommandExecutor<ExecutorType> {
    fun <ParameterType, ReturnType> execute(command: Command<ParameterType, ReturnType, in ExecutorType>, argument: ParameterType): Result<ReturnType>

    open class Command<ParameterType, ReturnType, ExecutorType>(val name: String) {
        override fun toString() = name
    }

    class UnknownCommandException(val command: Command<*, *, *>) : Exception("Unknown command: $command")
}
