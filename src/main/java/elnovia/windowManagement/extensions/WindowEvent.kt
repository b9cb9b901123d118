package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.ElementState
import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.Event.PropertyKey
import elnovia.windowManagement.api.Key
import elnovia.windowManagement.api.ModifiersState
import elnovia.windowManagement.api.MouseButton
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.api.Size

/**
 * Closed set of window events. Each case is an object that is both its own Event.Declaration and a
 * WindowEvent, so it can be matched exhaustively in a `when` and also passed to buildEvent as the
 * declaration.
 */
sealed interface WindowEvent {
    /**
     * The string passed to subtypeIdentifier is written out by hand. Renaming an object does not
     * change its identifier, so keep the two in step.
     */
    object VisibilityChanged: Event.Declaration<WindowEvent.VisibilityChanged>(WindowEvent.subtypeIdentifier("VisibilityChanged")), WindowEvent {
        val Visibility = PropertyKey<Boolean>("Visibility")
    }

    object Moved: Event.Declaration<WindowEvent.Moved>(WindowEvent.subtypeIdentifier("Moved")), WindowEvent {
        val Position = PropertyKey<Point>("Position")
    }

    object Resized: Event.Declaration<WindowEvent.Resized>(WindowEvent.subtypeIdentifier("Resized")), WindowEvent {
        val Size = PropertyKey<Size>("Size")
        val ContentSize = PropertyKey<Size>("ContentSize")
        val Maximized = PropertyKey<Boolean>("Maximized")
    }

    /**
     * Carries only the shared WindowId and Timestamp keys.
     */
    object CloseRequested: Event.Declaration<WindowEvent.CloseRequested>(WindowEvent.subtypeIdentifier("CloseRequested")), WindowEvent

    object DroppedFiles: Event.Declaration<WindowEvent.DroppedFiles>(WindowEvent.subtypeIdentifier("DroppedFiles")), WindowEvent {
        val Files = PropertyKey<List<String>>("Files")
    }

    object FocusChanged: Event.Declaration<WindowEvent.FocusChanged>(WindowEvent.subtypeIdentifier("FocusChanged")), WindowEvent {
        val Focused = PropertyKey<Boolean>("Focused")
    }

    object FullScreenChanged: Event.Declaration<WindowEvent.FullScreenChanged>(WindowEvent.subtypeIdentifier("FullScreenChanged")), WindowEvent {
        val FullScreen = PropertyKey<Boolean>("FullScreen")
    }

    object KeyboardInput: Event.Declaration<WindowEvent.KeyboardInput>(WindowEvent.subtypeIdentifier("KeyboardInput")), WindowEvent {
        val Key = PropertyKey<Key>("Key")
        val State = PropertyKey<ElementState>("State")
        /**
         * Nullable here but not in KeyTyped, so a key event may come with no code point. Callers
         * must handle null.
         */
        val CodePoint = PropertyKey<Int?>("CodePoint")
        /**
         * Typed Any?, so the key does not constrain what is stored. Readers have to cast it, and
         * it may be null.
         */
        val OriginalEvent = PropertyKey<Any?>("OriginalEvent")
    }

    object KeyTyped: Event.Declaration<WindowEvent.KeyTyped>(WindowEvent.subtypeIdentifier("KeyTyped")), WindowEvent {
        /**
         * Non-null, unlike KeyboardInput.CodePoint: a typed event always has a code point.
         */
        val CodePoint = PropertyKey<Int>("CodePoint")
        val OriginalEvent = PropertyKey<Any?>("OriginalEvent")
    }

    object ModifiersChanged: Event.Declaration<WindowEvent.ModifiersChanged>(WindowEvent.subtypeIdentifier("ModifiersChanged")), WindowEvent {
        val State = PropertyKey<ModifiersState>("State")
    }

    /**
     * CursorMoved, CursorEnteredWindow and CursorLeftWindow declare keys with the same names, but
     * each object holds its own PropertyKey instances. Use the key from the declaration the event
     * was built with.
     */
    object CursorMoved: Event.Declaration<WindowEvent.CursorMoved>(WindowEvent.subtypeIdentifier("CursorMoved")), WindowEvent {
        val Position = PropertyKey<Point>("Position")
        val ScreenRelativePosition = PropertyKey<Point>("ScreenRelativePosition")
        val PressedButtons = PropertyKey<Set<MouseButton>>("PressedButtons")
        val KeyboardModifiers = PropertyKey<ModifiersState>("KeyboardModifiers")
        val OriginalEvent = PropertyKey<Any?>("OriginalEvent")
    }

