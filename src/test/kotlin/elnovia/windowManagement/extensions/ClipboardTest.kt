/*
 * Tests the clipboard extensions against exampleClipboard and a SystemSelection built inline:
 * entries typed by format, JSON-encoded custom formats, and the selection's get and set commands.
 * JUnit Jupiter makes a new test instance per method by default, so each test starts with an empty
 * clipboard.
 */
package elnovia.windowManagement.extensions

import java.io.File
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import elnovia.windowManagement.api.ClipboardEntry
import elnovia.windowManagement.api.CommandExecutor
import elnovia.windowManagement.api.PropertyHolder
import elnovia.windowManagement.api.SystemSelection
import elnovia.windowManagement.example.exampleClipboard

class ClipboardTest {
    private val clipboard = exampleClipboard()

    @Test
    fun `text, html and files go in and out of the clipboard by format`() {
        assertNull(clipboard.getText())
        clipboard.setText("plain")
        assertEquals("plain", clipboard.getText())
        // This replaces the whole content, including the text set just before, which is why
        // getText returns null at the end.
        clipboard.setContent(ClipboardEntry(clipboard.HTML, "<b>bold</b>"), ClipboardEntry(clipboard.FILES, listOf(File("a.txt"))))
        val content = clipboard.getContent()!!
        assertEquals("<b>bold</b>", content.getForFormat(clipboard.HTML))
        assertEquals(listOf(File("a.txt")), content.getForFormat(clipboard.FILES))
        assertNull(clipboard.getText())
    }

    @Test
    fun `a serializable format stores its values as JSON under a custom format`() {
        val format = clipboard.serializableFormat("application/x-tags", ListSerializer(String.serializer()))
        clipboard.setContent(serializableClipboardEntry(format, listOf("a", "b")))
        val content = clipboard.getContent()!!
        // The value is stored as JSON bytes under the custom format with the same MIME type, so
        // decoding those bytes gives the JSON text of the list.
        assertEquals("""["a","b"]""", content.getForFormat(clipboard.getCustomFormat("application/x-tags"))!!.decodeToString())
        assertEquals(listOf("a", "b"), content.getForSerializableFormat(format))
        // A format with another MIME type finds no entry, so the lookup returns null instead of
        // failing.
        assertNull(content.getForSerializableFormat(clipboard.serializableFormat("application/x-other", String.serializer())))
    }

    @Test
    fun `the system selection is read and written through its commands`() {
        // The selection's only state is this variable, read and written by the two commands below.
        var selection: String? = null
        val systemSelection = object : SystemSelection,
            PropertyHolder<SystemSelection> by FleetUtilPropertyHolder({}),
            CommandExecutor<SystemSelection> by FleetUtilCommandExecutor({
                implement(SystemSelectionCommands.GetSelection) { selection }
                implement(SystemSelectionCommands.SetSelection) { selection = it }
            }) {}
        assertNull(systemSelection.getSelection())
        systemSelection.setSelection("selected")
        assertEquals("selected", systemSelection.getSelection())
    }
}
