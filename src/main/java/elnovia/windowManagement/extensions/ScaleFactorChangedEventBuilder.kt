/*
 * Copies a new scale factor and the accompanying inner size, with the window id and timestamp,
 * into a ScaleFactorChanged property map each time the builder is invoked as a function.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.Size
import elnovia.windowManagement.extensions.WindowEvent.ScaleFactorChanged

internal class ScaleFactorChangedEventBuilder(
    private val windowId: Long,
    private val timestamp: Long,
    private val scaleFactor: Double,
    private val innerSize: Size,
) : (MutableBoundedOpenPropertyMap<ScaleFactorChanged, Any>) -> Unit {
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<ScaleFactorChanged, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
        // The Double scale factor is stored unchanged, boxed as Any in the map.
        buildEvent[ScaleFactorChanged.scaleFactor] = scaleFactor
        buildEvent[ScaleFactorChanged.innerSize] = innerSize
    }
}
