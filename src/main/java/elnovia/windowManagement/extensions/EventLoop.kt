package elnovia.windowManagement.extensions

import fleet.tracing.runtime.Span
import fleet.tracing.runtime.currentSpan
import fleet.tracing.spannedScope
import fleet.tracing.withCurrentSpan
import fleet.util.async.use
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.EventHandlerResult
import elnovia.windowManagement.api.EventLoopCoroutineContextElement
import elnovia.windowManagement.api.WindowManager
import elnovia.windowManagement.api.windowManagerThreadLocal

/**
 * Runs an event loop on the window manager supplied through [prepare].
 * * [EventLoopCoroutineContextElement] is put on the coroutineContext of `withEventLoop`
 *
 * `withEventLoop` is not expected to launch child coroutines inside, the suspension passed will be completed
 * when both `withEventLoop` and all launched child coroutines complete.
 */
suspend fun eventLoop(coroutineContext: CoroutineContext, prepare: suspend CoroutineScope.(EventLoopContinuation) -> Unit) {
  spannedScope("block main thread") {
    val windowManagerAndHandler =
      CompletableDeferred<Pair<WindowManager, (Event<*>) -> EventHandlerResult>?>()
    val waitForEventLoopStarted = CompletableDeferred<Unit>()
    var error : Throwable? = null
    // Preparation runs on Dispatchers.Default so the calling thread stays free to run the blocking
    // event loop below. Elements of coroutineContext come after it and can override the
    // dispatcher.
    launch(Dispatchers.Default + coroutineContext) {
      // The handler lambda reads this variable on each event, so events that arrive before the
      // "events" span is assigned are traced under Span.Noop.
      var eventsSpan: Span = Span.Noop

      try {
        prepare(object : EventLoopContinuation {
          override suspend fun runEventLoop(
            windowManager: WindowManager,
            eventHandler: (Event<*>) -> EventHandlerResult,
            withEventLoop: suspend CoroutineScope.() -> Unit,
          ) {
            try {
              // hand the window manager and handler over to the thread that runs the event loop
              windowManagerAndHandler.complete(windowManager to { event: Event<*> ->
                withCurrentSpan(eventsSpan) {
                  eventHandler(event)
                }
              })

              // wrap a slice of context around the event loop
              withContext(EventLoopCoroutineContextElement(windowManager) + windowManagerThreadLocal.asContextElement(windowManager)) {
                // wait until the event loop starts before proceeding with tasks that generate its events
                spannedScope("waiting event loop started") {
                  // Released by the EventLoopStarted event, which the event loop thread handles
                  // below.
                  waitForEventLoopStarted.await()
                }

                spannedScope("eventLoop") {
                  // this job is just to group together event trace spans below
                  launch {
                    spannedScope("events") {
                      // normal completion will be a cancel
                      eventsSpan = currentSpan
                      awaitCancellation()
                    }
                  }.use {
                    withEventLoop()
                  }
                }
              }
            } catch (ex: Throwable) {
              val exception = RuntimeException("event loop completed exceptionally", ex)
              // Completing a deferred that is already completed has no effect, so this only
              // matters when the failure came before the hand-over.
              windowManagerAndHandler.completeExceptionally(exception)
              error = exception
            } finally {
              // stop the application once the event loop work is done
              windowManagerAndHandler.completeExceptionally(RuntimeException("deferred incomplete"))
              windowManager.stopApplication()
            }
          }

          override suspend fun exitGracefully() {
            windowManagerAndHandler.complete(null)
          }

        })
      } catch (e: Throwable) {
        // Rethrown so the job fails and invokeOnCompletion sees the cause.
        println("event loop completed exceptionally ${e.stackTraceToString()}")
        throw e
      }
    }.invokeOnCompletion { ex ->
      val exception = ex?.let { RuntimeException("event loop completed exceptionally", it) }
      // Covers prepare returning without calling runEventLoop or exitGracefully, which would
      // otherwise leave the await below suspended forever.
      windowManagerAndHandler.completeExceptionally(exception ?: RuntimeException("deferred incomplete"))
      if (exception != null) error = exception
    }

    val (windowManager, eventHandler) = spannedScope("waiting for WM") {
      // A null result means exitGracefully was called, so no event loop runs.
      windowManagerAndHandler.await()
    } ?: return@spannedScope

    // run the event loop on the event loop object supplied
    windowManager.runEventLoop { event ->
      // before forwarding an event to the receiving coroutine, complete the await
      if (event.isOfType(EventLoopStarted)) {
        // EventLoopStarted is consumed here and never reaches eventHandler.
        waitForEventLoopStarted.complete(Unit)
        EventHandlerResult.Handled
      }
      else {
        // events are only handled on the dispatch thread
        check(windowManager.isDispatchThread()) {
          "The event loop must be run on the dispatch thread. " +
          "Current thread: ${Thread.currentThread()}; " +
          "Check the WindowManager#runEventLoop implementation"
        }
        eventHandler(event)
      }
    }

    // rethrow exceptions from the event loop in case some are produced
    error?.let { throw it }
  }
}

/**
 * Throws IllegalArgumentException when the context has no EventLoopCoroutineContextElement, as
 * outside withEventLoop.
 */
val CoroutineContext.windowManager : WindowManager get() = requireNotNull(get(EventLoopCoroutineContextElement)?.windowManager) {
  "No event loop found on the CoroutineContext"
}
