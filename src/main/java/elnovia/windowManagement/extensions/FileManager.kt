/*
 * Finds the FileManager stored on a coroutine context and wraps its display-name lookup and its
 * reveal and open commands.
 */
package elnovia.windowManagement.extensions

import java.nio.file.Path
import kotlin.coroutines.CoroutineContext
import elnovia.windowManagement.api.FileManager
import elnovia.windowManagement.api.FileManagerCoroutineContextElement

val CoroutineContext.fileManager: FileManager
    get(): FileManager = this[FileManagerCoroutineContextElement]?.fileManager
        ?: throw IllegalArgumentException("No fileManager found on the CoroutineContext")

val FileManager.displayName: String
    get() = this[FileManagerPropertyKeys.DisplayName]!!

fun FileManager.revealFileInManager(path: Path) {
    // getOrThrow turns a failed command result into an exception, so callers have no result value
    // to check.
    this.execute(FileManagerPropertyKeys.RevealFile, path).getOrThrow()
}

fun FileManager.openFile(path: Path) {
    this.execute(FileManagerPropertyKeys.OpenFile, path).getOrThrow()
}
