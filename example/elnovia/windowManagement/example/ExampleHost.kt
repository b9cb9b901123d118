/*
 * Implements the library's host side in memory: a screen with fixed properties, windows backed by
 * a WindowState, a clipboard holding one ClipboardContent, and a window manager that runs its own
 * event loop. Each object is an anonymous class that delegates PropertyHolder to a
 * FleetUtilPropertyHolder and CommandExecutor to a FleetUtilCommandExecutor, both filled by
 * implement calls. The window manager owns a blocking task queue. invokeLater, dispatchEvent and
 * stopApplication only enqueue tasks, and the thread inside runEventLoop drains them, so handlers
 * run on that one thread in the order the tasks were put. Windows are numbered from 1 and share
 * the manager's first screen.
 */
package elnovia.windowManagement.example

import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CompletableDeferred
import elnovia.windowManagement.api.ApplicationMenu
import elnovia.windowManagement.api.BoundedOpenPropertyMap
import elnovia.windowManagement.api.Clipboard
import elnovia.windowManagement.api.ClipboardContent
import elnovia.windowManagement.api.ClipboardFormat
import elnovia.windowManagement.api.CommandExecutor
import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.EventHandlerResult
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.api.PropertyHolder
import elnovia.windowManagement.api.PropertyPresence
import elnovia.windowManagement.api.Screen
import elnovia.windowManagement.api.Size
import elnovia.windowManagement.api.Window
import elnovia.windowManagement.api.WindowManager
import elnovia.windowManagement.extensions.ClipboardCommands
import elnovia.windowManagement.extensions.ClipboardPropertyKeys
import elnovia.windowManagement.extensions.FleetUtilCommandExecutor
import elnovia.windowManagement.extensions.FleetUtilPropertyHolder
import elnovia.windowManagement.extensions.ScreenPropertyKeys
import elnovia.windowManagement.extensions.WindowCommands
import elnovia.windowManagement.extensions.WindowManagerCommands
import elnovia.windowManagement.extensions.WindowManagerPropertyKeys
import elnovia.windowManagement.extensions.WindowPropertyKeys
import elnovia.windowManagement.extensions.eventLoopStarted
import elnovia.windowManagement.extensions.implement

/*
 * The caller's side of the library: an in-memory window manager, its windows, a screen and a
 * clipboard, each built from FleetUtilPropertyHolder and FleetUtilCommandExecutor.
 */

fun exampleScreen(name: String, position: Point, size: Size): Screen =
    object : Screen,
        PropertyHolder<Screen> by FleetUtilPropertyHolder({
            // Each getter only returns the captured arguments or constants, so a screen's
            // properties never change after it is made.
            implement(ScreenPropertyKeys.Name) { name }
            implement(ScreenPropertyKeys.Position) { position }
            implement(ScreenPropertyKeys.Size) { size }
            implement(ScreenPropertyKeys.RefreshRate) { 60 }
            implement(ScreenPropertyKeys.DevicePixelRatio) { 2.0 }
        }),
        CommandExecutor<Screen> by FleetUtilCommandExecutor({}) {}

/**
 * This is the mutable record behind one window, shared by its property accessors and its Close
 * command. createWindow makes one per window.
 */
class WindowState(var title: String, var position: Point, var size: Size, var visible: Boolean = true)

/**
 * A window whose title, position, size and visibility live in [state]; Close hides it.
 */
fun exampleWindow(windowId: Long, screen: Screen, state: WindowState): Window =
    object : Window,
        PropertyHolder<Window> by FleetUtilPropertyHolder({
            /**
             * Title, Size and Visible are bound to state through property references, and Position
             * through an explicit getter and setter. Either way every read returns what state
             * holds at that moment.
             */
            implement(WindowPropertyKeys.Title, state::title)
            implement(WindowPropertyKeys.Position, { state.position }, { state.position = it })
            implement(WindowPropertyKeys.Size, state::size)
            implement(WindowPropertyKeys.Visible, state::visible)
            implement(WindowPropertyKeys.Screen) { screen }
        }),
        CommandExecutor<Window> by FleetUtilCommandExecutor({
            // Close only sets visible to false. The window stays in the manager's list, so the
            // windows property still returns it.
            implement(WindowCommands.Close) { state.visible = false }
        }) {
        override val windowId = windowId

        override fun toString() = "Window($windowId)"
    }

