/*
 * Declares per-window property keys through Window.ReadonlyPropertyKey and
 * Window.WritablePropertyKey, each pairing a value type with a string name. Geometry appears in
 * several forms: writable Position, Size and ContentSize sit beside read-only ContentPosition and
 * ScreenRelativeContentPosition, along with MinimumSize and MaximumSize. Values wrapped in
 * PropertyPresence, such as OwnerId, CustomTitleBarHeight and AccessibilityRoot, have a different
 * type from plain values and must be written inside that wrapper.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Window
import elnovia.windowManagement.api.AccessibilityNode
import elnovia.windowManagement.api.Cursor
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.api.PropertyPresence
import elnovia.windowManagement.api.RenderApi
import elnovia.windowManagement.api.Screen
import elnovia.windowManagement.api.Size
import elnovia.windowManagement.api.TextInputOperations
import elnovia.windowManagement.api.Theme
import org.jetbrains.skia.Color4f

object WindowPropertyKeys {
    val Title             = Window.WritablePropertyKey<String>("Title")
    /**
     * The properties Screen, Size, Cursor and Theme share names with imported types, but in type
     * positions, such as these type arguments, those names still resolve to the types.
     */
    val Screen             = Window.ReadonlyPropertyKey<Screen>("Screen")
    val DevicePixelRatio             = Window.ReadonlyPropertyKey<Double>("DevicePixelRatio")
    val Position             = Window.WritablePropertyKey<Point>("Position")
    val ContentPosition   = Window.ReadonlyPropertyKey<Point>("ContentPosition")
    val ScreenRelativeContentPosition   = Window.ReadonlyPropertyKey<Point>("ScreenRelativeContentPosition")
    val Size               = Window.WritablePropertyKey<Size>("Size")
    val ContentSize       = Window.WritablePropertyKey<Size>("ContentSize")
    val MinimumSize       = Window.WritablePropertyKey<Size>("MinimumSize")
    val MaximumSize       = Window.WritablePropertyKey<Size>("MaximumSize")
    val Visible           = Window.WritablePropertyKey<Boolean>("Visible")
    val Resizable         = Window.WritablePropertyKey<Boolean>("Resizable")
    val Minimized         = Window.WritablePropertyKey<Boolean>("Minimized")
    val Maximized         = Window.WritablePropertyKey<Boolean>("Maximized")
    val FullScreen        = Window.WritablePropertyKey<Boolean>("FullScreen")
    val Focused           = Window.ReadonlyPropertyKey<Boolean>("Focused")
    val FocusTimestamp    = Window.ReadonlyPropertyKey<Long>("FocusTimestamp")
    /**
     * Its string name is "ShipId", which differs from the Kotlin property name.
     */
    val OwnerId        = Window.WritablePropertyKey<PropertyPresence<Long>>("ShipId")
    val AlwaysInFront     = Window.WritablePropertyKey<Boolean>("AlwaysInFront")
    val CursorVisible     = Window.WritablePropertyKey<Boolean>("CursorVisible")
    val Cursor            = Window.WritablePropertyKey<Cursor>("Cursor")
    val BackgroundColor   = Window.WritablePropertyKey<Color4f>("BackgroundColor")
    val Decorated         = Window.WritablePropertyKey<Boolean>("Decorated")
    /**
     * Unlike every other key here, its string name starts with a lowercase letter.
     */
    val PreferredRenderingApi = Window.WritablePropertyKey<RenderApi>("preferredRenderingApi")
    val Theme             = Window.WritablePropertyKey<Theme>("Theme")
    /**
     * The value pairs an untyped Any? with TextInputOperations, wrapped in PropertyPresence.
     */
    val ActiveTextInput        = Window.WritablePropertyKey<PropertyPresence<Pair<Any?, TextInputOperations>>>("ActiveTextInput")
    val Icons             = Window.WritablePropertyKey<List<String>>("Icons")

    val CustomTitleBarHeight = Window.WritablePropertyKey<PropertyPresence<Float>>("CustomTitleBarHeight")
    /**
     * This key is read-only, while the height above is writable, and its value is a pair of Floats
     * wrapped in PropertyPresence.
     */
    val CustomTitleBarInsets = Window.ReadonlyPropertyKey<PropertyPresence<Pair<Float, Float>>>("CustomTitleBarInsets")

    val AccessibilityRoot   = Window.WritablePropertyKey<PropertyPresence<AccessibilityNode>>("AccessibilityRoot")
}
