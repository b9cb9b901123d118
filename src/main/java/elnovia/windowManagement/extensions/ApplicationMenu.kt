/*
 * Builds typed menu items and reads their values back through typed extension properties. Every
 * builder goes through buildApplicationMenuItem, which starts from an empty property map and runs
 * the caller's setup block on it. So a getter that uses !! fails only if the builder never set
 * that key. Shortcuts are always stored through PropertyPresence.ofNullable, so their key is set
 * even when the list is null.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.ApplicationMenuItem
import elnovia.windowManagement.api.Callback
import elnovia.windowManagement.api.Keystroke
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.PropertyPresence

public fun actionMenuItem(name: String, enabled: Boolean, callback: Callback, selected: Boolean? = null, shortcut: List<Keystroke>? = emptyList()): ApplicationMenuItem<ActionMenuItem> =
  buildApplicationMenuItem(ActionMenuItem) {
    this[ActionMenuItem.name] = name
    this[ActionMenuItem.enabled] = enabled
    this[ActionMenuItem.callback] = callback
    // selected is stored only when it is non-null, so for action items the key may be missing; its
    // getter therefore returns a nullable value without !!.
    selected?.let { this[ActionMenuItem.selected] = it }
    // The wrapper is stored even for a null shortcut, which lets the shortcut getter use !!. The
    // parameter defaults to an empty list, not null.
    this[ActionMenuItem.shortcut] = PropertyPresence.ofNullable(shortcut)
  }

public val ApplicationMenuItem<ActionMenuItem>.name: String get() = properties[ActionMenuItem.name]!!

public val ApplicationMenuItem<ActionMenuItem>.enabled: Boolean get() = properties[ActionMenuItem.enabled]!!

public val ApplicationMenuItem<ActionMenuItem>.callback: Callback get() = properties[ActionMenuItem.callback]!!

public val ApplicationMenuItem<ActionMenuItem>.selected: Boolean? get() = properties[ActionMenuItem.selected]

/**
 * getOrNull unwraps the stored wrapper, giving back the list, or null when null was passed to the
 * builder.
 */
public val ApplicationMenuItem<ActionMenuItem>.shortcut: List<Keystroke>? get() = properties[ActionMenuItem.shortcut]!!.getOrNull()

public fun toggleMenuItem(name: String, enabled: Boolean, selected: Boolean, callback: Callback, shortcut: List<Keystroke>? = emptyList()): ApplicationMenuItem<ToggleMenuItem> =
  buildApplicationMenuItem(ToggleMenuItem) {
    this[ToggleMenuItem.name] = name
    this[ToggleMenuItem.enabled] = enabled
    this[ToggleMenuItem.selected] = selected
    this[ToggleMenuItem.callback] = callback
    this[ToggleMenuItem.shortcut] = PropertyPresence.ofNullable(shortcut)
  }

/**
 * These JvmNames are needed because extensions on ApplicationMenuItem for different item types
 * erase to the same JVM getter signature and would otherwise clash.
 */
@get:JvmName("getToggleMenuItemName")
public val ApplicationMenuItem<ToggleMenuItem>.name: String get() = properties[ToggleMenuItem.name]!!

@get:JvmName("getToggleMenuItemEnabled")
public val ApplicationMenuItem<ToggleMenuItem>.enabled: Boolean get() = properties[ToggleMenuItem.enabled]!!

public val ApplicationMenuItem<ToggleMenuItem>.selected: Boolean get() = properties[ToggleMenuItem.selected]!!

@get:JvmName("getToggleMenuItemCallback")
public val ApplicationMenuItem<ToggleMenuItem>.callback: Callback get() = properties[ToggleMenuItem.callback]!!

@get:JvmName("getToggleMenuItemShortcut")
public val ApplicationMenuItem<ToggleMenuItem>.shortcut: List<Keystroke>? get() = properties[ToggleMenuItem.shortcut]!!.getOrNull()

/**
 * Returns null when items is empty or holds only dividers, because any needs at least one
 * non-divider. For example, [Divider, Action] builds a submenu, while [] and [Divider] give null.
 */
public fun submenuMenuItem(name: String, items: List<ApplicationMenuItem<*>>): ApplicationMenuItem<SubmenuMenuItem>? {
  // the intent is to make subtrees like `[Divider, Divider, Divider]` invalid
  if (items.any { (it.identifier != DividerMenuItem.identifier) }) {
    return buildApplicationMenuItem(SubmenuMenuItem) {
      this[SubmenuMenuItem.name] = name
      this[SubmenuMenuItem.items] = items
    }
  }
  return null
}

@get:JvmName("getSubmenuMenuItemName")
public val ApplicationMenuItem<SubmenuMenuItem>.name: String get() = properties[SubmenuMenuItem.name]!!

@get:JvmName("getSubmenuMenuItemItems")
public val ApplicationMenuItem<SubmenuMenuItem>.items: List<ApplicationMenuItem<*>> get() = properties[SubmenuMenuItem.items]!!

/**
 * A divider carries no properties; the default empty setup block leaves its map empty.
 */
public fun dividerMenuItem(): ApplicationMenuItem<DividerMenuItem> =
  buildApplicationMenuItem(DividerMenuItem)

// helpers

private fun <ItemType : Any> buildApplicationMenuItem(
  declaration: ApplicationMenuItem.Declaration<in ItemType>,
  propertyMapBuilder: MutableBoundedOpenPropertyMap<ItemType, Any>.() -> Unit = {},
): ApplicationMenuItem<ItemType> {
  // The item takes the declaration's identifier, which submenuMenuItem compares against the
  // divider identifier. apply fills the map before the item is constructed.
  return ApplicationMenuItem(declaration.identifier, FleetUtilMutableBoundedOpenPropertyMap.empty<ItemType, Any>().apply(propertyMapBuilder))
}
