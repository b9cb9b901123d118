/*
 * Checks the Window extension properties and commands against an anonymous window: implement
 * entries for the screen and focus, stored entries for writable state, and command lambdas that
 * append to calls or return fixed values. Property tests write and read back through the
 * extensions; command tests compare the recorded order and the returned strings. A key left out of
 * both builders shows how the extensions fail.
 */
package elnovia.windowManagement.extensions

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import elnovia.windowManagement.api.AccessibilityNode
import elnovia.windowManagement.api.CommandExecutor
import elnovia.windowManagement.api.Cursor
import elnovia.windowManagement.api.MouseButton
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.api.PropertyHolder
import elnovia.windowManagement.api.PropertyPresence
import elnovia.windowManagement.api.Size
import elnovia.windowManagement.api.TextInputOperations
import elnovia.windowManagement.api.Window
import elnovia.windowManagement.example.WindowState
import elnovia.windowManagement.example.exampleScreen
import elnovia.windowManagement.example.exampleWindow

class WindowTest {
    /**
     * A screen offset to x 1920, so screen-relative positions differ from absolute ones by that
     * amount.
     */
    private val screen = exampleScreen("right", Point(1920f, 0f), Size(1280f, 1024f))
    private val calls = mutableListOf<Any>()

    /**
     * No Maximized entry is declared, which is why reading maximized throws NullPointerException
     * and writing it throws IllegalArgumentException.
     */
    private val window = object : Window,
        PropertyHolder<Window> by FleetUtilPropertyHolder({
            implement(WindowPropertyKeys.Screen) { screen }
            implement(WindowPropertyKeys.Focused) { true }
            stored(WindowPropertyKeys.Title, "first")
            // Absolute 2000,100 on the screen at 1920,0, giving the screen-relative 80,100 checked
            // below.
            stored(WindowPropertyKeys.Position, Point(2000f, 100f))
            stored(WindowPropertyKeys.Size, Size(640f, 480f))
            stored(WindowPropertyKeys.Minimized, false)
            stored(WindowPropertyKeys.FullScreen, false)
            stored(WindowPropertyKeys.Cursor, Cursor.Default)
            stored(WindowPropertyKeys.Theme, Themes.Light)
            stored(WindowPropertyKeys.ActiveTextInput, PropertyPresence.Absent)
            stored(WindowPropertyKeys.CustomTitleBarHeight, PropertyPresence.Absent)
            stored(WindowPropertyKeys.AccessibilityRoot, PropertyPresence.Absent)
        }),
        CommandExecutor<Window> by FleetUtilCommandExecutor({
            implement(WindowCommands.Paint) { calls += "Paint" }
            // Each of these six commands records its own name, so the command test sees them in
            // call order.
            for (command in listOf(WindowCommands.Close, WindowCommands.Destroy, WindowCommands.RequestRedraw, WindowCommands.RequestFocus, WindowCommands.ToFront, WindowCommands.ToBack)) {
                implement(command) { calls += command.name }
            }
            implement(WindowCommands.CaptureScreenshot) { null }
            implement(WindowCommands.CaptureSkPicture) { null }
            implement(WindowCommands.GetCurrentRenderInfo) { listOf("api" to "SOFTWARE") }
            // flags, path and labels are pairs; the test expects flags printed as (false, true)
            // with allowFile false, path built from initialPath and initialFilename, and
            // labels.first as the title.
            implement(WindowCommands.ShowOpenDialog) { (flags, path, labels) -> CompletableDeferred("open $flags ${path.first}/${path.second} ${labels.first}") }
            // Here labels.second is the confirm button label, and an omitted path prints as
            // null/null.
            implement(WindowCommands.ShowSaveDialog) { (path, labels) -> CompletableDeferred("save ${path.first}/${path.second} ${labels.second}") }
            implement(WindowCommands.StartDrag) { calls += it }
        }) {
        // The window's id, fixed on the object rather than held in the property holder.
        override val windowId = 3L
    }

