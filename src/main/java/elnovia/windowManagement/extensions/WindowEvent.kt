/*
 * Declares the closed set of window events and builds their instances. Each nested object plays
 * two roles: it is the declaration that buildEvent receives, and it holds the property keys for
 * that kind of event. The companion is the supertype declaration for the whole family. It holds
 * the two keys every kind shares, plus one factory per kind. Each factory fills in the window id
 * and a timestamp, then hands buildEvent the matching declaration and a builder.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.ElementState
import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.Event.PropertyKey
import elnovia.windowManagement.api.Key
import elnovia.windowManagement.api.ModifiersState
import elnovia.windowManagement.api.MouseButton
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.api.PropertyPresence
import elnovia.windowManagement.api.Size

/**
 * Because the interface is sealed, a `when` over WindowEvent values can list all 18 objects and
 * skip an else branch. A new kind added here must also get a declaration object and a factory in
 * the companion.
 */
sealed interface WindowEvent {
    /**
     * The type argument of Event.Declaration is the object itself. The identifier string is
     * separate from the Kotlin name, so renaming an object leaves its identifier unchanged unless
     * the string is edited too. In every object here, that string matches the object's own name.
     */
    object VisibilityChanged: Event.Declaration<WindowEvent.VisibilityChanged>(WindowEvent.subtypeIdentifier("VisibilityChanged")), WindowEvent {
        val visibility = PropertyKey<Boolean>("Visibility")
    }

    object Moved: Event.Declaration<WindowEvent.Moved>(WindowEvent.subtypeIdentifier("Moved")), WindowEvent {
        val position = PropertyKey<Point>("Position")
    }

    /**
     * size and contentSize have the same type, so nothing at compile time catches the two being
     * swapped. Their order in resized and in ResizedEventBuilder must line up.
     */
    object Resized: Event.Declaration<WindowEvent.Resized>(WindowEvent.subtypeIdentifier("Resized")), WindowEvent {
        val size = PropertyKey<Size>("Size")
        val contentSize = PropertyKey<Size>("ContentSize")
        val maximized = PropertyKey<Boolean>("Maximized")
    }

    /**
     * Has no keys of its own. The only data it carries is the windowId and timestamp that
     * closeRequested passes to its builder.
     */
    object CloseRequested: Event.Declaration<WindowEvent.CloseRequested>(WindowEvent.subtypeIdentifier("CloseRequested")), WindowEvent

    /**
     * An empty list is accepted as is. No check here rejects it or removes duplicates.
     */
    object DroppedFiles: Event.Declaration<WindowEvent.DroppedFiles>(WindowEvent.subtypeIdentifier("DroppedFiles")), WindowEvent {
        val files = PropertyKey<List<String>>("Files")
    }

    object FocusChanged: Event.Declaration<WindowEvent.FocusChanged>(WindowEvent.subtypeIdentifier("FocusChanged")), WindowEvent {
        val focused = PropertyKey<Boolean>("Focused")
    }

    object FullScreenChanged: Event.Declaration<WindowEvent.FullScreenChanged>(WindowEvent.subtypeIdentifier("FullScreenChanged")), WindowEvent {
        val fullScreen = PropertyKey<Boolean>("FullScreen")
    }

    object KeyboardInput: Event.Declaration<WindowEvent.KeyboardInput>(WindowEvent.subtypeIdentifier("KeyboardInput")), WindowEvent {
        val key = PropertyKey<Key>("Key")
        val state = PropertyKey<ElementState>("State")
        /**
         * The key's type is PropertyPresence<Int>, not a nullable Int, so readers get the wrapper.
         * The keyboardInput factory takes Int? and passes it unchanged to KeyboardInputBuilder,
         * which is where a null has to become a PropertyPresence.
         */
        val codePoint = PropertyKey<PropertyPresence<Int>>("CodePoint")
        /**
         * Typed Any, so the key does not constrain what is stored. Readers have to cast it, and
         * it may be absent.
         */
        val originalEvent = PropertyKey<Any>("OriginalEvent")
    }

