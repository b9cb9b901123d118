package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.ApplicationMenuItem

/**
 * Declaration of the menu item with identifier "Toggle"; the keys below name its properties.
 */
object ToggleMenuItem : ApplicationMenuItem.Declaration<ToggleMenuItem>(ApplicationMenuItem.Identifier("Toggle")) {
    val Name: ApplicationMenuItem.PropertyKey = ApplicationMenuItem.PropertyKey("Name")
    val Enabled: ApplicationMenuItem.PropertyKey = ApplicationMenuItem.PropertyKey("Enabled")
    /**
     * Selected and Enabled are distinct keys with distinct names.
     */
    val Selected: ApplicationMenuItem.PropertyKey = ApplicationMenuItem.PropertyKey("Selected")
    val Callback: ApplicationMenuItem.PropertyKey = ApplicationMenuItem.PropertyKey("Callback")
    val Shortcut: ApplicationMenuItem.PropertyKey = ApplicationMenuItem.PropertyKey("Shortcut")
}
