/*
 * Declares a singleton input method event whose identifier is the "CursorMoved" subtype of
 * InputMethodEvent, with no parent, and the property keys it carries.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.InputMethodEvent
import elnovia.windowManagement.api.PropertyPresence

public object CursorMovedInputMethodEvent :
    Event.Declaration<CursorMovedInputMethodEvent>(InputMethodEvent.subtypeIdentifier("CursorMoved"), parent = null),
    InputMethodEvent {
    public val insertionOffset: Event.PropertyKey<Long> = Event.PropertyKey("InsertionOffset")
    /**
     * The value is wrapped in PropertyPresence, unlike the plain Long insertion offset.
     */
    public val visiblePosition: Event.PropertyKey<PropertyPresence<Long>> = Event.PropertyKey("VisiblePosition")
}
