/*
 * Gives typed read access to the values carried by window and application events, and builds the
 * application-level events. Each getter looks up its declaration's key in the event's property map
 * and casts the result. Numeric values are cast to Number and then converted, so any boxed numeric
 * type stored under the key is accepted. Each factory calls buildEvent with a builder that writes
 * under the same keys its matching getter reads, so a value written by a factory is returned by
 * that getter.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.ElementState
import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.Key
import elnovia.windowManagement.api.ModifiersState
import elnovia.windowManagement.api.MouseButton
import elnovia.windowManagement.api.MutableBoundedOpenPropertyMap
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.api.PropertyPresence
import elnovia.windowManagement.api.Size
import elnovia.windowManagement.api.Theme

/**
 * The receiver is Event<out WindowEvent>, so windowId and timestamp apply to every WindowEvent
 * subtype; a stored Int such as 7 comes back as 7L.
 */
val Event<out WindowEvent>.windowId: Long
  get() {
    return (properties[WindowEvent.windowId] as Number).toLong()
  }
val Event<out WindowEvent>.timestamp: Long
  get() {
    return (properties[WindowEvent.timestamp] as Number).toLong()
  }
/**
 * The stored value must be a Boolean; any other type makes the cast throw ClassCastException.
 */
val Event<WindowEvent.VisibilityChanged>.visible: Boolean
  get() {
    return properties[WindowEvent.VisibilityChanged.visibility] as Boolean
  }
/**
 * Generic receivers are erased on the JVM, so the several properties named position would all
 * compile to getPosition(Event) and clash; the JvmName gives each a distinct JVM method name.
 */
@get:JvmName("getWindowMovedPosition")
val Event<WindowEvent.Moved>.position: Point
  get() {
    return properties[WindowEvent.Moved.position] as Point
  }
val Event<WindowEvent.Resized>.size: Size
  get() {
    return properties[WindowEvent.Resized.size] as Size
  }
val Event<WindowEvent.Resized>.contentSize: Size
  get() {
    return properties[WindowEvent.Resized.contentSize] as Size
  }
val Event<WindowEvent.Resized>.maximized: Boolean
  get() {
    return properties[WindowEvent.Resized.maximized] as Boolean
  }
/**
 * The JvmName separates this getter from Event<OpenFilesRequest>.files, which would otherwise
 * erase to the same getFiles(Event) signature.
 */
@get:JvmName("getWindowDroppedFilesFiles")
val Event<WindowEvent.DroppedFiles>.files: List<String>
  get() {
    // The cast to List<String> checks only that the value is a List; its elements are not checked
    // until they are read.
    return properties[WindowEvent.DroppedFiles.files] as List<String>
  }
val Event<WindowEvent.FocusChanged>.focused: Boolean
  get() {
    return properties[WindowEvent.FocusChanged.focused] as Boolean
  }
val Event<WindowEvent.FullScreenChanged>.fullScreen: Boolean
  get() {
    return properties[WindowEvent.FullScreenChanged.fullScreen] as Boolean
  }
val Event<WindowEvent.KeyboardInput>.key: Key
  get() {
    return properties[WindowEvent.KeyboardInput.key] as Key
  }
/**
 * The JvmName is needed because MouseInput and ModifiersChanged also declare a property named
 * state on an erased Event receiver.
 */
@get:JvmName("getWindowKeyboardInputState")
val Event<WindowEvent.KeyboardInput>.state: ElementState
  get() {
    return properties[WindowEvent.KeyboardInput.state] as ElementState
  }
val Event<WindowEvent.KeyboardInput>.codePoint: Int?
  get() {
    // The value is stored wrapped in PropertyPresence and unwrapped with getOrNull, which is how
    // this getter can return null even though the key itself is read.
    return (properties[WindowEvent.KeyboardInput.codePoint] as PropertyPresence<Int>).getOrNull()
  }
/**
 * The platform event is returned without any cast, so callers must check its type themselves.
 */
@get:JvmName("getKeyboardInputOriginalEvent")
val Event<WindowEvent.KeyboardInput>.originalEvent: Any?
  get() {
    return properties[WindowEvent.KeyboardInput.originalEvent]
  }
