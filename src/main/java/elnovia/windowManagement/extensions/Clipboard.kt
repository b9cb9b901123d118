/*
 * Extension helpers for reading and writing the clipboard and the system selection. Every read or
 * write sends a command key and a parameter through execute, and getOrThrow turns a failed result
 * into a thrown exception instead of a null. The format accessors look up property keys and use
 * !!, so a clipboard without that key throws. Serializable formats pair a custom MIME format with
 * a serializer, and their values travel as UTF-8 JSON bytes.
 */
package elnovia.windowManagement.extensions

import java.io.File

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

import elnovia.windowManagement.api.Clipboard
import elnovia.windowManagement.api.ClipboardContent
import elnovia.windowManagement.api.ClipboardEntry
import elnovia.windowManagement.api.ClipboardFormat
import elnovia.windowManagement.api.SystemSelection

/**
 * Shared by encode and decode; ignoreUnknownKeys lets stored JSON with extra fields still decode.
 */
private val json: Json by lazy { Json { ignoreUnknownKeys = true } }

/**
 * Throws NullPointerException when the clipboard does not supply this key.
 */
public val Clipboard.TEXT: ClipboardFormat<String>
    get() = get(ClipboardPropertyKeys.TextFormat)!!

public val Clipboard.FILES: ClipboardFormat<List<File>>
    get() = get(ClipboardPropertyKeys.FilesFormat)!!

public val Clipboard.HTML: ClipboardFormat<String>
    get() = get(ClipboardPropertyKeys.HtmlFormat)!!

/**
 * Null when there is no content or the content has no entry for the text format.
 */
public fun Clipboard.getText(): String? =
    getContent()?.getForFormat(TEXT)

public fun Clipboard.setText(text: String): Unit =
    setContent(ClipboardEntry(TEXT, text))

public fun <T> Clipboard.serializableFormat(mimeType: String, serializer: KSerializer<T>): SerializableClipboardFormat<T> =
    SerializableClipboardFormat(getCustomFormat(mimeType), serializer)

/**
 * Null when the format is absent; bytes that are not valid JSON for the serializer make
 * decodeFromString throw.
 */
public fun <T> ClipboardContent.getForSerializableFormat(scf: SerializableClipboardFormat<T>): T? =
    getForFormat(scf.clipboardFormat)?.decodeToString()?.let { json.decodeFromString(scf.serializer, it) }

/**
 * For example, a value the serializer writes as {"a":1} is stored as the seven bytes of that text
 * under the custom format.
 */
public fun <T> serializableClipboardEntry(scf: SerializableClipboardFormat<T>, obj: T): ClipboardEntry<ByteArray> =
    ClipboardEntry(scf.clipboardFormat, json.encodeToString(scf.serializer, obj).encodeToByteArray())

public fun Clipboard.getContent(): ClipboardContent? =
    execute(ClipboardCommands.GetContent, Unit).getOrThrow()

/**
 * The vararg arrives as an array and is passed as the command's single parameter.
 */
public fun Clipboard.setContent(vararg entries: ClipboardEntry<*>): Unit =
    execute(ClipboardCommands.SetContent, entries).getOrThrow()

public fun Clipboard.getCustomFormat(mimeType: String): ClipboardFormat<ByteArray> =
    execute(ClipboardCommands.GetCustomFormat, mimeType).getOrThrow()

public fun SystemSelection.getSelection(): String? =
    execute(SystemSelectionCommands.GetSelection, Unit).getOrThrow()

public fun SystemSelection.setSelection(text: String): Unit =
    execute(SystemSelectionCommands.SetSelection, text).getOrThrow()
