package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Clipboard

public object ClipboardCommands {
  public val GetContent: Clipboard.Command = Clipboard.Command(name="GetContent")
  public val SetContent: Clipboard.Command = Clipboard.Command(name="SetContent")
  /**
   * The command name carries a ForType suffix the property name lacks.
   */
  public val GetCustomFormat: Clipboard.Command = Clipboard.Command(name="GetCustomFormatForType")
}
