/*
 * Typed commands that read and write the system selection as text.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.SystemSelection

object SystemSelectionCommands {
  /**
   * Takes no argument and may return null.
   */
  val GetSelection = SystemSelection.Command<Unit, String?>("GetSelection")
  val SetSelection = SystemSelection.Command<String, Unit>("SetSelection")
}
