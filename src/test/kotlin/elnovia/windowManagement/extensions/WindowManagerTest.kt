/*
 * Checks that the WindowManager extension functions read and write properties and run commands on
 * a hand-built manager. The manager is an anonymous object whose property holder mixes implement
 * entries, computed on each read, with stored entries, which keep what the setters write. Command
 * lambdas record their arguments in the test's own map, set and list, and each test asserts on
 * those after calling the extensions. JUnit's default per-method lifecycle gives each test fresh
 * collections and fresh stored values.
 */
package elnovia.windowManagement.extensions

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import elnovia.windowManagement.api.ApplicationMenu
import elnovia.windowManagement.api.CommandExecutor
import elnovia.windowManagement.api.DockMenu
import elnovia.windowManagement.api.EventHandlerResult
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.api.PropertyHolder
import elnovia.windowManagement.api.PropertyPresence
import elnovia.windowManagement.api.Size
import elnovia.windowManagement.api.Window
import elnovia.windowManagement.api.WindowManager
import elnovia.windowManagement.api.windowManagerThreadLocal
import elnovia.windowManagement.example.WindowState
import elnovia.windowManagement.example.exampleClipboard
import elnovia.windowManagement.example.exampleScreen
import elnovia.windowManagement.example.exampleWindow

class WindowManagerTest {
    /**
     * One screen at the origin, 800 by 600; the manager lists it, and both the fixed window and
     * any created one are placed on it.
     */
    private val screen = exampleScreen("screen", Point(0f, 0f), Size(800f, 600f))
    /**
     * The only window the manager knows; its id 7 is what window(7) and getWindowById(7) must
     * find, while id 8 must not match.
     */
    private val window = exampleWindow(7, screen, WindowState("seven", Point(0f, 0f), Size(10f, 10f)))
    private val clipboard = exampleClipboard()
    /**
     * Changed only by the putQuitHandler command below, so the quit test inspects it directly.
     */
    private val quitHandlers = mutableMapOf<String, () -> Boolean>()
    /**
     * Grows through registerAssetFont; the registeredAssetFontPaths property returns a copy.
     */
    private val fontPaths = mutableSetOf<String>()
    /**
     * Records, in call order, what the event, notification, URL and dock menu commands receive.
     */
    private val calls = mutableListOf<Any>()

    private val windowManager = object : WindowManager,
        PropertyHolder<WindowManager> by FleetUtilPropertyHolder({
            implement(WindowManagerPropertyKeys.name) { PropertyPresence.Present("manager") }
            implement(WindowManagerPropertyKeys.screens) { listOf(screen) }
            implement(WindowManagerPropertyKeys.windows) { listOf(window) }
            implement(WindowManagerPropertyKeys.clipboard) { clipboard }
            // Menu and dock values start Absent as stored entries, so the setters below change
            // them and setting null reads back as null.
            stored(WindowManagerPropertyKeys.menu, PropertyPresence.Absent)
            stored(WindowManagerPropertyKeys.dockIconPath, PropertyPresence.Absent)
            stored(WindowManagerPropertyKeys.dockBadge, PropertyPresence.Absent)
            stored(WindowManagerPropertyKeys.dockProgress, PropertyPresence.Absent)
            implement(WindowManagerPropertyKeys.availableFontFamilies) { setOf("Sans") }
            implement(WindowManagerPropertyKeys.registeredAssetFontPaths) { fontPaths.toSet() }
        }),
        CommandExecutor<WindowManager> by FleetUtilCommandExecutor({
            // The argument is destructured into id and handler; a null handler removes the id, and
            // the quit test relies on removeQuitHandler reaching that branch.
            implement(WindowManagerCommands.putQuitHandler) { (id, handler) -> if (handler == null) quitHandlers.remove(id) else quitHandlers.put(id, handler) }
            // Title is read with !!, so a property map without it throws; the new window gets id
            // 8, which getWindowById never returns.
            implement(WindowManagerCommands.createWindow) { properties -> exampleWindow(8, screen, WindowState(properties[WindowPropertyKeys.Title]!!, Point(0f, 0f), Size(1f, 1f))) }
            implement(WindowManagerCommands.getWindowById) { windowId -> window.takeIf { it.windowId == windowId } }
            // Runs the task at once on the caller's thread, so ran is already true when
            // invokeLater returns.
            implement(WindowManagerCommands.invokeLater) { task -> task() }
            // The deferred is already complete, so await in the command test returns Handled
            // without suspending.
            implement(WindowManagerCommands.dispatchEvent) { event -> calls += event; CompletableDeferred(EventHandlerResult.Handled) }
            implement(WindowManagerCommands.showNotification) { calls += it }
            implement(WindowManagerCommands.openUrl) { calls += it }
            implement(WindowManagerCommands.registerAssetFont) { fontPaths += it }
            implement(WindowManagerCommands.updateDockMenu) { calls += it }
            implement(WindowManagerCommands.getSystemTheme) { Themes.Dark }
        }) {}

