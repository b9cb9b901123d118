/*
 * Typed extension functions over the WindowManager bound to the current thread, reached through
 * windowManager(). Each function goes through one of two channels: property reads and writes via
 * get and set with WindowManagerPropertyKeys, or commands via execute with WindowManagerCommands.
 * Getters use !! and so assume the key is present. Nullable properties are stored wrapped in
 * PropertyPresence and unwrapped with getOrNull. Setters and most command wrappers turn a failed
 * Result into an exception through require or getOrThrow, but a few wrappers return or drop the
 * Result instead.
 */
@file:JvmName("WindowManagerKt")

package elnovia.windowManagement.extensions

import kotlinx.coroutines.Deferred
import elnovia.windowManagement.api.ApplicationMenu
import elnovia.windowManagement.api.BoundedOpenPropertyMap
import elnovia.windowManagement.api.Callback
import elnovia.windowManagement.api.Clipboard
import elnovia.windowManagement.api.CommandExecutor
import elnovia.windowManagement.api.DockMenu
import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.EventHandlerResult
import elnovia.windowManagement.api.PropertyPresence
import elnovia.windowManagement.api.Screen
import elnovia.windowManagement.api.SystemSelection
import elnovia.windowManagement.api.Theme
import elnovia.windowManagement.api.Window
import elnovia.windowManagement.api.WindowManager
import elnovia.windowManagement.api.windowManagerThreadLocal
import org.jetbrains.skia.Color4f
import org.jetbrains.skia.paragraph.FontCollection

/**
 * Looks the instance up in windowManagerThreadLocal. If nothing was stored for this thread,
 * requireNotNull throws IllegalArgumentException, and the message names the thread.
 */
fun windowManager(): WindowManager {
    return requireNotNull(windowManagerThreadLocal.get()) { "No WindowManager was set up on thread ${Thread.currentThread()}" }
}


/**
 * This property can be null.
 */

fun WindowManager.getName(): String? {
    // Unlike the other getters, both steps use ?., so a missing key and an absent value both give
    // null instead of a NullPointerException.
    return this.get(WindowManagerPropertyKeys.name)?.getOrNull()
}

fun WindowManager.getScreens(): Iterable<Screen> {
    // The !! throws NullPointerException if the manager returns null for this key.
    return this.get(WindowManagerPropertyKeys.screens)!!
}

fun WindowManager.getWindows(): Iterable<Window> {
    return this.get(WindowManagerPropertyKeys.windows)!!
}

fun WindowManager.window(windowId: Long): Window? {
    // A linear scan of getWindows() that returns the first window whose windowId matches, or null
    // if none does. It does not go through the getWindowById command.
    return getWindows().find { it.windowId == windowId }
}

fun WindowManager.getMenu(): ApplicationMenu? {
    // The !! requires the key itself to be present. getOrNull then gives null when the stored
    // wrapper holds no menu.
    return this.get(WindowManagerPropertyKeys.menu)!!.getOrNull()
}

fun WindowManager.setMenu(value: ApplicationMenu?) {
    // PropertyPresence.ofNullable wraps the value, so a null is sent as a wrapper rather than a
    // raw null. require throws IllegalArgumentException when set does not report success.
    require(this.set(WindowManagerPropertyKeys.menu, PropertyPresence.ofNullable(value)).isSuccess)
}

fun WindowManager.getClipboard(): Clipboard {
    return this.get(WindowManagerPropertyKeys.clipboard)!!
}

fun WindowManager.getMultiClickInterval(): Int {
    return this.get(WindowManagerPropertyKeys.multiClickInterval)!!
}

fun WindowManager.getSystemSelection(): SystemSelection? {
    // Sends Unit as the input. A failed command yields null rather than throwing, so null means
    // either no selection or a failure.
    return this.execute(WindowManagerCommands.getSystemSelection, Unit).getOrNull()
}

fun WindowManager.getDockIconPath(): String? {
    return this.get(WindowManagerPropertyKeys.dockIconPath)!!.getOrNull()
}

