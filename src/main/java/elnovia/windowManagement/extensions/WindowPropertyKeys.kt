package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Window

/**
 * Window property keys. ContentPosition is readonly while ContentSize is writable, so check a
 * key's kind before setting it.
 */
object WindowPropertyKeys {
    val Title             = Window.WritablePropertyKey("Title")
    val Screen             = Window.ReadonlyPropertyKey("Screen")
    val DevicePixelRatio             = Window.ReadonlyPropertyKey("DevicePixelRatio")
    val Position             = Window.WritablePropertyKey("Position")
    val ContentPosition   = Window.ReadonlyPropertyKey("ContentPosition")
    val ScreenRelativeContentPosition   = Window.ReadonlyPropertyKey("ScreenRelativeContentPosition")
    val Size               = Window.WritablePropertyKey("Size")
    val ContentSize       = Window.WritablePropertyKey("ContentSize")
    val MinimumSize       = Window.WritablePropertyKey("MinimumSize")
    val MaximumSize       = Window.WritablePropertyKey("MaximumSize")
    val Visible           = Window.WritablePropertyKey("Visible")
    val Resizable         = Window.WritablePropertyKey("Resizable")
    val Minimized         = Window.WritablePropertyKey("Minimized")
    val Maximized         = Window.WritablePropertyKey("Maximized")
    val FullScreen        = Window.WritablePropertyKey("FullScreen")
    val Focused           = Window.ReadonlyPropertyKey("Focused")
    val FocusTimestamp    = Window.ReadonlyPropertyKey("FocusTimestamp")
    /**
     * The name string is "ShipId", not "OwnerId", so the key carries that name; keep the string as
     * is when renaming the val.
     */
    val OwnerId        = Window.WritablePropertyKey("ShipId")
    val AlwaysInFront     = Window.WritablePropertyKey("AlwaysInFront")
    val CursorVisible     = Window.WritablePropertyKey("CursorVisible")
    val Cursor            = Window.WritablePropertyKey("Cursor")
    val BackgroundColor   = Window.WritablePropertyKey("BackgroundColor")
    val Decorated         = Window.WritablePropertyKey("Decorated")
    /**
     * Unlike the other keys, this name string starts lowercase: "preferredRenderingApi".
     */
    val PreferredRenderingApi = Window.WritablePropertyKey("preferredRenderingApi")
    val Theme             = Window.WritablePropertyKey("Theme")
    val ActiveTextInput        = Window.WritablePropertyKey("ActiveTextInput")
    val Icons             = Window.WritablePropertyKey("Icons")

    val CustomTitleBarHeight = Window.WritablePropertyKey("CustomTitleBarHeight")
    val CustomTitleBarInsets = Window.ReadonlyPropertyKey("CustomTitleBarInsets")

    val AccessibilityRoot   = Window.WritablePropertyKey("AccessibilityRoot")
}
