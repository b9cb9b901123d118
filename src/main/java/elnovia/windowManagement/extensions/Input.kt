/*
 * Decides from a code point and the modifier state whether a key press will produce a typed
 * character, with different rules per operating system. It also decides whether a typed code point
 * is the Ctrl-produced control form of the key that was pressed.
 */
package elnovia.windowManagement.extensions

import fleet.util.os.Os

import elnovia.windowManagement.api.ModifierKey
import elnovia.windowManagement.api.ModifiersState

private const val ASCII_DELETE = 127
private const val ASCII_BACKSPACE = 8
private const val ASCII_QUESTION_MARK = 63
private const val ASCII_NULL = 0
private const val ASCII_SPACE = 32
private val ASCII_PRINTABLE_CHARACTERS = 32..126
/**
 * Keeps the low five bits. For example, 'c' (99) & 31 = 3, and 'C' (67) & 31 = 3 as well.
 */
private const val ASCII_CONTROL_CHARACTER_ALIAS_MASK = 0b00011111

/**
 * The branches are tested in order, and the first match wins.
 */
fun Int.willProduceTypingEvent(modifiersState: ModifiersState): Boolean {
    return when {
        // On macOS only Command suppresses typing, and the code point is not checked.
        Os.isMac() -> !modifiersState.has(ModifierKey.COMMAND_WIN_SUPER)

        else -> when {
            // Code points above 0xFFFF, such as emoji, throw here instead of returning.
            this < Char.MIN_VALUE.code || this > Char.MAX_VALUE.code -> throw IllegalArgumentException("Invalid Char code: $this")

            this.toChar().category == CharCategory.CONTROL -> true

            Os.isWindows() && this == ' '.code && modifiersState == ModifiersState.CONTROL_ONLY -> true

            // zero-width non-joiner, zero-width joiner and directional marks
            Os.isWindows() && this in 0x200c..0x200f -> true

            // Ctrl together with Alt counts as typing. This branch must stay above the next one,
            // which would otherwise return false.
            modifiersState.has(ModifierKey.CONTROL) && modifiersState.has(ModifierKey.ALT_OPTION) -> true

            modifiersState.has(ModifierKey.CONTROL) || modifiersState.has(ModifierKey.COMMAND_WIN_SUPER) || modifiersState.has(ModifierKey.ALT_OPTION) -> false

            else -> true
        }
    }
}

// TODO: verify how CTRL+H on MacOS behaves and consider generalising for MacOS
fun Int.isAlternateTypingCodePointFor(pressedCodePoint: Int, modifiersState: ModifiersState): Boolean {
    // Only the exact Ctrl-only state matches. Ctrl+Shift, for example, always gives false.
    return when (modifiersState) {
        // For example, Ctrl+Space gives NUL, Ctrl+'?' or Backspace gives DEL, and Ctrl+'c' (99)
        // gives 3.
        ModifiersState.CONTROL_ONLY ->
            (this == ASCII_DELETE && pressedCodePoint == ASCII_BACKSPACE)
                    || (this == ASCII_DELETE && pressedCodePoint == ASCII_QUESTION_MARK)
                    || (this == ASCII_NULL && pressedCodePoint == ASCII_SPACE)
                    || (pressedCodePoint in ASCII_PRINTABLE_CHARACTERS && this == (pressedCodePoint and ASCII_CONTROL_CHARACTER_ALIAS_MASK))

        else -> false
    }
}