fun WindowManager.setDockIconPath(value: String?) {
    require(this.set(WindowManagerPropertyKeys.dockIconPath, PropertyPresence.ofNullable(value)).isSuccess)
}

fun WindowManager.getDockBadge(): String? {
    return this.get(WindowManagerPropertyKeys.dockBadge)!!.getOrNull()
}

fun WindowManager.setDockBadge(value: String?) {
    require(this.set(WindowManagerPropertyKeys.dockBadge, PropertyPresence.ofNullable(value)).isSuccess)
}

fun WindowManager.getDockProgress(): Double? {
    return this.get(WindowManagerPropertyKeys.dockProgress)!!.getOrNull()
}

fun WindowManager.setDockProgress(value: Double?) {
    require(this.set(WindowManagerPropertyKeys.dockProgress, PropertyPresence.ofNullable(value)).isSuccess)
}

fun WindowManager.getUseKeyCodesFromModifierLayers(): Boolean {
    return this.get(WindowManagerPropertyKeys.useKeyCodesFromModifierLayers)!!
}

fun WindowManager.setUseKeyCodesFromModifierLayers(value: Boolean) {
    // This Boolean is stored as is, not wrapped in PropertyPresence.
    require(this.set(WindowManagerPropertyKeys.useKeyCodesFromModifierLayers, value).isSuccess)
}

fun WindowManager.getShouldBeepForUnhandledEvent(): ((Event<out WindowEvent>) -> Boolean) {
    return this.get(WindowManagerPropertyKeys.shouldBeepForUnhandledEvent)!!
}

fun WindowManager.setShouldBeepForUnhandledEvent(value: ((Event<out WindowEvent>) -> Boolean)) {
    require(this.set(WindowManagerPropertyKeys.shouldBeepForUnhandledEvent, value).isSuccess)
}

fun WindowManager.getFontCollection(): FontCollection {
    return this.get(WindowManagerPropertyKeys.fontCollection)!!
}

fun WindowManager.getAvailableFontFamilies(): Set<String> {
    return this.get(WindowManagerPropertyKeys.availableFontFamilies)!!
}

fun WindowManager.getRegisteredAssetFontPaths(): Set<String> {
    return this.get(WindowManagerPropertyKeys.registeredAssetFontPaths)!!
}

fun WindowManager.putQuitHandler(id: String, quitHandler: () -> QuitHandlerResult) {
    // Registers a wrapper lambda that runs quitHandler each time it is invoked, not once at
    // registration. The exhaustive when maps PERFORM_QUIT to true and CANCEL_QUIT to false. The
    // Result of execute is discarded, so a failed registration goes unnoticed.
    this.execute(WindowManagerCommands.putQuitHandler, id to {
        when (quitHandler()) {
            QuitHandlerResult.PERFORM_QUIT -> true
            QuitHandlerResult.CANCEL_QUIT -> false
        }
    })
}

fun WindowManager.removeQuitHandler(id: String) {
    // Removal reuses the putQuitHandler command with a null handler for the same id. As with
    // putting, the Result is ignored.
    this.execute(WindowManagerCommands.putQuitHandler, id to null)
}

fun WindowManager.createWindow(properties: BoundedOpenPropertyMap<Window, Any>): Window {
    // getOrThrow rethrows the failure held by the Result when window creation fails.
    return this.execute(WindowManagerCommands.createWindow, properties).getOrThrow()
}

fun WindowManager.getWindowById(windowId: Long): Window? {
    // Goes through a command instead of scanning getWindows() as window() does. It throws on
    // command failure and returns null only when the command succeeds with null.
    return this.execute(WindowManagerCommands.getWindowById, windowId).getOrThrow()
}

fun WindowManager.runEventLoop(eventHandler: (Event<*>) -> EventHandlerResult) {
    // The handler decides an EventHandlerResult for each event. The call itself returns Unit once
    // the command completes.
    return this.execute(WindowManagerCommands.runEventLoop, eventHandler).getOrThrow()
}

