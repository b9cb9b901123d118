/*
 * Runs a console walk-through of the window-management API against the in-memory host from
 * ExampleHost. It builds one screen and a handler registry, starts an event loop with them, and
 * inside the loop block creates and edits a window, dispatches a batch of window events, installs
 * a menu and round-trips text through the clipboard. registry::runHandlers is given to
 * runEventLoop as the event handler, so dispatched events reach printWindowEvent. describeMenuItem
 * and printWindowEvent both choose a branch by comparing identifiers, then cast to the matching
 * declaration type.
 */
package elnovia.windowManagement.example

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.runBlocking
import elnovia.windowManagement.api.ApplicationMenu
import elnovia.windowManagement.api.ElementState
import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.EventHandlerResult
import elnovia.windowManagement.api.ModifiersState
import elnovia.windowManagement.api.MouseButton
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.api.Size
import elnovia.windowManagement.api.Window
import elnovia.windowManagement.extensions.*

/**
 * Plays the library's caller: starts the example window manager with eventLoop and uses the
 * library inside withEventLoop, printing what it reads back.
 */
fun main() = runBlocking {
    // This is the only screen given to the host, and the host's createWindow always uses the first
    // screen, so every window created here lands on it.
    val screen = exampleScreen("Built-in display", Point(1920f, 0f), Size(2560f, 1440f))
    // The registration returned here is dropped and never cancelled, so printWindowEvent stays
    // registered for the whole run.
    val registry = EventHandlerRegistryImpl()
    registry.registerHandler(::printWindowEvent)
    eventLoop(EmptyCoroutineContext) { continuation ->
        continuation.runEventLoop(exampleWindowManager(listOf(screen), exampleClipboard()), registry::runHandlers) {
            // The print below compares this result with coroutineContext.windowManager using ===,
            // so it reports whether both reach the same instance, not merely an equal one.
            val windowManager = windowManager()
            println("window manager: ${windowManager.getName()}, the same in the coroutine context: ${coroutineContext.windowManager === windowManager}")

            // Only Title and Position are set, so the host's createWindow falls back to its 800 by
            // 600 default size.
            val window = windowManager.createWindow(FleetUtilMutableBoundedOpenPropertyMap.empty<Window, Any>().apply {
                this[WindowPropertyKeys.Title] = "Example"
                this[WindowPropertyKeys.Position] = Point(2020f, 50f)
            })
            println("created window ${window.windowId}: title '${window.title}', position ${window.position}, on screen ${window.screen.name} at ${window.screenRelativePosition}")
            window.title = "Renamed example"
            window.screenRelativePosition = Point(10f, 20f)
            // Reading the values back after the writes shows what the window's WindowState now
            // holds.
            println("window ${window.windowId}: title '${window.title}', position ${window.position}, on screen at ${window.screenRelativePosition}")

            // An empty key set means no modifier is down, so has returns false for every
            // ModifierKey.
            val noModifiers = ModifiersState(emptySet())
            val events = listOf(
                WindowEvent.moved(window.windowId, window.position),
                WindowEvent.resized(window.windowId, Size(1024f, 768f), Size(1024f, 740f), maximized = false),
                WindowEvent.keyboardInput(window.windowId, Keys.A, ElementState.Pressed, 'a'.code, null),
                WindowEvent.mouseInput(window.windowId, Point(5f, 6f), Point(15f, 26f), ElementState.Pressed, MouseButton.Left, setOf(MouseButton.Left), noModifiers, null),
                WindowEvent.closeRequested(window.windowId),
            )
            // Each dispatch is awaited before the next one, so events reach the handler one at a
            // time and each handler line prints before its result line.
            for (event in events) {
                println("  dispatched ${event.identifier.name}: ${windowManager.dispatchEvent(event).await()}")
            }

            // submenuMenuItem returns a nullable item, so a null here would throw
            // NullPointerException at the !!.
            val file = submenuMenuItem("File", listOf(
                actionMenuItem("Open", enabled = true, callback = { println("open chosen") }),
                dividerMenuItem(),
                toggleMenuItem("Autosave", enabled = true, selected = false, callback = { println("autosave toggled") }),
            ))!!
            windowManager.setMenu(ApplicationMenu(listOf(file)))
            // The menu holds just the File submenu, so the printed count is 1.
            println("menu set with ${windowManager.getMenu()!!.items.size} submenu '${file.name}', whose items are:")
            file.items.forEach { item -> println("  ${describeMenuItem(item)}") }

            // This is the exampleClipboard passed to exampleWindowManager, whose content lives in
            // a single captured variable.
            val clipboard = windowManager.getClipboard()
            clipboard.setText("copied by the example")
            println("clipboard text: '${clipboard.getText()}'")
        }
    }
    // This prints only after eventLoop returns.
    println("application stopped")
}

/**
 * Any identifier other than the action or toggle identifiers, including a submenu's, falls through
 * to the else branch and is described as "divider".
 */
@Suppress("UNCHECKED_CAST")
private fun describeMenuItem(item: elnovia.windowManagement.api.ApplicationMenuItem<*>): String = when (item.identifier) {
    ActionMenuItem.identifier -> (item as elnovia.windowManagement.api.ApplicationMenuItem<ActionMenuItem>).let { "action '${it.name}', enabled ${it.enabled}" }
    ToggleMenuItem.identifier -> (item as elnovia.windowManagement.api.ApplicationMenuItem<ToggleMenuItem>).let { "toggle '${it.name}', selected ${it.selected}" }
    else -> "divider"
}

/**
 * Events of a type not checked below, such as the loop-started event the host sends first, return
 * Unhandled and print nothing.
 */
@Suppress("UNCHECKED_CAST")
private fun printWindowEvent(event: Event<*>): EventHandlerResult {
    val text = when {
        event.isOfType(WindowEvent.Moved) -> (event as Event<WindowEvent.Moved>).let { "moved to ${it.position}" }
        event.isOfType(WindowEvent.Resized) -> (event as Event<WindowEvent.Resized>).let { "resized to ${it.size}, content ${it.contentSize}, maximized ${it.maximized}" }
        event.isOfType(WindowEvent.KeyboardInput) -> (event as Event<WindowEvent.KeyboardInput>).let { "key ${it.key} ${it.state}, code point ${it.codePoint}" }
        event.isOfType(WindowEvent.MouseInput) -> (event as Event<WindowEvent.MouseInput>).let { "mouse ${it.button} ${it.state} at ${it.position}" }
        event.isOfType(WindowEvent.CloseRequested) -> "close requested"
        else -> return EventHandlerResult.Unhandled
    }
    // This cast lets the windowId extension resolve, and only the five window event types above
    // reach it.
    println("  handler: window ${(event as Event<out WindowEvent>).windowId} $text")
    return EventHandlerResult.Handled
}
