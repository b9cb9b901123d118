/*
 * Declares named clipboard commands typed by argument and result: reading content, which may be
 * null; writing an array of entries; and getting a byte-array format for a string type.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Clipboard
import elnovia.windowManagement.api.ClipboardContent
import elnovia.windowManagement.api.ClipboardEntry
import elnovia.windowManagement.api.ClipboardFormat

public object ClipboardCommands {
  public val GetContent: Clipboard.Command<Unit, ClipboardContent?> = Clipboard.Command(name="GetContent")
  public val SetContent: Clipboard.Command<Array<out ClipboardEntry<*>>, Unit> = Clipboard.Command(name="SetContent")
  public val GetCustomFormat: Clipboard.Command<String, ClipboardFormat<ByteArray>> = Clipboard.Command(name="GetCustomFormatForType")
}