    /**
     * Unlike CursorMoved, this case has no OriginalEvent key.
     */
    object CursorEnteredWindow: Event.Declaration<WindowEvent.CursorEnteredWindow>(WindowEvent.subtypeIdentifier("CursorEnteredWindow")), WindowEvent {
        val Position = PropertyKey<Point>("Position")
        val ScreenRelativePosition = PropertyKey<Point>("ScreenRelativePosition")
        val PressedButtons = PropertyKey<Set<MouseButton>>("PressedButtons")
        val KeyboardModifiers = PropertyKey<ModifiersState>("KeyboardModifiers")
    }

    object CursorLeftWindow: Event.Declaration<WindowEvent.CursorLeftWindow>(WindowEvent.subtypeIdentifier("CursorLeftWindow")), WindowEvent {
        val Position = PropertyKey<Point>("Position")
        val ScreenRelativePosition = PropertyKey<Point>("ScreenRelativePosition")
        val PressedButtons = PropertyKey<Set<MouseButton>>("PressedButtons")
        val KeyboardModifiers = PropertyKey<ModifiersState>("KeyboardModifiers")
    }

    object MouseWheelTurned: Event.Declaration<WindowEvent.MouseWheelTurned>(WindowEvent.subtypeIdentifier("MouseWheelTurned")), WindowEvent {
        val Position = PropertyKey<Point>("Position")
        val ScreenRelativePosition = PropertyKey<Point>("ScreenRelativePosition")
        val Delta = PropertyKey<Point>("Delta")
        val PressedButtons = PropertyKey<Set<MouseButton>>("PressedButtons")
        val KeyboardModifiers = PropertyKey<ModifiersState>("KeyboardModifiers")
        val OriginalEvent = PropertyKey<Any?>("OriginalEvent")
    }

    object MouseInput: Event.Declaration<WindowEvent.MouseInput>(WindowEvent.subtypeIdentifier("MouseInput")), WindowEvent {
        val Position = PropertyKey<Point>("Position")
        val ScreenRelativePosition = PropertyKey<Point>("ScreenRelativePosition")
        val State = PropertyKey<ElementState>("State")
        val Button = PropertyKey<MouseButton>("Button")
        val PressedButtons = PropertyKey<Set<MouseButton>>("PressedButtons")
        val KeyboardModifiers = PropertyKey<ModifiersState>("KeyboardModifiers")
        val OriginalEvent = PropertyKey<Any?>("OriginalEvent")
    }

    /**
     * Pressure and Stage are stored as passed, with no range check here.
     */
    object TouchpadPressure: Event.Declaration<WindowEvent.TouchpadPressure>(WindowEvent.subtypeIdentifier("TouchpadPressure")), WindowEvent {
        val Position = PropertyKey<Point>("Position")
        val ScreenRelativePosition = PropertyKey<Point>("ScreenRelativePosition")
        val Pressure = PropertyKey<Float>("Pressure")
        val Stage = PropertyKey<Long>("Stage")
    }

    object ScaleFactorChanged: Event.Declaration<WindowEvent.ScaleFactorChanged>(WindowEvent.subtypeIdentifier("ScaleFactorChanged")), WindowEvent {
        val ScaleFactor = PropertyKey<Double>("ScaleFactor")
        val InnerSize = PropertyKey<Size>("InnerSize")
    }

    /**
     * Carries only the shared WindowId and Timestamp keys.
     */
    object RedrawRequested: Event.Declaration<WindowEvent.RedrawRequested>(WindowEvent.subtypeIdentifier("RedrawRequested")), WindowEvent