/**
 * Unlike KeyboardInput.codePoint, this one is stored as a plain number, so the result is non-null
 * and a stored Long is narrowed with toInt.
 */
val Event<WindowEvent.KeyTyped>.codePoint: Int
  get() {
    return (properties[WindowEvent.KeyTyped.codePoint] as Number).toInt()
  }
@get:JvmName("getKeyTypedOriginalEvent")
val Event<WindowEvent.KeyTyped>.originalEvent: Any?
  get() {
    return properties[WindowEvent.KeyTyped.originalEvent]
  }
/**
 * This is the only state getter without a JvmName, so its JVM name is getState.
 */
val Event<WindowEvent.ModifiersChanged>.state: ModifiersState
  get() {
    return properties[WindowEvent.ModifiersChanged.state] as ModifiersState
  }
@get:JvmName("getCursorMovedPosition")
val Event<WindowEvent.CursorMoved>.position: Point
  get() {
    return properties[WindowEvent.CursorMoved.position] as Point
  }
@get:JvmName("getCursorMovedScreenRelativePosition")
val Event<WindowEvent.CursorMoved>.screenRelativePosition: Point
  get() {
    return properties[WindowEvent.CursorMoved.screenRelativePosition] as Point
  }
@get:JvmName("getCursorMovedPressedButtons")
val Event<WindowEvent.CursorMoved>.pressedButtons: Set<MouseButton>
  get() {
    // Only the Set type is checked here; the MouseButton elements are not.
    return properties[WindowEvent.CursorMoved.pressedButtons] as Set<MouseButton>
  }
@get:JvmName("getCursorMovedKeyboardModifiers")
val Event<WindowEvent.CursorMoved>.keyboardModifiers: ModifiersState
  get() {
    return properties[WindowEvent.CursorMoved.keyboardModifiers] as ModifiersState
  }
@get:JvmName("getCursorMovedOriginalEvent")
val Event<WindowEvent.CursorMoved>.originalEvent: Any?
  get() {
    return properties[WindowEvent.CursorMoved.originalEvent]
  }
@get:JvmName("getCursorEnteredWindowPosition")
val Event<WindowEvent.CursorEnteredWindow>.position: Point
  get() {
    return properties[WindowEvent.CursorEnteredWindow.position] as Point
  }
@get:JvmName("getCursorEnteredWindowScreenRelativePosition")
val Event<WindowEvent.CursorEnteredWindow>.screenRelativePosition: Point
  get() {
    return properties[WindowEvent.CursorEnteredWindow.screenRelativePosition] as Point
  }
@get:JvmName("getCursorEnteredWindowPressedButtons")
val Event<WindowEvent.CursorEnteredWindow>.pressedButtons: Set<MouseButton>
  get() {
    return properties[WindowEvent.CursorEnteredWindow.pressedButtons] as Set<MouseButton>
  }
@get:JvmName("getCursorEnteredWindowKeyboardModifiers")
val Event<WindowEvent.CursorEnteredWindow>.keyboardModifiers: ModifiersState
  get() {
    return properties[WindowEvent.CursorEnteredWindow.keyboardModifiers] as ModifiersState
  }
@get:JvmName("getCursorLeftWindowPosition")
val Event<WindowEvent.CursorLeftWindow>.position: Point
  get() {
    return properties[WindowEvent.CursorLeftWindow.position] as Point
  }
@get:JvmName("getCursorLeftWindowScreenRelativePosition")
val Event<WindowEvent.CursorLeftWindow>.screenRelativePosition: Point
  get() {
    return properties[WindowEvent.CursorLeftWindow.screenRelativePosition] as Point
  }
@get:JvmName("getCursorLeftWindowPressedButtons")
val Event<WindowEvent.CursorLeftWindow>.pressedButtons: Set<MouseButton>
  get() {
    return properties[WindowEvent.CursorLeftWindow.pressedButtons] as Set<MouseButton>
  }
