/*
 * Declares a "TextChanged" input method event carrying composed and committed text.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.InputMethodEvent

/**
 * Identifier is derived through InputMethodEvent's subtype naming.
 */
object TextChangedInputMethodEvent : Event.Declaration<TextChangedInputMethodEvent>(InputMethodEvent.subtypeIdentifier("TextChanged")), InputMethodEvent {
  val composedText = Event.PropertyKey<String>("ComposedText")
  val committedText = Event.PropertyKey<String>("CommittedText")
}