    @Test
    fun `the window manager's properties read and write through WindowManagerKt`() {
        // windowManager() with no argument reads this thread-local; the finally clears it even if
        // the assertion fails, and the next check expects an IllegalArgumentException once nothing
        // is set.
        windowManagerThreadLocal.set(windowManager)
        try {
            assertSame(windowManager, windowManager())
        } finally {
            windowManagerThreadLocal.remove()
        }
        assertThrows<IllegalArgumentException> { windowManager() }
        // The name property holds Present("manager"), and the getter is expected to unwrap it to
        // the plain string.
        assertEquals("manager", windowManager.getName())
        assertEquals(listOf(screen), windowManager.getScreens())
        assertSame(window, windowManager.window(7))
        assertNull(windowManager.window(8))
        assertSame(clipboard, windowManager.getClipboard())

        val menu = ApplicationMenu(listOf(dividerMenuItem()))
        windowManager.setMenu(menu)
        assertSame(menu, windowManager.getMenu())
        windowManager.setMenu(null)
        assertNull(windowManager.getMenu())

        windowManager.setDockIconPath("icon.png")
        windowManager.setDockBadge("3")
        windowManager.setDockProgress(0.5)
        assertEquals(Triple("icon.png", "3", 0.5), Triple(windowManager.getDockIconPath(), windowManager.getDockBadge(), windowManager.getDockProgress()))
        windowManager.setDockBadge(null)
        assertNull(windowManager.getDockBadge())

        windowManager.registerAssetFont("fonts/Mono.ttf")
        assertEquals(setOf("fonts/Mono.ttf"), windowManager.getRegisteredAssetFontPaths())
        assertEquals(setOf("Sans"), windowManager.getAvailableFontFamilies())
    }

    @Test
    fun `quit handlers answer with true to quit and false to stay, until removed`() {
        // CANCEL_QUIT must be stored as a handler answering false and PERFORM_QUIT as one
        // answering true.
        windowManager.putQuitHandler("save") { QuitHandlerResult.CANCEL_QUIT }
        windowManager.putQuitHandler("close") { QuitHandlerResult.PERFORM_QUIT }
        assertFalse(quitHandlers.getValue("save")())
        assertTrue(quitHandlers.getValue("close")())
        windowManager.removeQuitHandler("save")
        assertEquals(setOf("close"), quitHandlers.keys)
    }

    @Test
    fun `the window manager's commands run through WindowManagerKt`() = runBlocking {
        // A map with only Title set is enough, since that is the one key createWindow reads.
        val created = windowManager.createWindow(FleetUtilMutableBoundedOpenPropertyMap.empty<Window, Any>().apply { this[WindowPropertyKeys.Title] = "new" })
        assertEquals("new", created.title)
        assertSame(window, windowManager.getWindowById(7))
        var ran = false
        windowManager.invokeLater { ran = true }
        assertTrue(ran)
        val event = quit()
        assertEquals(EventHandlerResult.Handled, windowManager.dispatchEvent(event).await())
        windowManager.showNotification("Title", "Message")
        windowManager.openUrl("https://example.org")
        val dockMenu = DockMenu(emptyList())
        assertTrue(windowManager.updateDockMenu(dockMenu).isSuccess)
        // The list must follow the call order of dispatchEvent, showNotification, openUrl and
        // updateDockMenu, with the notification recorded as a title-message pair.
        assertEquals(listOf(event, "Title" to "Message", "https://example.org", dockMenu), calls)
        assertEquals(Themes.Dark, windowManager.getSystemTheme())
    }

    @Test
    fun `a command the window manager lacks gives null where the getter allows it, else throws`() {
        // getSystemSelection is unregistered yet reads null, while beep, also unregistered, throws
        // UnknownCommandException.
        assertNull(windowManager.getSystemSelection())
        assertThrows<CommandExecutor.UnknownCommandException> { windowManager.beep() }
    }
}
