/*
 * Shared keys for FileManager: one read-only string property and two commands, each taking a Path,
 * returning Unit, and named by a string.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.FileManager
import java.nio.file.Path

object FileManagerPropertyKeys {
    val DisplayName: FileManager.ReadonlyPropertyKey<String> =
        FileManager.ReadonlyPropertyKey("DisplayName")

    val RevealFile: FileManager.Command<Path, Unit> = FileManager.Command("RevealFile")

    val OpenFile: FileManager.Command<Path, Unit> = FileManager.Command("OpenFile")
}
