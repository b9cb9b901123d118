package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.FileManager

/**
 * DisplayName is a read-only property key, while RevealFile and OpenFile are commands.
 */
object FileManagerPropertyKeys {
    val DisplayName: FileManager.ReadonlyPropertyKey =
        FileManager.ReadonlyPropertyKey("DisplayName")

    val RevealFile: FileManager.Command = FileManager.Command("RevealFile")

    val OpenFile: FileManager.Command = FileManager.Command("OpenFile")
}