    object KeyTyped: Event.Declaration<WindowEvent.KeyTyped>(WindowEvent.subtypeIdentifier("KeyTyped")), WindowEvent {
        /**
         * Unlike KeyboardInput.codePoint, this key holds a plain Int, and keyTyped demands a
         * non-null value.
         */
        val codePoint = PropertyKey<Int>("CodePoint")
        val originalEvent = PropertyKey<Any>("OriginalEvent")
    }

    object ModifiersChanged: Event.Declaration<WindowEvent.ModifiersChanged>(WindowEvent.subtypeIdentifier("ModifiersChanged")), WindowEvent {
        val state = PropertyKey<ModifiersState>("State")
    }

    /**
     * CursorMoved, CursorEnteredWindow and CursorLeftWindow declare the same four position and
     * state keys. Only CursorMoved adds originalEvent, and its factory is the only one of the
     * three that takes that argument.
     */
    object CursorMoved: Event.Declaration<WindowEvent.CursorMoved>(WindowEvent.subtypeIdentifier("CursorMoved")), WindowEvent {
        val position = PropertyKey<Point>("Position")
        val screenRelativePosition = PropertyKey<Point>("ScreenRelativePosition")
        /**
         * Being a Set, this key holds each button at most once. An empty set is a valid value.
         */
        val pressedButtons = PropertyKey<Set<MouseButton>>("PressedButtons")
        val keyboardModifiers = PropertyKey<ModifiersState>("KeyboardModifiers")
        val originalEvent = PropertyKey<Any>("OriginalEvent")
    }

    object CursorEnteredWindow: Event.Declaration<WindowEvent.CursorEnteredWindow>(WindowEvent.subtypeIdentifier("CursorEnteredWindow")), WindowEvent {
        val position = PropertyKey<Point>("Position")
        val screenRelativePosition = PropertyKey<Point>("ScreenRelativePosition")
        val pressedButtons = PropertyKey<Set<MouseButton>>("PressedButtons")
        val keyboardModifiers = PropertyKey<ModifiersState>("KeyboardModifiers")
    }

    object CursorLeftWindow: Event.Declaration<WindowEvent.CursorLeftWindow>(WindowEvent.subtypeIdentifier("CursorLeftWindow")), WindowEvent {
        val position = PropertyKey<Point>("Position")
        val screenRelativePosition = PropertyKey<Point>("ScreenRelativePosition")
        val pressedButtons = PropertyKey<Set<MouseButton>>("PressedButtons")
        val keyboardModifiers = PropertyKey<ModifiersState>("KeyboardModifiers")
    }

    /**
     * delta is a third Point next to position and screenRelativePosition, so mouseWheelTurned has
     * three same-typed arguments in a row whose order must match its builder.
     */
    object MouseWheelTurned: Event.Declaration<WindowEvent.MouseWheelTurned>(WindowEvent.subtypeIdentifier("MouseWheelTurned")), WindowEvent {
        val position = PropertyKey<Point>("Position")
        val screenRelativePosition = PropertyKey<Point>("ScreenRelativePosition")
        val delta = PropertyKey<Point>("Delta")
        val pressedButtons = PropertyKey<Set<MouseButton>>("PressedButtons")
        val keyboardModifiers = PropertyKey<ModifiersState>("KeyboardModifiers")
        val originalEvent = PropertyKey<Any>("OriginalEvent")
    }

    /**
     * button and pressedButtons are separate keys. Nothing in this declaration ties one to the
     * other.
     */
    object MouseInput: Event.Declaration<WindowEvent.MouseInput>(WindowEvent.subtypeIdentifier("MouseInput")), WindowEvent {
        val position = PropertyKey<Point>("Position")
        val screenRelativePosition = PropertyKey<Point>("ScreenRelativePosition")
        val state = PropertyKey<ElementState>("State")
        val button = PropertyKey<MouseButton>("Button")
        val pressedButtons = PropertyKey<Set<MouseButton>>("PressedButtons")
        val keyboardModifiers = PropertyKey<ModifiersState>("KeyboardModifiers")
        val originalEvent = PropertyKey<Any>("OriginalEvent")
    }

