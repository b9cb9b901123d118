/*
 * Declares a suspending call that runs an event loop with a window manager, a handler and a body
 * run alongside it, plus a suspending exitGracefully.
 */
package elnovia.windowManagement.extensions

import kotlinx.coroutines.CoroutineScope
import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.EventHandlerResult
import elnovia.windowManagement.api.WindowManager

interface EventLoopContinuation {

    suspend fun runEventLoop(
        windowManager: WindowManager,
        eventHandler: (Event<*>) -> EventHandlerResult,
        withEventLoop: suspend CoroutineScope.() -> Unit
    )

    suspend fun exitGracefully()
}