@get:JvmName("getCursorLeftWindowKeyboardModifiers")
val Event<WindowEvent.CursorLeftWindow>.keyboardModifiers: ModifiersState
  get() {
    return properties[WindowEvent.CursorLeftWindow.keyboardModifiers] as ModifiersState
  }
@get:JvmName("getMouseWheelTurnedPosition")
val Event<WindowEvent.MouseWheelTurned>.position: Point
  get() {
    return properties[WindowEvent.MouseWheelTurned.position] as Point
  }
@get:JvmName("getMouseWheelTurnedScreenRelativePosition")
val Event<WindowEvent.MouseWheelTurned>.screenRelativePosition: Point
  get() {
    return properties[WindowEvent.MouseWheelTurned.screenRelativePosition] as Point
  }
/**
 * The delta is returned as a Point, the same type used for positions.
 */
val Event<WindowEvent.MouseWheelTurned>.delta: Point
  get() {
    return properties[WindowEvent.MouseWheelTurned.delta] as Point
  }
@get:JvmName("getMouseWheelTurnedPressedButtons")
val Event<WindowEvent.MouseWheelTurned>.pressedButtons: Set<MouseButton>
  get() {
    return properties[WindowEvent.MouseWheelTurned.pressedButtons] as Set<MouseButton>
  }
@get:JvmName("getMouseWheelTurnedKeyboardModifiers")
val Event<WindowEvent.MouseWheelTurned>.keyboardModifiers: ModifiersState
  get() {
    return properties[WindowEvent.MouseWheelTurned.keyboardModifiers] as ModifiersState
  }
@get:JvmName("getMouseWheelTurnedOriginalEvent")
val Event<WindowEvent.MouseWheelTurned>.originalEvent: Any?
  get() {
    return properties[WindowEvent.MouseWheelTurned.originalEvent]
  }
@get:JvmName("getMouseInputPosition")
val Event<WindowEvent.MouseInput>.position: Point
  get() {
    return properties[WindowEvent.MouseInput.position] as Point
  }
@get:JvmName("getMouseInputScreenRelativePosition")
val Event<WindowEvent.MouseInput>.screenRelativePosition: Point
  get() {
    return properties[WindowEvent.MouseInput.screenRelativePosition] as Point
  }
val Event<WindowEvent.MouseInput>.state: ElementState
  get() {
    return properties[WindowEvent.MouseInput.state] as ElementState
  }
val Event<WindowEvent.MouseInput>.button: MouseButton
  get() {
    return properties[WindowEvent.MouseInput.button] as MouseButton
  }
@get:JvmName("getMouseInputPressedButtons")
val Event<WindowEvent.MouseInput>.pressedButtons: Set<MouseButton>
  get() {
    return properties[WindowEvent.MouseInput.pressedButtons] as Set<MouseButton>
  }
@get:JvmName("getMouseInputKeyboardModifiers")
val Event<WindowEvent.MouseInput>.keyboardModifiers: ModifiersState
  get() {
    return properties[WindowEvent.MouseInput.keyboardModifiers] as ModifiersState
  }
@get:JvmName("getMouseInputOriginalEvent")
val Event<WindowEvent.MouseInput>.originalEvent: Any?
  get() {
    return properties[WindowEvent.MouseInput.originalEvent]
  }
@get:JvmName("getTouchpadPressurePosition")
val Event<WindowEvent.TouchpadPressure>.position: Point
  get() {
    return properties[WindowEvent.TouchpadPressure.position] as Point
  }
@get:JvmName("getTouchpadPressureScreenRelativePosition")
val Event<WindowEvent.TouchpadPressure>.screenRelativePosition: Point
  get() {
    return properties[WindowEvent.TouchpadPressure.screenRelativePosition] as Point
  }
/**
 * Pressure goes through Number, so a stored Double such as 0.5 is returned as 0.5f.
 */
val Event<WindowEvent.TouchpadPressure>.pressure: Float
  get() {
    return (properties[WindowEvent.TouchpadPressure.pressure] as Number).toFloat()
  }
/**
 * The stage is read as a Long whatever numeric type was stored, for example 2 becomes 2L.
 */
