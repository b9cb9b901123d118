package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.DockMenuItem

/**
 * Its identifier string matches the object name. Title here is a different val from
 * WindowsJumpListTask.Title, though both use "Title".
 */
object WindowsJumpListRecentItem : DockMenuItem.Declaration<WindowsJumpListRecentItem>(DockMenuItem.Identifier("WindowsJumpListRecentItem")) {
    val Title       = DockMenuItem.PropertyKey("Title")
    val Argument    = DockMenuItem.PropertyKey("Argument")
    val Description = DockMenuItem.PropertyKey("Description")
    val Icon        = DockMenuItem.PropertyKey("Icon")
}
