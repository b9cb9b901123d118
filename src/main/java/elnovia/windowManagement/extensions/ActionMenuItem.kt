package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.ApplicationMenuItem

/**
 * Singleton declaration for action menu items. Its members are the property keys such an item
 * carries.
 */
object ActionMenuItem : ApplicationMenuItem.Declaration<ActionMenuItem>(
    ApplicationMenuItem.Identifier("Action"),
    null
) {
    val Name = ApplicationMenuItem.PropertyKey("Name")
    val Enabled = ApplicationMenuItem.PropertyKey("Enabled")
    val Selected = ApplicationMenuItem.PropertyKey("Selected")

    val Callback = ApplicationMenuItem.PropertyKey("Callback")

    val Shortcut = ApplicationMenuItem.PropertyKey("Shortcut")
}