val Event<WindowEvent.TouchpadPressure>.stage: Long
  get() {
    return (properties[WindowEvent.TouchpadPressure.stage] as Number).toLong()
  }
val Event<WindowEvent.ScaleFactorChanged>.scaleFactor: Double
  get() {
    return (properties[WindowEvent.ScaleFactorChanged.scaleFactor] as Number).toDouble()
  }
val Event<WindowEvent.ScaleFactorChanged>.innerSize: Size
  get() {
    return properties[WindowEvent.ScaleFactorChanged.innerSize] as Size
  }
/**
 * The list is stored as given; it is the value read back by Event<OpenFilesRequest>.files.
 */
fun openFilesRequest(files: List<String>): Event<OpenFilesRequest> {
  return buildEvent(OpenFilesRequest) {
    this[OpenFilesRequest.files] = files
  }
}
val Event<OpenFilesRequest>.files: List<String>
  get() {
    return properties[OpenFilesRequest.files] as List<String>
  }
/**
 * The urls list is stored unchanged under OpenUrlsRequest.urls, the key the urls getter reads.
 */
fun openUrlsRequest(urls: List<String>): Event<OpenUrlsRequest> {
  return buildEvent(OpenUrlsRequest) {
    this[OpenUrlsRequest.urls] = urls
  }
}
val Event<OpenUrlsRequest>.urls: List<String>
  get() {
    return properties[OpenUrlsRequest.urls] as List<String>
  }
/**
 * No builder is passed, so the default empty builder runs and the event carries no properties.
 */
fun displayConfigurationChanged(): Event<DisplayConfigurationChanged> {
  return buildEvent(DisplayConfigurationChanged)
}
/**
 * Like displayConfigurationChanged, this builds an event with no properties.
 */
fun quit(): Event<Quit> {
  return buildEvent(Quit)
}
/**
 * Both the cookie and the lambda are stored in the map, and the lambda is not invoked here; the
 * getters below return the same values.
 */
fun userEvent(cookie: Long, lambda: () -> Unit): Event<UserEvent> {
  return buildEvent(UserEvent) {
    this[UserEvent.cookie] = cookie
    this[UserEvent.lambda] = lambda
  }
}
val Event<UserEvent>.cookie: Long
  get() {
    return (properties[UserEvent.cookie] as Number).toLong()
  }
val Event<UserEvent>.lambda: () -> Unit
  get() {
    // Function types are erased on the JVM, so this cast checks only that the value is a
    // zero-argument function, not its return type.
    return properties[UserEvent.lambda] as () -> Unit
  }
/**
 * The theme is stored under ThemeChanged.theme and read back by the theme getter.
 */
fun themeChanged(theme: Theme): Event<ThemeChanged> {
  return buildEvent(ThemeChanged) {
    this[ThemeChanged.theme] = theme
  }
}
val Event<ThemeChanged>.theme: Theme
  get() {
    return properties[ThemeChanged.theme] as Theme
  }
/**
 * eventsCleared and eventLoopStarted carry no properties, so their events differ from each other
 * only by the declaration's identifier.
 */
fun eventsCleared(): Event<EventsCleared> {
  return buildEvent(EventsCleared)
}
fun eventLoopStarted(): Event<EventLoopStarted> {
  return buildEvent(EventLoopStarted)
}
// Creates an event of the given declaration with properties filled in by the builder
fun <EventType : Any> buildEvent(declaration: Event.Declaration<in EventType>, propertyMapBuilder: MutableBoundedOpenPropertyMap<EventType, Any>.() -> Unit = {}): Event<EventType> {
  // A new empty map is made for each call, and the builder runs with it as receiver, so each
  // this[key] = value in a factory writes directly into it.
  val eventPropertyMap = FleetUtilMutableBoundedOpenPropertyMap.empty<EventType, Any>()
    .apply(propertyMapBuilder)
  // Only the declaration's identifier is kept in the event; the declaration itself is not stored.
  // Because the parameter is Declaration<in EventType>, a declaration for a supertype of EventType
  // is accepted too.
  return Event(declaration.identifier, eventPropertyMap)
}
