/*
 * Gives Window typed Kotlin properties and functions on top of its generic property store and
 * command executor. Each getter reads a WindowPropertyKeys entry with get, and each setter writes
 * through set, wrapping the outcome in require so that a failed result throws
 * IllegalArgumentException. Optional values travel as PropertyPresence wrappers: they are
 * unwrapped with getOrNull on read and built with ofNullable on write. Actions run an entry of
 * WindowCommands through execute, and getOrThrow rethrows any failure. The two dialog functions
 * also suspend on await until the command's pending value is ready.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.AccessibilityNode
import elnovia.windowManagement.api.CommandExecutor
import elnovia.windowManagement.api.Cursor
import elnovia.windowManagement.api.MouseButton
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.api.PropertyPresence
import elnovia.windowManagement.api.Screen
import elnovia.windowManagement.api.Size
import elnovia.windowManagement.api.TextInputOperations
import elnovia.windowManagement.api.Theme
import elnovia.windowManagement.api.Window
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Color4f
import org.jetbrains.skia.Image
import org.jetbrains.skia.Picture

/**
 * The !! means a missing Title entry throws NullPointerException instead of returning null. The
 * other non-optional getters below follow the same rule.
 */
public var Window.title: String
    get() = get(WindowPropertyKeys.Title)!!
    set(value) {
        // If set reports failure, for example because the value is rejected, require throws
        // IllegalArgumentException. Every setter in this file checks its result this way.
        require(set(WindowPropertyKeys.Title, value).isSuccess)
    }
public val Window.screen: Screen
    get() = get(WindowPropertyKeys.Screen)!!
public val Window.devicePixelRatio: Double
    get() = get(WindowPropertyKeys.DevicePixelRatio)!!
public var Window.position: Point
    get() = get(WindowPropertyKeys.Position)!!
    set(value) {
        require(set(WindowPropertyKeys.Position, value).isSuccess)
    }

/**
 * The position relative to the containing [Screen]'s top left corner.
 *
 * Use the absolute [position] property if you need an absolute position.
 */
public var Window.screenRelativePosition: Point
    get() = position - screen.position
    set(value) {
        // Converts back to an absolute position using the screen the window is on at the time of
        // the call. For example, a screen at (1920, 0) with a relative value of (100, 50) gives an
        // absolute position of (2020, 50).
        position = value + screen.position
    }
public var Window.size: Size
    get() = get(WindowPropertyKeys.Size)!!
    set(value) {
        require(set(WindowPropertyKeys.Size, value).isSuccess)
    }
public var Window.contentSize: Size
    get() = get(WindowPropertyKeys.ContentSize)!!
    set(value) {
        require(set(WindowPropertyKeys.ContentSize, value).isSuccess)
    }
public var Window.minimumSize: Size
    get() = get(WindowPropertyKeys.MinimumSize)!!
    set(value) {
        require(set(WindowPropertyKeys.MinimumSize, value).isSuccess)
    }
public var Window.maximumSize: Size
    get() = get(WindowPropertyKeys.MaximumSize)!!
    set(value) {
        require(set(WindowPropertyKeys.MaximumSize, value).isSuccess)
    }
public var Window.visible: Boolean
    get() = get(WindowPropertyKeys.Visible)!!
    set(value) {
        require(set(WindowPropertyKeys.Visible, value).isSuccess)
    }
public var Window.resizable: Boolean
    get() = get(WindowPropertyKeys.Resizable)!!
    set(value) {
        require(set(WindowPropertyKeys.Resizable, value).isSuccess)
    }
public var Window.minimized: Boolean
    get() = get(WindowPropertyKeys.Minimized)!!
    set(value) {
        require(set(WindowPropertyKeys.Minimized, value).isSuccess)
    }
public var Window.maximized: Boolean
    get() = get(WindowPropertyKeys.Maximized)!!
    set(value) {
        require(set(WindowPropertyKeys.Maximized, value).isSuccess)
    }
public var Window.fullScreen: Boolean
    get() = get(WindowPropertyKeys.FullScreen)!!
    set(value) {
        require(set(WindowPropertyKeys.FullScreen, value).isSuccess)
    }
/**
 * This property is read-only and has no setter, so focus is requested through requestFocus.
 */
public val Window.focused: Boolean
    get() = get(WindowPropertyKeys.Focused)!!

/**
 * Whether this [Window] is shown in front of all other [Window]s of the platform.
 */
public var Window.alwaysInFront: Boolean
    get() = get(WindowPropertyKeys.AlwaysInFront)!!
    set(value) {
        require(set(WindowPropertyKeys.AlwaysInFront, value).isSuccess)
    }
public var Window.cursorVisible: Boolean
    get() = get(WindowPropertyKeys.CursorVisible)!!
    set(value) {
        require(set(WindowPropertyKeys.CursorVisible, value).isSuccess)
    }
public var Window.cursor: Cursor
    get() = get(WindowPropertyKeys.Cursor)!!
    set(value) {
        require(set(WindowPropertyKeys.Cursor, value).isSuccess)
    }
public var Window.backgroundColor: Color4f
    get() = get(WindowPropertyKeys.BackgroundColor)!!
    set(value) {
        require(set(WindowPropertyKeys.BackgroundColor, value).isSuccess)
    }
public val Window.decorated: Boolean
    get() = get(WindowPropertyKeys.Decorated)!!
public var Window.theme: Theme
    get() = get(WindowPropertyKeys.Theme)!!
    set(value) {
        require(set(WindowPropertyKeys.Theme, value).isSuccess)
    }
