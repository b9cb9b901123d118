/*
 * Declares named, typed commands for text input, each a TextInputOperations.Command built from a
 * fixed string; the two type arguments of every command fix which value types go with that name.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.TextInputOperations
import java.text.AttributedCharacterIterator
import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.InputMethodEvent
import elnovia.windowManagement.api.Point

object TextInputOperationsCommands {
    /**
     * This command and the next use the same two types in swapped order, a nullable Long with a
     * Point.
     */
    val getTextLocation: TextInputOperations.Command<Long?, Point> = TextInputOperations.Command("GetTextLocation")
    val getLocationOffset: TextInputOperations.Command<Point, Long?> = TextInputOperations.Command("GetLocationOffset")
    val getInsertPositionOffset: TextInputOperations.Command<Unit, Int> = TextInputOperations.Command("GetInsertPositionOffset")

    val getCommittedText: TextInputOperations.Command<Pair<LongRange, Array<AttributedCharacterIterator.Attribute>?>, AttributedCharacterIterator> = TextInputOperations.Command("GetCommittedText")
    val getCommittedTextLength: TextInputOperations.Command<Unit, Int> = TextInputOperations.Command("GetCommittedTextLength")

    val cancelLatestCommittedText: TextInputOperations.Command<Array<AttributedCharacterIterator.Attribute>, AttributedCharacterIterator?> = TextInputOperations.Command("CancelLatestCommittedText")

    val getSelectedText: TextInputOperations.Command<Array<AttributedCharacterIterator.Attribute>?, AttributedCharacterIterator?> = TextInputOperations.Command("GetSelectedText")
    /**
     * The out projection lets an Event whose type argument is any subtype of InputMethodEvent
     * match this command.
     */
    val handleEvent: TextInputOperations.Command<Event<out InputMethodEvent>, Unit> = TextInputOperations.Command("HandleEvent")
}
