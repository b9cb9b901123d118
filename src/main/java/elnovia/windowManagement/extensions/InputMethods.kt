/*
 * Wraps TextInputOperations in typed calls and builds and reads two kinds of input method events.
 * Each call hands execute a command from TextInputOperationsCommands plus exactly one argument,
 * passing Unit when the call takes no input. The event builders store each value under a property
 * key of the event type, and the matching getters read it back from properties.
 */
package elnovia.windowManagement.extensions

import java.text.AttributedCharacterIterator

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.InputMethodEvent
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.api.PropertyPresence
import elnovia.windowManagement.api.TextInputOperations

fun TextInputOperations.getTextLocation(offset: Long?): Point =
  execute(TextInputOperationsCommands.getTextLocation, offset)

fun TextInputOperations.getLocationOffset(point: Point): Long? =
  execute(TextInputOperationsCommands.getLocationOffset, point)

fun TextInputOperations.getInsertPositionOffset(): Long =
  execute(TextInputOperationsCommands.getInsertPositionOffset, Unit).toLong()

/**
 * The range and the attribute filter travel together as one Pair, because execute receives a
 * single argument after the command.
 */
fun TextInputOperations.getCommittedText(textOffsetRange: LongRange, attributes: Array<AttributedCharacterIterator.Attribute>?): AttributedCharacterIterator =
  execute(TextInputOperationsCommands.getCommittedText, textOffsetRange to attributes)

fun TextInputOperations.getCommittedTextLength(): Long =
  execute(TextInputOperationsCommands.getCommittedTextLength, Unit).toLong()

fun TextInputOperations.cancelLatestCommittedText(attributes: Array<AttributedCharacterIterator.Attribute>): AttributedCharacterIterator? =
  execute(TextInputOperationsCommands.cancelLatestCommittedText, attributes)

fun TextInputOperations.getSelectedText(attributes: Array<AttributedCharacterIterator.Attribute>?): AttributedCharacterIterator? =
  execute(TextInputOperationsCommands.getSelectedText, attributes)

fun TextInputOperations.handleEvent(event: Event<out InputMethodEvent>): Unit =
  execute(TextInputOperationsCommands.handleEvent, event)

fun InputMethodEvent.Companion.textChanged(committedText: String, composedText: String): Event<TextChangedInputMethodEvent> =
  buildEvent(TextChangedInputMethodEvent) {
    set(TextChangedInputMethodEvent.committedText, committedText)
    set(TextChangedInputMethodEvent.composedText, composedText)
  }

/**
 * Both getters use !!, so reading an event that lacks either property throws NullPointerException.
 */
val Event<TextChangedInputMethodEvent>.committedText: String
  get() = properties[TextChangedInputMethodEvent.committedText]!!
val Event<TextChangedInputMethodEvent>.composedText: String
  get() = properties[TextChangedInputMethodEvent.composedText]!!

val InputMethodEvent.Companion.TextChanged: TextChangedInputMethodEvent get() = TextChangedInputMethodEvent

fun InputMethodEvent.Companion.cursorMoved(insertionOffset: Long, visiblePosition: Long?): Event<CursorMovedInputMethodEvent> =
  buildEvent(CursorMovedInputMethodEvent) {
    set(CursorMovedInputMethodEvent.insertionOffset, insertionOffset)
    // an absent visible position is stored as an explicit "not present" marker
    set(CursorMovedInputMethodEvent.visiblePosition, PropertyPresence.ofNullable(visiblePosition))
  }

val Event<CursorMovedInputMethodEvent>.insertionOffset: Long
  get() = properties[CursorMovedInputMethodEvent.insertionOffset]!!
/**
 * The !! checks that the marker itself was stored. getOrNull then unwraps it, so a null
 * visiblePosition passed to cursorMoved reads back as null.
 */
val Event<CursorMovedInputMethodEvent>.visiblePosition: Long?
  get() {
    return properties[CursorMovedInputMethodEvent.visiblePosition]!!.getOrNull()
  }

val InputMethodEvent.Companion.CursorMoved: CursorMovedInputMethodEvent
  get() = CursorMovedInputMethodEvent
