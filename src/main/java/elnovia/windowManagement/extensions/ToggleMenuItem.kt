/*
 * Declares the Toggle menu item type and its typed property keys: a name string, enabled and
 * selected flags, a callback and a shortcut.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.ApplicationMenuItem
import elnovia.windowManagement.api.Callback
import elnovia.windowManagement.api.Keystroke
import elnovia.windowManagement.api.PropertyPresence

object ToggleMenuItem : ApplicationMenuItem.Declaration<ToggleMenuItem>(ApplicationMenuItem.Identifier("Toggle")) {
    val name: ApplicationMenuItem.PropertyKey<String> = ApplicationMenuItem.PropertyKey("Name")
    val enabled: ApplicationMenuItem.PropertyKey<Boolean> = ApplicationMenuItem.PropertyKey("Enabled")
    val selected: ApplicationMenuItem.PropertyKey<Boolean> = ApplicationMenuItem.PropertyKey("Selected")
    val callback: ApplicationMenuItem.PropertyKey<Callback> = ApplicationMenuItem.PropertyKey("Callback")
    /**
     * Unlike the other keys, this one's value is a PropertyPresence around a List of Keystroke
     * rather than the list itself.
     */
    val shortcut: ApplicationMenuItem.PropertyKey<PropertyPresence<List<Keystroke>>> = ApplicationMenuItem.PropertyKey("Shortcut")
}