fun exampleClipboard(): Clipboard {
    // Both commands below share this variable. It is null until the first SetContent, so a fresh
    // clipboard's GetContent returns null.
    var content: ClipboardContent? = null
    return object : Clipboard,
        PropertyHolder<Clipboard> by FleetUtilPropertyHolder({
            /**
             * Each read builds a new ClipboardFormat, but the class is a data class compared by
             * name. An entry stored under one instance is therefore found with another, because
             * getForFormat uses ==.
             */
            implement(ClipboardPropertyKeys.TextFormat) { ClipboardFormat<String>("text/plain") }
            implement(ClipboardPropertyKeys.HtmlFormat) { ClipboardFormat<String>("text/html") }
            implement(ClipboardPropertyKeys.FilesFormat) { ClipboardFormat<List<File>>("text/uri-list") }
        }),
        CommandExecutor<Clipboard> by FleetUtilCommandExecutor({
            implement(ClipboardCommands.GetContent) { content }
            // SetContent replaces the whole content. Setting HTML and files afterwards drops
            // earlier text, so getText then returns null.
            implement(ClipboardCommands.SetContent) { entries -> content = ClipboardContent(entries.toList()) }
            // Equal MIME types give equal formats here, so a format fetched again later finds
            // bytes stored under an earlier one.
            implement(ClipboardCommands.GetCustomFormat) { mimeType -> ClipboardFormat<ByteArray>(mimeType) }
        }) {}
}

/**
 * A window manager whose event loop runs on the thread that calls RunEventLoop: it hands the
 * handler EventLoopStarted first, then each task and dispatched event in order, until
 * StopApplication.
 */
fun exampleWindowManager(screens: List<Screen>, clipboard: Clipboard): WindowManager {
    // Every read and every createWindow touches this list only inside synchronized(windows).
    val windows = mutableListOf<Window>()
    // The queue is unbounded, so put never blocks the caller. take blocks the loop thread while
    // the queue is empty.
    val tasks = LinkedBlockingQueue<() -> Unit>()
    // This stays null until runEventLoop starts, so isDispatchThread is false on every thread
    // before then.
    var dispatchThread: Thread? = null
    // Only the stop task clears this, and it runs on the loop thread, which is the only place the
    // flag is read.
    var running = true
    var menu: PropertyPresence<ApplicationMenu> = PropertyPresence.Absent
    // Only dispatchEvent tasks read this, and they run inside the loop after runEventLoop has
    // assigned it, so it is set before any of them use it.
    lateinit var eventHandler: (Event<*>) -> EventHandlerResult
    val properties = FleetUtilPropertyHolder<WindowManager> {
        implement(WindowManagerPropertyKeys.name) { PropertyPresence.Present("example window manager") }
        implement(WindowManagerPropertyKeys.screens) { screens }
        // The list is copied under the lock, so callers get a snapshot that later createWindow
        // calls do not change.
        implement(WindowManagerPropertyKeys.windows) { synchronized(windows) { windows.toList() } }
        implement(WindowManagerPropertyKeys.clipboard) { clipboard }
        // The menu starts Absent, and the setter stores whatever presence is given.
        implement(WindowManagerPropertyKeys.menu, { menu }, { menu = it })
    }
    val commands = FleetUtilCommandExecutor<WindowManager> {
        implement(WindowManagerCommands.runEventLoop) { handler ->
            dispatchThread = Thread.currentThread()
            eventHandler = handler
            // The loop-started event is handled before any queued task, so tasks put earlier, for
            // example through invokeLater, run after it.
            handler(eventLoopStarted())
            // The flag is checked only between tasks. Tasks queued before the stop task still run,
            // and tasks queued after it stay in the queue unrun.
            while (running) {
                tasks.take()()
            }
        }
        implement(WindowManagerCommands.isDispatchThread) { Thread.currentThread() == dispatchThread }
        implement(WindowManagerCommands.invokeLater) { task -> tasks.put(task) }
        // The deferred is returned at once and completed on the loop thread with the handler's
        // result, so callers await it instead of blocking.
        implement(WindowManagerCommands.dispatchEvent) { event ->
            CompletableDeferred<EventHandlerResult>().also { result -> tasks.put { result.complete(eventHandler(event)) } }
        }
        // Stopping is itself a task, so every task queued before it runs first.
        implement(WindowManagerCommands.stopApplication) { tasks.put { running = false } }
        implement(WindowManagerCommands.createWindow) { initial: BoundedOpenPropertyMap<Window, Any> ->
            synchronized(windows) {
                // Missing initial values fall back to an empty title, the origin and 800 by 600.
                val state = WindowState(
                    initial[WindowPropertyKeys.Title] ?: "",
                    initial[WindowPropertyKeys.Position] ?: Point(0f, 0f),
                    initial[WindowPropertyKeys.Size] ?: Size(800f, 600f),
                )
                // The id is the list size plus 1 and is taken under the lock, so ids run 1, 2, 3
                // with no repeats. An empty screens list makes first() throw
                // NoSuchElementException.
                exampleWindow(windows.size + 1L, screens.first(), state).also { windows += it }
            }
        }
    }
    return object : WindowManager, PropertyHolder<WindowManager> by properties, CommandExecutor<WindowManager> by commands {}
}
