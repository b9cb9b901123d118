/*
 * A key that looks up the implementation of a given command on an executor, with its value typed
 * as CommandImplementation<Any, Any>.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.CommandExecutor
import elnovia.windowManagement.api.PropertyKey

@JvmInline
public value class CommandImplementationKey<ParameterType, ReturnType, ExecutorType>(
    public val command: CommandExecutor.Command<ParameterType, ReturnType, ExecutorType>
) : PropertyKey<CommandImplementation<Any, Any>, ExecutorType>
