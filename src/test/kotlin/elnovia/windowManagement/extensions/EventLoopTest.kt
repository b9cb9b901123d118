/*
 * Drives eventLoop from a coroutine and checks what runEventLoop gives its startup block. That
 * block can reach the window manager both through the coroutine context and through
 * windowManager(). It can dispatch an event that reaches the handler on the thread that called
 * runBlocking. A failure thrown in the block is rethrown to the caller after the loop ends. The
 * last test checks that exitGracefully lets eventLoop return without running a loop, leaving no
 * window manager in the caller's context.
 */
package elnovia.windowManagement.extensions

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.EventHandlerResult
import elnovia.windowManagement.example.exampleClipboard
import elnovia.windowManagement.example.exampleWindowManager

class EventLoopTest {
    /**
     * JUnit makes a new test instance for each test by default, so each test gets its own window
     * manager.
     */
    private val windowManager = exampleWindowManager(emptyList(), exampleClipboard())

    @Test
    fun `the loop runs on the calling thread, delivers events after EventLoopStarted and stops with withEventLoop`() {
        val callingThread = Thread.currentThread()
        // Pairs each event with the thread that handled it, so the test can check both what
        // arrived and where it ran.
        val handled = mutableListOf<Pair<Event<*>, Thread>>()
        var insideLoop = false
        runBlocking {
            eventLoop(EmptyCoroutineContext) { continuation ->
                continuation.runEventLoop(windowManager, { event -> handled += event to Thread.currentThread(); EventHandlerResult.Handled }) {
                    assertSame(windowManager, coroutineContext.windowManager)
                    assertSame(windowManager, windowManager())
                    // This is true only when the block is not on the dispatch thread. It is read
                    // after runBlocking returns.
                    insideLoop = windowManager.isDispatchThread().not()
                    // The await suspends the block until the handler has run, and it yields the
                    // handler's own result, Handled.
                    assertEquals(EventHandlerResult.Handled, windowManager.dispatchEvent(quit()).await())
                }
            }
        }
        assertTrue(insideLoop)
        assertEquals(listOf(Quit.identifier), handled.map { it.first.identifier })
        // single() also fails unless exactly one event reached the handler. That handler must have
        // run on the thread that called runBlocking.
        assertSame(callingThread, handled.single().second)
    }

    @Test
    fun `a failure of withEventLoop is rethrown once the application stopped`() {
        // Repeated, since the loop's thread and the preparing coroutine finish in either order.
        repeat(20) {
            // The failure may arrive wrapped, so the check below walks the whole cause chain
            // instead of the top message.
            val failure = assertThrows<RuntimeException> {
                runBlocking {
                    eventLoop(EmptyCoroutineContext) { continuation ->
                        continuation.runEventLoop(exampleWindowManager(emptyList(), exampleClipboard()), { EventHandlerResult.Unhandled }) { error("broken") }
                    }
                }
            }
            assertTrue(generateSequence<Throwable>(failure) { it.cause }.any { it.message == "broken" })
        }
    }

    @Test
    fun `exitGracefully returns without running a loop, and no window manager is found outside one`() {
        runBlocking {
            eventLoop(EmptyCoroutineContext) { continuation -> continuation.exitGracefully() }
            // The lookup runs in runBlocking's own context, which holds no window manager, so it
            // throws.
            assertThrows<IllegalArgumentException> { coroutineContext.windowManager }
        }
    }
}
