/*
 * Pairs a clipboard format that carries raw bytes with a kotlinx serializer for values of type T.
 */
package elnovia.windowManagement.extensions

import kotlinx.serialization.KSerializer
import elnovia.windowManagement.api.ClipboardFormat

data class SerializableClipboardFormat<T>(
    val clipboardFormat: ClipboardFormat<ByteArray>,
    val serializer: KSerializer<T>
)
