package elnovia.windowManagement.extensions

/**
 * The body that runs a command, as registered with implement.
 */
class CommandImplementation<ParameterType, ReturnType>(val body: (ParameterType) -> ReturnType)
