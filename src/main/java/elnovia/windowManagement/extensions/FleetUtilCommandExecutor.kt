/*
 * Runs commands by looking up their bodies in a mutable bounded open property map keyed by
 * CommandImplementationKey. The constructor's initializer fills the map, typically through
 * implement, before any execute call. Execute then builds the same kind of key from the command,
 * finds the body and calls it with the argument. Bodies are stored as CommandImplementation<Any,
 * Any> and cast back on lookup.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.CommandExecutor
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.PropertyKey

/**
 * A [CommandExecutor]
 * backed by
 * [FleetUtilMutableBoundedOpenPropertyMap].
 */
class FleetUtilCommandExecutor<ExecutorType : Any>(
    initializer: MutableBoundedOpenPropertyMap<ExecutorType, CommandImplementation<Any, Any>>.() -> Unit,
) : CommandExecutor<ExecutorType> {
    /**
     * Filled once, at construction, by running the initializer on an empty map.
     */
    val commandImplementations =
        FleetUtilMutableBoundedOpenPropertyMap.empty<ExecutorType, CommandImplementation<Any, Any>>()
    .apply(initializer)

    override fun <ParameterType, ReturnType> execute(
        command: CommandExecutor.Command<ParameterType, ReturnType, in ExecutorType>,
        argument: ParameterType
    ): Result<ReturnType> {
        // A missing entry yields null here, which becomes the UnknownCommandException failure
        // below.
        @Suppress("UNCHECKED_CAST")
        val commandImplementation =
            commandImplementations[CommandImplementationKey(command) as PropertyKey<CommandImplementation<Any, Any>, ExecutorType>]
                ?.body as ((ParameterType) -> ReturnType)?

        return if (commandImplementation == null) {
            Result.failure(CommandExecutor.UnknownCommandException(command))
        } else {
            // An exception thrown by the body is not caught, so it propagates instead of becoming
            // a failed Result.
            Result.success(commandImplementation(argument))
        }
    }
}

/**
 * Implement a [CommandExecutor.Command].
 */
fun <ExecutorType : Any, ParameterType, ReturnType> MutableBoundedOpenPropertyMap<ExecutorType, CommandImplementation<Any, Any>>.implement(
    command: CommandExecutor.Command<ParameterType, ReturnType, in ExecutorType>,
    body: (ParameterType) -> ReturnType
) {
    // Stores the body under the same key form execute builds, erasing its types so all commands
    // share one map.
    @Suppress("UNCHECKED_CAST")
    this[CommandImplementationKey(command) as PropertyKey<CommandImplementation<Any, Any>, ExecutorType>] =
        CommandImplementation(body) as CommandImplementation<Any, Any>
}
