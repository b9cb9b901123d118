/*
 * Declares a jump-list task as a DockMenuItem.Declaration over itself, with two String keys: title
 * and command.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.DockMenuItem

object WindowsJumpListTask : DockMenuItem.Declaration<WindowsJumpListTask>(DockMenuItem.Identifier("WindowsJumpListTask")) {
    val title   = DockMenuItem.PropertyKey<String>("Title")
    val command = DockMenuItem.PropertyKey<String>("Command")
}