    @Test
    fun `window properties read and write through Window_kt`() {
        assertEquals("first", window.title)
        window.title = "second"
        assertEquals("second", window.title)
        assertSame(screen, window.screen)
        assertEquals(true, window.focused)
        window.size = Size(800f, 600f)
        window.minimized = true
        window.fullScreen = true
        window.cursor = Cursor.Hand
        window.theme = Themes.Dark
        // The read-back cursor must equal a freshly built Cursor("Hand"), not only the same
        // instance.
        assertEquals(listOf(Size(800f, 600f), true, true, Cursor("Hand"), Themes.Dark), listOf(window.size, window.minimized, window.fullScreen, window.cursor, window.theme))
        assertThrows<NullPointerException> { window.maximized }
        assertThrows<IllegalArgumentException> { window.maximized = true }
    }

    @Test
    fun `the screen-relative position is the position less the screen's`() {
        // 2000 - 1920 = 80 and 100 - 0 = 100; writing 10,20 adds the screen origin back, giving
        // 1930,20.
        assertEquals(Point(80f, 100f), window.screenRelativePosition)
        window.screenRelativePosition = Point(10f, 20f)
        assertEquals(Point(1930f, 20f), window.position)
    }

    @Test
    fun `optional window properties are set and cleared, and a missing title bar height reads null`() {
        // execute throws if called; the test only stores and reads this object, never runs an
        // operation.
        val textInput = object : TextInputOperations {
            override fun <ParameterType, ReturnType> execute(command: TextInputOperations.Command<ParameterType, ReturnType>, argument: ParameterType): ReturnType = error("unused")
        }
        val root = object : AccessibilityNode {
            override val properties = FleetUtilMutableBoundedOpenPropertyMap.empty<AccessibilityNode, Any>()
        }
        // The active text input is a pair of an id and its operations.
        window.activeTextInput = "field" to textInput
        window.customTitleBarHeight = 28f
        window.accessibilityRoot = root
        assertEquals("field" to textInput, window.activeTextInput)
        assertEquals(28f, window.customTitleBarHeight)
        assertSame(root, window.accessibilityRoot)
        window.activeTextInput = null
        window.customTitleBarHeight = null
        assertNull(window.activeTextInput)
        assertNull(window.customTitleBarHeight)
        // A window from exampleWindow with no title bar height set also reads null.
        assertNull(exampleWindow(1, screen, WindowState("bare", Point(0f, 0f), Size(1f, 1f))).customTitleBarHeight)
    }

    @Test
    fun `window commands run through Window_kt`() = runBlocking {
        // The empty paint block still triggers the Paint command, which records "Paint" first.
        window.paint { }
        window.close()
        window.destroy()
        window.requestRedraw()
        window.requestFocus()
        window.toFront()
        window.toBack()
        window.startDrag(MouseButton.Left)
        // startDrag's argument, MouseButton.Left, is recorded itself rather than a name.
        assertEquals(listOf("Paint", "Close", "Destroy", "RequestRedraw", "RequestFocus", "ToFront", "ToBack", MouseButton.Left), calls)
        assertNull(window.captureScreenshot())
        assertNull(window.captureSkPicture())
        assertEquals(listOf("api" to "SOFTWARE"), window.getCurrentRenderInfo())
        assertEquals("open (false, true) /home/notes.txt Pick", window.showOpenDialog(allowFile = false, initialPath = "/home", initialFilename = "notes.txt", title = "Pick"))
        // Only the confirm label is given; the null path and the second label show the defaults
        // reaching the command.
        assertEquals("save null/null Keep", window.showSaveDialog(confirmButtonLabel = "Keep"))
        // Not registered in the executor, so the call throws UnknownCommandException.
        assertThrows<CommandExecutor.UnknownCommandException> { window.preventDefaultTitleBarBehaviorForCurrentEvent() }
    }
}
