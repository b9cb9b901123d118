package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Window

/**
 * Predefined [Window.Command]s.
 */
object WindowCommands {
    /**
     * Each command is identified by the string passed to its constructor, and every name in this
     * object is distinct.
     */
    val Paint: Window.Command = Window.Command("Paint")
    val Close: Window.Command = Window.Command("Close")
    /**
     * Close and Destroy are separate commands, each with its own name.
     */
    val Destroy: Window.Command = Window.Command("Destroy")
    val RequestRedraw: Window.Command = Window.Command("RequestRedraw")
    val RequestFocus: Window.Command = Window.Command("RequestFocus")
    val ToFront: Window.Command = Window.Command("ToFront")
    val ToBack: Window.Command = Window.Command("ToBack")
    /**
     * CaptureScreenshot and CaptureSkPicture are separate commands with separate names.
     */
    val CaptureScreenshot: Window.Command = Window.Command("CaptureScreenshot")
    val CaptureSkPicture: Window.Command = Window.Command("CaptureSkPicture")
    val GetCurrentRenderInfo: Window.Command = Window.Command("GetCurrentRenderInfo")
    val ShowOpenDialog: Window.Command = Window.Command("ShowOpenDialog")
    val ShowSaveDialog: Window.Command = Window.Command("ShowSaveDialog")
    val StartDrag: Window.Command = Window.Command("StartDrag")
    val PreventDefaultTitleBarBehaviorForCurrentEvent: Window.Command = Window.Command("PreventDefaultTitleBarBehaviorForCurrentEvent")
}
