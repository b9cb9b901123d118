/*
 * Declares one shared, named command descriptor for each window-manager operation, each built by
 * WindowManager.Command with two type arguments and a string name that matches the property name
 * with a capital first letter. The object holds no state beyond these vals, which Kotlin creates
 * once, on first access to the object. Callers refer to these descriptors instead of building
 * their own. The type arguments give each operation its value types, for example GetWindowById
 * pairs Long with a nullable Window.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.WindowManager
import kotlinx.coroutines.Deferred
import elnovia.windowManagement.api.BoundedOpenPropertyMap
import elnovia.windowManagement.api.Callback
import elnovia.windowManagement.api.DockMenu
import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.EventHandlerResult
import elnovia.windowManagement.api.SystemSelection
import elnovia.windowManagement.api.Theme
import elnovia.windowManagement.api.Window
import org.jetbrains.skia.Color4f

object WindowManagerCommands {
    /**
     * The first type argument is a BoundedOpenPropertyMap parameterised by Window and Any, so a
     * whole map of values travels as one argument.
     */
    val createWindow                = WindowManager.Command<BoundedOpenPropertyMap<Window, Any>, Window>("CreateWindow")
    val getWindowById               = WindowManager.Command<Long, Window?>("GetWindowById")
    /**
     * The first type argument is a function type from any Event to EventHandlerResult, and the
     * second is Unit.
     */
    val runEventLoop                = WindowManager.Command<(Event<*>) -> EventHandlerResult, Unit>("RunEventLoop")
    val invokeLater                 = WindowManager.Command<() -> Unit, Unit>("InvokeLater")
    val invokeLaterAssert           = WindowManager.Command<() -> Unit, Unit>("InvokeLaterAssert")
    val isDispatchThread            = WindowManager.Command<Unit, Boolean>("IsDispatchThread")
    val isOsThemeSyncSupported      = WindowManager.Command<Unit, Boolean>("IsOsThemeSyncSupported")
    val getSystemTheme              = WindowManager.Command<Unit, Theme>("GetSystemTheme")
    val stopApplication             = WindowManager.Command<Unit, Unit>("StopApplication")
    val beep                        = WindowManager.Command<Unit, Unit>("Beep")
    val registerMenuHandler         = WindowManager.Command<() -> Unit, Callback>("RegisterMenuHandler")
    /**
     * The nullable function type makes null a valid value for this command and the next one.
     */
    val setAboutHandler             = WindowManager.Command<(() -> Unit)?, Unit>("SetAboutHandler")
    val setPreferencesHandler       = WindowManager.Command<(() -> Unit)?, Unit>("SetPreferencesHandler")
    val showNotification            = WindowManager.Command<Pair<String, String>, Unit>("ShowNotification")
    val openUrl                     = WindowManager.Command<String, Unit>("OpenUrl")
    val showEmojiPopup              = WindowManager.Command<Unit, Unit>("ShowEmojiPopup")
    val getCurrentActiveBorderColor = WindowManager.Command<Boolean, Color4f>("GetCurrentActiveBorderColor")
    val registerAssetFont           = WindowManager.Command<String, Unit>("RegisterAssetFont")
    val getSystemSelection          = WindowManager.Command<Unit, SystemSelection?>("GetSystemSelection")
    /**
     * Pairs a String with a nullable Boolean-returning function, so null can stand in place of the
     * function.
     */
    val putQuitHandler              = WindowManager.Command<Pair<String, (() -> Boolean)?>, Unit>("PutQuitHandler")
    val canQuitSafe                 = WindowManager.Command<Unit, Boolean>("CanQuitSafe")
    /**
     * Deferred comes from kotlinx.coroutines, so the EventHandlerResult is obtained by awaiting
     * it, not read directly.
     */
    val dispatchEvent               = WindowManager.Command<Event<*>, Deferred<EventHandlerResult>>("DispatchEvent")
    val updateDockMenu              = WindowManager.Command<DockMenu, Unit>("UpdateDockMenu")
}
