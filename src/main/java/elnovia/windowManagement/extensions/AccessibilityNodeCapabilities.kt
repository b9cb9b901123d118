/*
 * Declares two text capabilities an AccessibilityNode can expose: SelectableText for reading text,
 * caret and selection, and EditableText for changing text. Each interface lists what an
 * implementation supplies. Its companion is the declaration object that names the capability and
 * is the key under which Accessibility.kt finds the implementation in a node's properties. Each
 * companion also names one key per member: read-only property keys for values and command keys for
 * methods.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.AccessibilityNode
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.api.TextSegmentGranularity

import org.jetbrains.skia.Rect

public object AccessibilityNodeCapabilities {
    public interface SelectableText : AccessibilityNode.Capability<SelectableText> {
        public val textLength: Long
        public val caretPosition: Long
        public val selectionRange: LongRange
        public val selectedText: String

        /**
         * The nullable results let an implementation report that no offset or bounds exist for the
         * given input.
         */
        public fun getOffsetAtPoint(point: Point): Long?
        public fun getCharacterBounds(textOffset: Long): Rect?
        public fun getTextRange(textOffsetRange: LongRange): String
        /**
         * Each of the three segment getters receives its offset and granularity as one Pair, with
         * the offset first.
         */
        public fun getAtOffset(offsetToKind: Pair<Long, TextSegmentGranularity>): String
        public fun getAfterOffset(offsetToKind: Pair<Long, TextSegmentGranularity>): String
        public fun getBeforeOffset(offsetToKind: Pair<Long, TextSegmentGranularity>): String

        /**
         * The declaration name SelectableText identifies the capability. TextLength through
         * SelectedText match the four properties above, and the six command keys match the six
         * methods.
         */
        public companion object : AccessibilityNode.Capability.Declaration<SelectableText>("SelectableText") {
            public val TextLength: AccessibilityNode.Capability.ReadonlyPropertyKey = AccessibilityNode.Capability.ReadonlyPropertyKey("TextLength")
            public val CaretPosition: AccessibilityNode.Capability.ReadonlyPropertyKey = AccessibilityNode.Capability.ReadonlyPropertyKey("CaretPosition")
            public val SelectionRange: AccessibilityNode.Capability.ReadonlyPropertyKey = AccessibilityNode.Capability.ReadonlyPropertyKey("SelectionRange")
            public val SelectedText: AccessibilityNode.Capability.ReadonlyPropertyKey = AccessibilityNode.Capability.ReadonlyPropertyKey("SelectedText")
            public val GetOffsetAtPoint: AccessibilityNode.Capability.Command = AccessibilityNode.Capability.Command("GetOffsetAtPoint")
            public val GetCharacterBounds: AccessibilityNode.Capability.Command = AccessibilityNode.Capability.Command("GetCharacterBounds")
            public val GetTextRange: AccessibilityNode.Capability.Command = AccessibilityNode.Capability.Command("GetTextRange")
            public val GetAtOffset: AccessibilityNode.Capability.Command = AccessibilityNode.Capability.Command("GetAtOffset")
            public val GetAfterOffset: AccessibilityNode.Capability.Command = AccessibilityNode.Capability.Command("GetAfterOffset")
            public val GetBeforeOffset: AccessibilityNode.Capability.Command = AccessibilityNode.Capability.Command("GetBeforeOffset")
        }
    }

    /**
     * Mutating counterpart of SelectableText. Every method returns Unit, so a caller gets no
     * result back from a command.
     */
    public interface EditableText : AccessibilityNode.Capability<EditableText> {
        public fun setText(text: String)
        /**
         * Pair parameters put the offset or range first and the text second, as in
         * insertTextAtOffset(5L to "abc").
         */
        public fun insertTextAtOffset(offsetToText: Pair<Long, String>)
        public fun delete(offsetRange: LongRange)
        public fun cut(offsetRange: LongRange)
        public fun paste(textOffset: Long)
        public fun replaceText(offsetRangeToText: Pair<LongRange, String>)
        public fun selectRange(offsetRange: LongRange)

        /**
         * Declared under the name EditableText. Each of the seven commands matches one method
         * above, and there are no read-only property keys.
         */
        public companion object : AccessibilityNode.Capability.Declaration<EditableText>("EditableText") {
            public val SetText: AccessibilityNode.Capability.Command = AccessibilityNode.Capability.Command("SetText")
            public val InsertTextAtOffset: AccessibilityNode.Capability.Command = AccessibilityNode.Capability.Command("InsertTextAtOffset")
            public val Delete: AccessibilityNode.Capability.Command = AccessibilityNode.Capability.Command("Delete")
            public val Cut: AccessibilityNode.Capability.Command = AccessibilityNode.Capability.Command("Cut")
            public val Paste: AccessibilityNode.Capability.Command = AccessibilityNode.Capability.Command("Paste")
            public val ReplaceText: AccessibilityNode.Capability.Command = AccessibilityNode.Capability.Command("ReplaceText")
            public val SelectRange: AccessibilityNode.Capability.Command = AccessibilityNode.Capability.Command("SelectRange")
        }
    }
}
