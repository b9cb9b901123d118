/*
 * Holds predefined Window.Command constants, each made from a string name and typed by two type
 * arguments, covering painting, closing, focus and z-order, captures, render info, file dialogs,
 * dragging and title bar handling.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Window
import kotlinx.coroutines.Deferred
import elnovia.windowManagement.api.MouseButton
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Image
import org.jetbrains.skia.Picture

/**
 * Predefined [Window.Command]s.
 */
object WindowCommands {
    /**
     * Paint is typed with a Skia Canvas receiver lambda, a block that runs with a Canvas as this.
     */
    val Paint: Window.Command<Canvas.() -> Unit, Unit> = Window.Command("Paint")
    val Close: Window.Command<Unit, Unit> = Window.Command("Close")
    val Destroy: Window.Command<Unit, Unit> = Window.Command("Destroy")
    val RequestRedraw: Window.Command<Unit, Unit> = Window.Command("RequestRedraw")
    val RequestFocus: Window.Command<Unit, Unit> = Window.Command("RequestFocus")
    val ToFront: Window.Command<Unit, Unit> = Window.Command("ToFront")
    val ToBack: Window.Command<Unit, Unit> = Window.Command("ToBack")
    /**
     * The capture commands use nullable Skia Image and Picture types, so null fits their type.
     */
    val CaptureScreenshot: Window.Command<Unit, Image?> = Window.Command("CaptureScreenshot")
    val CaptureSkPicture: Window.Command<Unit, Picture?> = Window.Command("CaptureSkPicture")
    val GetCurrentRenderInfo: Window.Command<Unit, List<Pair<String, String>>> = Window.Command("GetCurrentRenderInfo")
    /**
     * ShowOpenDialog nests two Booleans, then two nullable strings with an optional predicate over
     * directory and name, then two nullable strings; it pairs with a Deferred nullable String.
     */
    val ShowOpenDialog: Window.Command<Triple<Pair<Boolean, Boolean>, Triple<String?, String?, ((directory: String, name: String) -> Boolean)?>, Pair<String?, String?>>, Deferred<String?>> = Window.Command("ShowOpenDialog")
    /**
     * ShowSaveDialog uses the same layout as ShowOpenDialog without the leading Boolean pair.
     */
    val ShowSaveDialog: Window.Command<Pair<Triple<String?, String?, ((directory: String, name: String) -> Boolean)?>, Pair<String?, String?>>, Deferred<String?>> = Window.Command("ShowSaveDialog")
    val StartDrag: Window.Command<MouseButton, Unit> = Window.Command("StartDrag")
    val PreventDefaultTitleBarBehaviorForCurrentEvent: Window.Command<Unit, Unit> = Window.Command("PreventDefaultTitleBarBehaviorForCurrentEvent")
}
