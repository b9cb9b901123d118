/*
 * Captures a window id, timestamp and modifier state at construction and, when invoked as a
 * function on a ModifiersChanged property map, writes those three values into that map under their
 * keys.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.ModifiersState
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.extensions.WindowEvent.ModifiersChanged

internal class ModifiersChangedEventBuilder(
    private val windowId: Long,
    private val timestamp: Long,
    private val state: ModifiersState,
) : (MutableBoundedOpenPropertyMap<ModifiersChanged, Any>) -> Unit {
    override fun invoke(buildEvent: MutableBoundedOpenPropertyMap<ModifiersChanged, Any>) {
        buildEvent[WindowEvent.windowId] = windowId
        buildEvent[WindowEvent.timestamp] = timestamp
        buildEvent[ModifiersChanged.state] = state
    }
}