public val Window.contentPosition: Point
    get() = get(WindowPropertyKeys.ContentPosition)!!
public val Window.screenRelativeContentPosition: Point
    get() = get(WindowPropertyKeys.ScreenRelativeContentPosition)!!
/**
 * The !! applies to the PropertyPresence wrapper, so the key itself must be present. Having no
 * active input is shown by an empty wrapper, which getOrNull turns into null.
 */
public var Window.activeTextInput: Pair<Any?, TextInputOperations>?
    get() = get(WindowPropertyKeys.ActiveTextInput)!!.getOrNull()
    set(value) {
        // ofNullable(null) stores an empty presence, so assigning null clears the active input
        // instead of skipping the write.
        require(set(WindowPropertyKeys.ActiveTextInput, PropertyPresence.ofNullable(value)).isSuccess)
    }
/**
 * Unlike the neighbouring optional properties, this getter uses ?. instead of !!. A missing key
 * and an empty presence therefore both read as null.
 */
public var Window.customTitleBarHeight: Float?
    get() = get(WindowPropertyKeys.CustomTitleBarHeight)?.getOrNull()
    set(value) {
        require(set(WindowPropertyKeys.CustomTitleBarHeight, PropertyPresence.ofNullable(value)).isSuccess)
    }
public val Window.customTitleBarInsets: Pair<Float, Float>?
    get() = get(WindowPropertyKeys.CustomTitleBarInsets)!!.getOrNull()
public var Window.accessibilityRoot: AccessibilityNode?
    get() = get(WindowPropertyKeys.AccessibilityRoot)!!.getOrNull()
    set(value) {
        require(set(WindowPropertyKeys.AccessibilityRoot, PropertyPresence.ofNullable(value)).isSuccess)
    }

/**
 * Renders into the [Window]'s next frame using the provided [paint] block.
 */
public fun Window.paint(paint: Canvas.() -> Unit) {
    // The lambda itself is passed as the command argument, and it receives the Canvas that the
    // command supplies.
    execute(WindowCommands.Paint, paint).getOrThrow()
}

public fun Window.close() {
    execute(WindowCommands.Close).getOrThrow()
}

public fun Window.destroy() {
    execute(WindowCommands.Destroy).getOrThrow()
}

public fun Window.requestRedraw() {
    execute(WindowCommands.RequestRedraw).getOrThrow()
}

public fun Window.requestFocus() {
    execute(WindowCommands.RequestFocus).getOrThrow()
}

public fun Window.toFront() {
    execute(WindowCommands.ToFront).getOrThrow()
}

public fun Window.toBack() {
    execute(WindowCommands.ToBack).getOrThrow()
}

/**
 * The command's result type allows null, so callers must handle the case where no image is
 * produced.
 */
public fun Window.captureScreenshot(): Image? {
    return execute(WindowCommands.CaptureScreenshot).getOrThrow()
}

public fun Window.captureSkPicture(): Picture? {
    return execute(WindowCommands.CaptureSkPicture).getOrThrow()
}

/**
 * Returns the render details as string pairs, exactly as the GetCurrentRenderInfo command yields
 * them.
 */
public fun Window.getCurrentRenderInfo(): List<Pair<String, String>> {
    return execute(WindowCommands.GetCurrentRenderInfo).getOrThrow()
}

public suspend fun Window.showOpenDialog(
    allowFile: Boolean = true,
    allowFolder: Boolean = true,
    initialPath: String? = null,
    initialFilename: String? = null,
    fileFilter: ((directory: String, name: String) -> Boolean)? = null,
    title: String? = null,
    confirmButtonLabel: String? = null,
): String? {
    // The options are packed by position into ((allowFile, allowFolder), (initialPath,
    // initialFilename, fileFilter), (title, confirmButtonLabel)). Swapping two fields of the same
    // type would still compile but would change their meaning, so the order must stay in step with
    // the command's argument type.
    return execute(
        WindowCommands.ShowOpenDialog,
        Triple(
            allowFile to allowFolder,
            Triple(initialPath, initialFilename, fileFilter),
            title to confirmButtonLabel,
        )
    ).getOrThrow().await()
}

public suspend fun Window.showSaveDialog(
    initialPath: String? = null,
    initialFilename: String? = null,
    fileFilter: ((directory: String, name: String) -> Boolean)? = null,
    title: String? = null,
    confirmButtonLabel: String? = null,
): String? {
    // Uses the same layout as the open dialog without the allowFile and allowFolder pair, giving
    // ((initialPath, initialFilename, fileFilter), (title, confirmButtonLabel)).
    return execute(
        WindowCommands.ShowSaveDialog,
        Pair(
            Triple(initialPath, initialFilename, fileFilter),
            title to confirmButtonLabel,
        )
    ).getOrThrow().await()
}

public fun Window.startDrag(mouseButton: MouseButton) {
    // The mouse button is the only command argument here, and a failure is rethrown through
    // getOrThrow.
    execute(WindowCommands.StartDrag, mouseButton).getOrThrow()
}

public fun Window.preventDefaultTitleBarBehaviorForCurrentEvent() {
    execute(WindowCommands.PreventDefaultTitleBarBehaviorForCurrentEvent).getOrThrow()
}

// Runs a command that takes no argument.
private fun <ReturnType> Window.execute(
    command: CommandExecutor.Command<Unit, ReturnType, in Window>,
): Result<ReturnType> {
    // Passing Unit fills the argument slot of the two-argument execute. Because the argument count
    // differs, this call resolves to that overload instead of calling itself again.
    return execute(command, Unit)
}
