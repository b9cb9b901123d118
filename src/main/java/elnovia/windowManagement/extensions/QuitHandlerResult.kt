package elnovia.windowManagement.extensions

/**
 * The result of handling a [Quit] event.
 */
enum class QuitHandlerResult {
  /** Go ahead with quitting */
  PERFORM_QUIT,
  
  /** Cancel quitting */
  CANCEL_QUIT,
}
