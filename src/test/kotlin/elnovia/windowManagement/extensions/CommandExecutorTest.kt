/*
 * Tests FleetUtilCommandExecutor's lookup: a registered command runs its body with the result
 * wrapped in a Result, and commands are matched by instance, not by name.
 */
package elnovia.windowManagement.extensions

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import elnovia.windowManagement.api.CommandExecutor
import elnovia.windowManagement.api.Window

class CommandExecutorTest {
    private val twice = Window.Command<Int, Int>("Twice")
    private val executor = FleetUtilCommandExecutor<Window> { implement(twice) { it * 2 } }

    @Test
    fun `a registered command runs its body`() {
        // The body doubles 21 to 42, and getOrThrow unwraps the successful Result.
        assertEquals(42, executor.execute(twice, 21).getOrThrow())
    }

    @Test
    fun `an unregistered command fails with UnknownCommandException, even under the same name`() {
        // This command has the same name as twice but is a different instance, so the lookup does
        // not find it.
        val other = Window.Command<Int, Int>("Twice")
        val failure = executor.execute(other, 1).exceptionOrNull() as CommandExecutor.UnknownCommandException
        assertSame(other, failure.command)
    }
}
