/*
 * Captures a window id, timestamp and a list of dropped file strings, and writes them into a
 * dropped-files event's property map when invoked as a function.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap

/**
 * Fills the properties of a [WindowEvent.DroppedFiles] event.
 */
@OptIn(NativeExtension::class)
internal class DroppedFilesBuilder(
    private val windowId: Long,
    private val timestamp: Long,
    private val files: List<String>
) : (MutableBoundedOpenPropertyMap<WindowEvent.DroppedFiles, Any>) -> Unit {
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<WindowEvent.DroppedFiles, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
        // An empty list is written like any other, so the files key is set even when nothing was
        // dropped.
        buildEvent[WindowEvent.DroppedFiles.files] = files
    }
}
