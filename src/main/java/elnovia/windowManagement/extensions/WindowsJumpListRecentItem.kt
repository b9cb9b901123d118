/*
 * Declares a jump-list recent item as a DockMenuItem.Declaration that names itself as the type
 * argument. Title and argument are plain Strings, while description and icon are held in Optional.
 */
package elnovia.windowManagement.extensions

import java.util.Optional
import elnovia.windowManagement.api.DockMenuItem

object WindowsJumpListRecentItem : DockMenuItem.Declaration<WindowsJumpListRecentItem>(DockMenuItem.Identifier("WindowsJumpListRecentItem")) {
    val title       = DockMenuItem.PropertyKey<String>("Title")
    val argument    = DockMenuItem.PropertyKey<String>("Argument")
    val description = DockMenuItem.PropertyKey<Optional<String>>("Description")
    val icon        = DockMenuItem.PropertyKey<Optional<Pair<String, Int>>>("Icon")
}
