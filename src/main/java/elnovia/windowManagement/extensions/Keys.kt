package elnovia.windowManagement.extensions

import fleet.util.lowercaseLocaleAgnostic

import elnovia.windowManagement.api.Key

fun Key.Companion.values(): Collection<Key> =
  allKeys.values

/**
 * Lookup ignores case, and an unknown identifier throws IllegalArgumentException instead of
 * returning null.
 */
fun Key.Companion.valueOf(identifier: String): Key =
  requireNotNull(allKeys[normalizeIdentifier(identifier)]) {
    "Unknown key identifier: $identifier"
  }

val Key.isModifierKey: Boolean get() = classifications.contains(Keys.Classifications.modifier)
val Key.isCharacterKey: Boolean get() = classifications.contains(Keys.Classifications.character)
val Key.isLetterKey: Boolean get() = classifications.contains(Keys.Classifications.letter)
val Key.isDigitKey: Boolean get() = classifications.contains(Keys.Classifications.digit)
val Key.isFunctionKey: Boolean get() = classifications.contains(Keys.Classifications.function)
val Key.isWhitespaceKey: Boolean get() = classifications.contains(Keys.Classifications.whitespace)
val Key.isNavigationKey: Boolean get() = classifications.contains(Keys.Classifications.navigation)
val Key.isArrowKey: Boolean get() = classifications.contains(Keys.Classifications.arrow)
val Key.isMediaKey: Boolean get() = classifications.contains(Keys.Classifications.media)

private val allKeys = mutableMapOf<String, Key>()

internal fun key(identifier: String, classifications: Set<Key.Classification> = emptySet()): Key {
  val normalizedIdentifier = normalizeIdentifier(identifier)
  // The Key keeps the caller's spelling, and only the map key is lowercased.
  val key = Key(identifier, classifications)
  // The check uses the lowercased identifier, so defining "Enter" after "enter" throws
  // IllegalArgumentException and leaves the registry unchanged.
  require(!allKeys.containsKey(normalizedIdentifier)) {
    "Attempt to redefine key with identifier \"${identifier}\" (case-insensitive)"
  }
  allKeys[normalizedIdentifier] = key
  return key
}

/**
 * Lowercasing without a locale keeps map keys the same whatever the default locale is.
 */
private fun normalizeIdentifier(identifier: String): String =
  identifier.lowercaseLocaleAgnostic()
