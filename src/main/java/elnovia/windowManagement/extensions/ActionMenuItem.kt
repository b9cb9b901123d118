/*
 * Declares the action kind of application menu item, identified as Action, together with the typed
 * keys for its properties.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.ApplicationMenuItem
import elnovia.windowManagement.api.Callback
import elnovia.windowManagement.api.Keystroke
import elnovia.windowManagement.api.PropertyPresence

object ActionMenuItem : ApplicationMenuItem.Declaration<ActionMenuItem>(
    ApplicationMenuItem.Identifier("Action"),
    null
) {
    val name = ApplicationMenuItem.PropertyKey<String>("Name")
    val enabled = ApplicationMenuItem.PropertyKey<Boolean>("Enabled")
    val selected = ApplicationMenuItem.PropertyKey<Boolean>("Selected")

    val callback = ApplicationMenuItem.PropertyKey<Callback>("Callback")

    /**
     * The shortcut is wrapped in PropertyPresence, and its value is a list of keystrokes rather
     * than a single one.
     */
    val shortcut = ApplicationMenuItem.PropertyKey<PropertyPresence<List<Keystroke>>>("Shortcut")
}