    /**
     * Only its factory decides what goes into pressure and stage. No range is enforced on either
     * value here.
     */
    object TouchpadPressure: Event.Declaration<WindowEvent.TouchpadPressure>(WindowEvent.subtypeIdentifier("TouchpadPressure")), WindowEvent {
        val position = PropertyKey<Point>("Position")
        val screenRelativePosition = PropertyKey<Point>("ScreenRelativePosition")
        val pressure = PropertyKey<Float>("Pressure")
        val stage = PropertyKey<Long>("Stage")
    }

    object ScaleFactorChanged: Event.Declaration<WindowEvent.ScaleFactorChanged>(WindowEvent.subtypeIdentifier("ScaleFactorChanged")), WindowEvent {
        val scaleFactor = PropertyKey<Double>("ScaleFactor")
        val innerSize = PropertyKey<Size>("InnerSize")
    }

    /**
     * Like CloseRequested, this kind declares no keys, so only the shared values reach its
     * builder.
     */
    object RedrawRequested: Event.Declaration<WindowEvent.RedrawRequested>(WindowEvent.subtypeIdentifier("RedrawRequested")), WindowEvent

    /**
     * Since this companion is the Event.Supertype, the bare name WindowEvent used in each object's
     * super-constructor call resolves to it. That is how the subtypeIdentifier calls reach it.
     */
    companion object: Event.Supertype<WindowEvent>(Event.Identifier("WindowEvent")) {
        /**
         * The keys are declared once here rather than in each subtype. Every factory below passes
         * a window id and a timestamp as the first two builder arguments.
         */
        val windowId = PropertyKey<Long>("WindowId")
        val timestamp = PropertyKey<Long>("Timestamp")

        /**
         * The default timestamp is evaluated on each call, so it is the current time in
         * milliseconds since the epoch when the factory runs. Callers replaying events can pass
         * their own value. The timestamp is the factory's last parameter so it can have a default,
         * but it is the second builder argument. Every factory here keeps that order.
         */
        fun visibilityChanged(windowId: Long, visible: Boolean, timestamp: Long = System.currentTimeMillis()) =
            buildEvent(VisibilityChanged, VisibilityChangedEventBuilder(windowId, timestamp, visible))

        fun moved(windowId: Long, position: Point, timestamp: Long = System.currentTimeMillis()) =
            buildEvent(Moved, MovedEventBuilder(windowId, timestamp, position))

        /**
         * For example, resized(1, Size A, Size B, false) builds with (1, now, A, B, false).
         * Passing the sizes in the wrong order would compile and simply store them under the wrong
         * keys.
         */
        fun resized(windowId: Long, size: Size, contentSize: Size, maximized: Boolean, timestamp: Long = System.currentTimeMillis()) =
            buildEvent(Resized, ResizedEventBuilder(windowId, timestamp, size, contentSize, maximized))

        fun closeRequested(windowId: Long, timestamp: Long = System.currentTimeMillis()) =
            buildEvent(CloseRequested, CloseRequestedBuilder(windowId, timestamp))

        fun droppedFiles(windowId: Long, files: List<String>, timestamp: Long = System.currentTimeMillis()) =
            buildEvent(DroppedFiles, DroppedFilesBuilder(windowId, timestamp, files))

        fun focusChanged(windowId: Long, focused: Boolean, timestamp: Long = System.currentTimeMillis()) =
            buildEvent(FocusChanged, FocusChangedBuilder(windowId, timestamp, focused))

        fun fullScreenChanged(windowId: Long, fullScreen: Boolean, timestamp: Long = System.currentTimeMillis()) =
            buildEvent(FullScreenChanged, FullScreenChangedBuilder(windowId, timestamp, fullScreen))

        /**
         * codePoint and originalEvent are both nullable. Both are handed to the builder exactly as
         * received, after key and state.
         */
        fun keyboardInput(
            windowId: Long,
            key: Key,
            state: ElementState,
            codePoint: Int?,
            originalEvent: Any?,
            timestamp: Long = System.currentTimeMillis()
        ) =
            buildEvent(KeyboardInput, KeyboardInputBuilder(windowId, timestamp, key, state, codePoint, originalEvent))

        fun keyTyped(windowId: Long, codePoint: Int, originalEvent: Any?, timestamp: Long = System.currentTimeMillis()) =
            buildEvent(KeyTyped, KeyTypedBuilder(windowId, timestamp, codePoint, originalEvent))

        fun modifiersChanged(windowId: Long, state: ModifiersState, timestamp: Long = System.currentTimeMillis()) =
            buildEvent(ModifiersChanged, ModifiersChangedEventBuilder(windowId, timestamp, state))

        /**
         * originalEvent is the last payload argument before the defaulted timestamp. Callers with
         * no underlying event pass null explicitly, because it has no default.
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
            buildEvent(CursorMoved, CursorMovedBuilder(windowId, timestamp, position, screenRelativePosition, pressedButtons, keyboardModifiers, originalEvent))

        fun cursorEnteredWindow(
            windowId: Long,
            position: Point,
            screenRelativePosition: Point,
            pressedButtons: Set<MouseButton>,
            keyboardModifiers: ModifiersState,
            timestamp: Long = System.currentTimeMillis()
        ) =
            buildEvent(CursorEnteredWindow, CursorEnteredWindowBuilder(windowId, timestamp, position, screenRelativePosition, pressedButtons, keyboardModifiers))

        fun cursorLeftWindow(
            windowId: Long,
            position: Point,
            screenRelativePosition: Point,
            pressedButtons: Set<MouseButton>,
            keyboardModifiers: ModifiersState,
            timestamp: Long = System.currentTimeMillis()
        ) =
            buildEvent(CursorLeftWindow, CursorLeftWindowBuilder(windowId, timestamp, position, screenRelativePosition, pressedButtons, keyboardModifiers))

        /**
         * The builder gets eight arguments in this order: windowId, timestamp, position,
         * screenRelativePosition, delta, pressedButtons, keyboardModifiers, originalEvent.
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
            buildEvent(MouseWheelTurned, MouseWheelTurnedEventBuilder(windowId, timestamp, position, screenRelativePosition, delta, pressedButtons, keyboardModifiers, originalEvent))

        /**
         * For example, mouseInput(7, p, s, state, button, emptySet(), mods, null) builds with (7,
         * now, p, s, state, button, an empty set, mods, null). The empty set and the null go
         * through without any check here.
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
            buildEvent(MouseInput, MouseInputEventBuilder(windowId, timestamp, position, screenRelativePosition, state, button, pressedButtons, keyboardModifiers, originalEvent))

        /**
         * Unlike the other pointer events, this one has no pressedButtons, keyboardModifiers or
         * originalEvent. Its builder takes just the two positions, then pressure and stage.
         */
        fun touchpadPressure(
            windowId: Long,
            position: Point,
            screenRelativePosition: Point,
            pressure: Float,
            stage: Long,
            timestamp: Long = System.currentTimeMillis()
        ) =
            buildEvent(TouchpadPressure, TouchpadPressureEventBuilder(windowId, timestamp, position, screenRelativePosition, pressure, stage))

        fun scaleFactorChanged(windowId: Long, scaleFactor: Double, innerSize: Size, timestamp: Long = System.currentTimeMillis()) =
            buildEvent(ScaleFactorChanged, ScaleFactorChangedEventBuilder(windowId, timestamp, scaleFactor, innerSize))

        /**
         * Takes only the shared values, like closeRequested. The builder receives (windowId,
         * timestamp) with nothing after them.
         */
        fun redrawRequested(windowId: Long, timestamp: Long = System.currentTimeMillis()) =
            buildEvent(RedrawRequested, RedrawRequestedEventBuilder(windowId, timestamp))
    }
}