fun WindowManager.invokeLater(function: () -> Unit) {
    this.execute(WindowManagerCommands.invokeLater, function).getOrThrow()
}

fun WindowManager.invokeLaterAssert(function: () -> Unit) {
    this.execute(WindowManagerCommands.invokeLaterAssert, function).getOrThrow()
}

fun WindowManager.isDispatchThread(): Boolean {
    return execute(WindowManagerCommands.isDispatchThread).getOrThrow()
}

fun WindowManager.isOsThemeSyncSupported(): Boolean {
    return execute(WindowManagerCommands.isOsThemeSyncSupported).getOrThrow()
}

fun WindowManager.getSystemTheme(): Theme {
    return execute(WindowManagerCommands.getSystemTheme).getOrThrow()
}

fun WindowManager.dispatchEvent(event: Event<*>): Deferred<EventHandlerResult> {
    // getOrThrow only covers submitting the command. The handler's result arrives later through
    // the returned Deferred.
    return this.execute(WindowManagerCommands.dispatchEvent, event).getOrThrow()
}

fun WindowManager.stopApplication() {
    return execute(WindowManagerCommands.stopApplication).getOrThrow()
}

fun WindowManager.canQuitSafe(): Boolean {
    return execute(WindowManagerCommands.canQuitSafe).getOrThrow()
}

fun WindowManager.beep() {
    return execute(WindowManagerCommands.beep).getOrThrow()
}

fun WindowManager.registerMenuHandler(menuHandler: () -> Unit): Callback {
    // Returns the Callback produced by the command.
    return this.execute(WindowManagerCommands.registerMenuHandler, menuHandler).getOrThrow()
}

fun WindowManager.setAboutHandler(aboutHandler: (() -> Unit)?) {
    // A null handler is passed straight to the command, without a PropertyPresence wrapper.
    this.execute(WindowManagerCommands.setAboutHandler, aboutHandler).getOrThrow()
}

fun WindowManager.setPreferencesHandler(preferencesHandler: (() -> Unit)?) {
    this.execute(WindowManagerCommands.setPreferencesHandler, preferencesHandler).getOrThrow()
}

/**
 * Show a system notification with a given [title] and [message].
 */

fun WindowManager.showNotification(title: String, message: String) {
    // The title and message are packed into a Pair in that order, so the command reads first as
    // the title and second as the message.
    this.execute(WindowManagerCommands.showNotification, title to message).getOrThrow()
}

fun WindowManager.openUrl(url: String) {
    this.execute(WindowManagerCommands.openUrl, url).getOrThrow()
}

fun WindowManager.showEmojiPopup() {
    return execute(WindowManagerCommands.showEmojiPopup).getOrThrow()
}

fun WindowManager.getCurrentActiveBorderColor(focused: Boolean): Color4f {
    // The focused flag is the only input, so each of the two focus states can yield its own color.
    return this.execute(WindowManagerCommands.getCurrentActiveBorderColor, focused).getOrThrow()
}

/**
 * Register a font by given [path].
 *
 * An exception will be thrown when the registration fails.
 *
 */

fun WindowManager.registerAssetFont(path: String) {
    this.execute(WindowManagerCommands.registerAssetFont, path).getOrThrow()
}

/**
 * Returns the command result as is, without throwing on failure.
 */

fun WindowManager.updateDockMenu(dockMenu: DockMenu) = this.execute(WindowManagerCommands.updateDockMenu, dockMenu)

/**
 * Private helper for commands whose input type is Unit: it supplies Unit so callers such as
 * isDispatchThread and beep pass only the command. It returns the Result as is and leaves the
 * unwrapping to the caller.
 */
private fun <ReturnType> WindowManager.execute(command: CommandExecutor.Command<Unit, ReturnType, in WindowManager>): Result<ReturnType> {
    return this.execute(command, Unit)
}
