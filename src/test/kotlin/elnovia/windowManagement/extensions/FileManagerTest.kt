/*
 * Builds a file manager from a delegated property holder and command executor. It checks that
 * coroutineContext.fileManager finds that manager only inside a
 * FileManagerCoroutineContextElement. It also checks that displayName, revealFileInManager and
 * openFile reach the implementations registered here.
 */
package elnovia.windowManagement.extensions

import java.nio.file.Path
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import elnovia.windowManagement.api.CommandExecutor
import elnovia.windowManagement.api.FileManager
import elnovia.windowManagement.api.FileManagerCoroutineContextElement
import elnovia.windowManagement.api.PropertyHolder

class FileManagerTest {
    /**
     * Log of command calls in order, each entry holding the command and the path's string form.
     */
    private val opened = mutableListOf<String>()
    private val fileManager = object : FileManager,
        PropertyHolder<FileManager> by FleetUtilPropertyHolder({ implement(FileManagerPropertyKeys.DisplayName) { "Files" } }),
        CommandExecutor<FileManager> by FleetUtilCommandExecutor({
            implement(FileManagerPropertyKeys.RevealFile) { opened += "reveal $it" }
            implement(FileManagerPropertyKeys.OpenFile) { opened += "open $it" }
        }) {}

    @Test
    fun `the file manager comes from the coroutine context and runs its commands`() = runBlocking {
        withContext(FileManagerCoroutineContextElement(fileManager)) {
            // Inside the element the lookup returns the same object, not a copy.
            assertSame(fileManager, coroutineContext.fileManager)
        }
        // Outside the withContext block the element is gone, so the lookup throws
        // IllegalArgumentException.
        assertThrows<IllegalArgumentException> { coroutineContext.fileManager }
        assertEquals("Files", fileManager.displayName)
        fileManager.revealFileInManager(Path.of("/tmp/a.txt"))
        fileManager.openFile(Path.of("/tmp/b.txt"))
        // Reveal comes before open, matching the call order above.
        assertEquals(listOf("reveal /tmp/a.txt", "open /tmp/b.txt"), opened)
    }
}
