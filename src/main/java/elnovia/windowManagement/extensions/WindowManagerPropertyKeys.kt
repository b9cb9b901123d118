/*
 * Declares application-wide property keys, each a WindowManager.ReadonlyPropertyKey or
 * WritablePropertyKey with a value type and a string name. The two key classes separate values
 * that are only read from values that can also be written.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.WindowManager
import elnovia.windowManagement.api.ApplicationMenu
import elnovia.windowManagement.api.Clipboard
import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.PropertyPresence
import elnovia.windowManagement.api.Screen
import elnovia.windowManagement.api.Window
import org.jetbrains.skia.paragraph.FontCollection

object WindowManagerPropertyKeys {
    /**
     * Name, menu and the dock values are wrapped in PropertyPresence, while lists, sets, the
     * clipboard and the interval are held as plain types.
     */
    val name          = WindowManager.ReadonlyPropertyKey<PropertyPresence<String>>("Name")
    val screens       = WindowManager.ReadonlyPropertyKey<List<Screen>>("Screens")
    val windows       = WindowManager.ReadonlyPropertyKey<List<Window>>("Windows")
    val menu          = WindowManager.WritablePropertyKey<PropertyPresence<ApplicationMenu>>("Menu")
    val clipboard     = WindowManager.ReadonlyPropertyKey<Clipboard>("Clipboard")
    val dockIconPath  = WindowManager.WritablePropertyKey<PropertyPresence<String>>("DockIconPath")
    val dockBadge     = WindowManager.WritablePropertyKey<PropertyPresence<String>>("DockBadge")
    val dockProgress  = WindowManager.WritablePropertyKey<PropertyPresence<Double>>("DockProgress")

    val fontCollection  = WindowManager.ReadonlyPropertyKey<FontCollection>("FontCollection")
    val availableFontFamilies = WindowManager.ReadonlyPropertyKey<Set<String>>("AvailableFontFamilies")
    val registeredAssetFontPaths = WindowManager.ReadonlyPropertyKey<Set<String>>("RegisteredAssetFontPaths")
    val useKeyCodesFromModifierLayers = WindowManager.WritablePropertyKey<Boolean>("UseKeyCodesFromModifierLayers")
    /**
     * The value is a predicate over events whose payload is out-projected to WindowEvent. Because
     * the key is writable, the Boolean decision can be replaced.
     */
    val shouldBeepForUnhandledEvent = WindowManager.WritablePropertyKey<(Event<out WindowEvent>) -> Boolean>("ShouldBeepForUnhandledEvent")
    val multiClickInterval = WindowManager.ReadonlyPropertyKey<Int>("MultiClickInterval")
}
