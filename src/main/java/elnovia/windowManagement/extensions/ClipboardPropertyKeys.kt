/*
 * Keys for the clipboard's read-only format properties, read by the format accessors in the
 * clipboard extensions; each is built from its string name.
 */
package elnovia.windowManagement.extensions

import java.io.File

import elnovia.windowManagement.api.Clipboard
import elnovia.windowManagement.api.ClipboardFormat

public object ClipboardPropertyKeys {
    public val TextFormat: Clipboard.ReadonlyPropertyKey<ClipboardFormat<String>> =
        Clipboard.ReadonlyPropertyKey("TextFormat")

    public val HtmlFormat: Clipboard.ReadonlyPropertyKey<ClipboardFormat<String>> =
        Clipboard.ReadonlyPropertyKey("Html")

    /**
     * The file format carries a list of File objects rather than bytes.
     */
    public val FilesFormat: Clipboard.ReadonlyPropertyKey<ClipboardFormat<List<File>>> =
        Clipboard.ReadonlyPropertyKey("FilesFormat")
}
