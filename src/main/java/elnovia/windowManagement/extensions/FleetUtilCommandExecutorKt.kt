@file:JvmName("FleetUtilCommandExecutorKt")

package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.CommandExecutor
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.PropertyKey

/**
 * Implement a [CommandExecutor.Command].
 */
fun <ExecutorType : Any, ParameterType, ReturnType> MutableBoundedOpenPropertyMap<ExecutorType, CommandImplementation<Any, Any>>.implement(
    command: CommandExecutor.Command<ParameterType, ReturnType, in ExecutorType>,
    body: (ParameterType) -> ReturnType
) {
    // Types are erased to Any so one map can hold every command's body. execute casts back using a
    // key built from the same command.
    @Suppress("UNCHECKED_CAST")
    this[CommandImplementationKey(command) as PropertyKey<CommandImplementation<Any, Any>, ExecutorType>] =
        CommandImplementation(body) as CommandImplementation<Any, Any>
}