    /**
     * The companion is the supertype declaration for every case above. Keys declared here are
     * shared by all cases, while keys inside a case object belong to that case alone.
     */
    companion object: Event.Supertype<WindowEvent>(Event.Identifier("WindowEvent")) {
        /**
         * Set by every builder below, so any WindowEvent carries it whichever case it is.
         */
        val WindowId = PropertyKey<Long>("WindowId")
        /**
         * Defaults to System.currentTimeMillis() in each builder, read when the builder is called.
         * When an event is built after the fact, the default records build time, not the moment it
         * happened, unless the caller passes its own value.
         */
        val Timestamp = PropertyKey<Long>("Timestamp")

        /**
         * Every builder below follows the same pattern: set the shared WindowId and Timestamp,
         * then the case's own keys from the parameters, one to one.
         */
        fun visibilityChanged(windowId: Long, visible: Boolean, timestamp: Long = System.currentTimeMillis()) =
            buildEvent(VisibilityChanged) {
                it[WindowId] = windowId
                it[Timestamp] = timestamp
                it[VisibilityChanged.Visibility] = visible
            }

        fun moved(windowId: Long, position: Point, timestamp: Long = System.currentTimeMillis()) =
            buildEvent(Moved) {
                it[WindowId] = windowId
                it[Timestamp] = timestamp
                it[Moved.Position] = position
            }

        /**
         * size and contentSize are separate values of the same type. Passing them in swapped order
         * still compiles.
         */
        fun resized(windowId: Long, size: Size, contentSize: Size, maximized: Boolean, timestamp: Long = System.currentTimeMillis()) =
            buildEvent(Resized) {
                it[WindowId] = windowId
                it[Timestamp] = timestamp
                it[Resized.Size] = size
                it[Resized.ContentSize] = contentSize
                it[Resized.Maximized] = maximized
            }

        fun closeRequested(windowId: Long, timestamp: Long = System.currentTimeMillis()) =
            buildEvent(CloseRequested) {
                it[WindowId] = windowId
                it[Timestamp] = timestamp
            }

        /**
         * files is stored as given, including an empty list.
         */
        fun droppedFiles(windowId: Long, files: List<String>, timestamp: Long = System.currentTimeMillis()) =
            buildEvent(DroppedFiles) {
                it[WindowId] = windowId
                it[Timestamp] = timestamp
                it[DroppedFiles.Files] = files
            }

        fun focusChanged(windowId: Long, focused: Boolean, timestamp: Long = System.currentTimeMillis()) =
            buildEvent(FocusChanged) {
                it[WindowId] = windowId
                it[Timestamp] = timestamp
                it[FocusChanged.Focused] = focused
            }

        fun fullScreenChanged(windowId: Long, fullScreen: Boolean, timestamp: Long = System.currentTimeMillis()) =
            buildEvent(FullScreenChanged) {
                it[WindowId] = windowId
                it[Timestamp] = timestamp
                it[FullScreenChanged.FullScreen] = fullScreen
            }

        /**
         * codePoint and originalEvent have no defaults, so callers must pass null explicitly when
         * there is nothing to send.
         */
        fun keyboardInput(
            windowId: Long,
            key: Key,
            state: ElementState,
            codePoint: Int?,
            originalEvent: Any?,
            timestamp: Long = System.currentTimeMillis()
        ) =
            buildEvent(KeyboardInput) {
                it[WindowId] = windowId
                it[Timestamp] = timestamp
                it[KeyboardInput.Key] = key
                it[KeyboardInput.State] = state
                it[KeyboardInput.CodePoint] = codePoint
                it[KeyboardInput.OriginalEvent] = originalEvent
            }

        /**
         * Unlike keyboardInput, codePoint here cannot be null.
         */
        fun keyTyped(windowId: Long, codePoint: Int, originalEvent: Any?, timestamp: Long = System.currentTimeMillis()) =
            buildEvent(KeyTyped) {
                it[WindowId] = windowId
                it[Timestamp] = timestamp
                it[KeyTyped.CodePoint] = codePoint
                it[KeyTyped.OriginalEvent] = originalEvent
            }

        fun modifiersChanged(windowId: Long, state: ModifiersState, timestamp: Long = System.currentTimeMillis()) =
            buildEvent(ModifiersChanged) {
                it[WindowId] = windowId
                it[Timestamp] = timestamp
                it[ModifiersChanged.State] = state
            }

        /**
         * pressedButtons is the full set of buttons held at this event. An empty set is allowed.
         */
        fun cursorMoved(
            windowId: Long,
            position: Point,
            screenRelativePosition: Point,
            pressedButtons: Set<MouseButton>,
            keyboardModifiers: ModifiersState,
            originalEvent: Any?,
            timestamp: Long = System.currentTimeMillis()
        ) =
            buildEvent(CursorMoved) {
                it[WindowId] = windowId
                it[Timestamp] = timestamp
                it[CursorMoved.Position] = position
                it[CursorMoved.ScreenRelativePosition] = screenRelativePosition
                it[CursorMoved.PressedButtons] = pressedButtons
                it[CursorMoved.KeyboardModifiers] = keyboardModifiers
                it[CursorMoved.OriginalEvent] = originalEvent
            }

        fun cursorEnteredWindow(
            windowId: Long,
            position: Point,
            screenRelativePosition: Point,
            pressedButtons: Set<MouseButton>,
            keyboardModifiers: ModifiersState,
            timestamp: Long = System.currentTimeMillis()
        ) =
            buildEvent(CursorEnteredWindow) {
                it[WindowId] = windowId
                it[Timestamp] = timestamp
                it[CursorEnteredWindow.Position] = position
                it[CursorEnteredWindow.ScreenRelativePosition] = screenRelativePosition
                it[CursorEnteredWindow.PressedButtons] = pressedButtons
                it[CursorEnteredWindow.KeyboardModifiers] = keyboardModifiers
            }

        fun cursorLeftWindow(
            windowId: Long,
            position: Point,
            screenRelativePosition: Point,
            pressedButtons: Set<MouseButton>,
            keyboardModifiers: ModifiersState,
            timestamp: Long = System.currentTimeMillis()
        ) =
            buildEvent(CursorLeftWindow) {
                it[WindowId] = windowId
                it[Timestamp] = timestamp
                it[CursorLeftWindow.Position] = position
                it[CursorLeftWindow.ScreenRelativePosition] = screenRelativePosition
                it[CursorLeftWindow.PressedButtons] = pressedButtons
                it[CursorLeftWindow.KeyboardModifiers] = keyboardModifiers
            }

        /**
         * delta is a Point, so the scroll amount has two components, stored as passed.
         */
        fun mouseWheelTurned(
            windowId: Long,
            position: Point,
            screenRelativePosition: Point,
            delta: Point,
            pressedButtons: Set<MouseButton>,
            keyboardModifiers: ModifiersState,
            originalEvent: Any?,
            timestamp: Long = System.currentTimeMillis()
        ) =
            buildEvent(MouseWheelTurned) {
                it[WindowId] = windowId
                it[Timestamp] = timestamp
                it[MouseWheelTurned.Position] = position
                it[MouseWheelTurned.ScreenRelativePosition] = screenRelativePosition
                it[MouseWheelTurned.Delta] = delta
                it[MouseWheelTurned.PressedButtons] = pressedButtons
                it[MouseWheelTurned.KeyboardModifiers] = keyboardModifiers
                it[MouseWheelTurned.OriginalEvent] = originalEvent
            }

        /**
         * button is a single MouseButton, while pressedButtons is a set kept as a separate
         * parameter. This builder does not check that the two agree.
         */
        fun mouseInput(
            windowId: Long,
            position: Point,
            screenRelativePosition: Point,
            state: ElementState,
            button: MouseButton,
            pressedButtons: Set<MouseButton>,
            keyboardModifiers: ModifiersState,
            originalEvent: Any?,
            timestamp: Long = System.currentTimeMillis()
        ) =
            buildEvent(MouseInput) {
                it[WindowId] = windowId
                it[Timestamp] = timestamp
                it[MouseInput.Position] = position
                it[MouseInput.ScreenRelativePosition] = screenRelativePosition
                it[MouseInput.State] = state
                it[MouseInput.Button] = button
                it[MouseInput.PressedButtons] = pressedButtons
                it[MouseInput.KeyboardModifiers] = keyboardModifiers
                it[MouseInput.OriginalEvent] = originalEvent
            }

        fun touchpadPressure(
            windowId: Long,
            position: Point,
            screenRelativePosition: Point,
            pressure: Float,
            stage: Long,
            timestamp: Long = System.currentTimeMillis()
        ) =
            buildEvent(TouchpadPressure) {
                it[WindowId] = windowId
                it[Timestamp] = timestamp
                it[TouchpadPressure.Position] = position
                it[TouchpadPressure.ScreenRelativePosition] = screenRelativePosition
                it[TouchpadPressure.Pressure] = pressure
                it[TouchpadPressure.Stage] = stage
            }

        /**
         * scaleFactor is stored without validation, so zero or negative values go through
         * unchanged.
         */
        fun scaleFactorChanged(windowId: Long, scaleFactor: Double, innerSize: Size, timestamp: Long = System.currentTimeMillis()) =
            buildEvent(ScaleFactorChanged) {
                it[WindowId] = windowId
                it[Timestamp] = timestamp
                it[ScaleFactorChanged.ScaleFactor] = scaleFactor
                it[ScaleFactorChanged.InnerSize] = innerSize
            }

        /**
         * Only the window and time are recorded. The event carries nothing about what to redraw.
         */
        fun redrawRequested(windowId: Long, timestamp: Long = System.currentTimeMillis()) =
            buildEvent(RedrawRequested) {
                it[WindowId] = windowId
                it[Timestamp] = timestamp
            }
    }
}
