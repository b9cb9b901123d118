package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.InputMethodEvent

/**
 * The identifier comes from InputMethodEvent.subtypeIdentifier, not a plain Event.Identifier,
 * while parent stays null.
 */
public object CursorMovedInputMethodEvent :
    Event.Declaration<CursorMovedInputMethodEvent>(InputMethodEvent.subtypeIdentifier("CursorMoved"), parent = null),
    InputMethodEvent {
    public val InsertionOffset: Event.PropertyKey<Int> = Event.PropertyKey("InsertionOffset")
    public val VisiblePosition: Event.PropertyKey<Boolean> = Event.PropertyKey("VisiblePosition")
}
