/*
 * Builds dock-menu items for jump-list tasks and recent items, and reads their fields back through
 * typed extension properties. Each builder function fills a property map through a lambda, and the
 * item keeps that map with the declaration's identifier. Optional fields are stored wrapped in
 * Optional, so every key is always set and the getters' non-null assertions hold for items made
 * here.
 */
package elnovia.windowManagement.extensions

import java.util.Optional
import elnovia.windowManagement.api.DockMenuItem
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap

/**
 * Takes a map from empty(), runs the builder with that map as receiver, and wraps the filled map
 * with the declaration's identifier. Only the identifier is kept from the declaration.
 */
private fun <ItemType : Any> buildDockMenuItem(declaration: DockMenuItem.Declaration<in ItemType>, propertyMapBuilder: MutableBoundedOpenPropertyMap<ItemType, Any>.() -> Unit): DockMenuItem<ItemType> {
    val propertyMap: MutableBoundedOpenPropertyMap<ItemType, Any> =
        FleetUtilMutableBoundedOpenPropertyMap.empty()
    propertyMap.propertyMapBuilder()
    return DockMenuItem(declaration.identifier, propertyMap)
}

fun windowsJumpListTask(title: String, command: String): DockMenuItem<WindowsJumpListTask> = buildDockMenuItem(WindowsJumpListTask) {
    set(WindowsJumpListTask.title, title)
    set(WindowsJumpListTask.command, command)
}

val DockMenuItem<WindowsJumpListTask>.title: String
    /**
     * Both title getters extend DockMenuItem and would erase to the same JVM signature, so each
     * needs its own JvmName. The same applies to the other getters here.
     */
    @JvmName("getWindowsJumpListTaskTitle")
    get() = properties[WindowsJumpListTask.title]!!
val DockMenuItem<WindowsJumpListTask>.command: String
    @JvmName("getWindowsJumpListTaskCommand")
    get() = properties[WindowsJumpListTask.command]!!

fun windowsJumpListRecentItem(title: String, argument: String, description: String? = null, icon: Pair<String, Int>? = null): DockMenuItem<WindowsJumpListRecentItem> = buildDockMenuItem(WindowsJumpListRecentItem) {
    set(WindowsJumpListRecentItem.title, title)
    set(WindowsJumpListRecentItem.argument, argument)
    set(WindowsJumpListRecentItem.description, Optional.ofNullable(description))
    set(WindowsJumpListRecentItem.icon, Optional.ofNullable(icon))
}
val DockMenuItem<WindowsJumpListRecentItem>.title: String
    @JvmName("getWindowsJumpListRecentItemTitle")
    get() = properties[WindowsJumpListRecentItem.title]!!
val DockMenuItem<WindowsJumpListRecentItem>.argument: String
    @JvmName("getWindowsJumpListRecentItemArgument")
    get() = properties[WindowsJumpListRecentItem.argument]!!
val DockMenuItem<WindowsJumpListRecentItem>.description: String?
    @JvmName("getWindowsJumpListRecentItemDescription")
    get() {
        // The assertion fails only if the key was never set. The Optional is then unwrapped back
        // to a nullable value, so an absent entry yields null.
        val optional = properties[WindowsJumpListRecentItem.description]!!
        return if (optional.isPresent) optional.get() else null
    }
val DockMenuItem<WindowsJumpListRecentItem>.icon: Pair<String, Int>?
    @JvmName("getWindowsJumpListRecentItemIcon")
    get() {
        val optional = properties[WindowsJumpListRecentItem.icon]!!
        return if (optional.isPresent) optional.get() else null
    }
