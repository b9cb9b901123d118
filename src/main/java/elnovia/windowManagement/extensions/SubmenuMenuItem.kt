/*
 * Declares a "Submenu" menu item kind with a name and child items.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.ApplicationMenuItem

object SubmenuMenuItem : ApplicationMenuItem.Declaration<SubmenuMenuItem>(ApplicationMenuItem.Identifier("Submenu")) {
  val name = ApplicationMenuItem.PropertyKey<String>("Name")
  /**
   * Child items may be any kind, including further submenus.
   */
  val items = ApplicationMenuItem.PropertyKey<List<ApplicationMenuItem<*>>>("Items")
}
