/*
 * Registers the keys declared in the Keys object in a map keyed by a case-insensitive form of each
 * identifier, and gives every key boolean tests for its classifications. Each Keys property
 * initializer calls key(), which records the key in allKeys. The Keys object is only initialized
 * when first accessed, so the lookups values() and valueOf() go through registeredKeys(), which
 * touches Keys before reading the map. Classifications are Key.Classification values attached per
 * key, and the is...Key properties only test set membership, so one key may pass several tests.
 */
package elnovia.windowManagement.extensions

import fleet.util.lowercaseLocaleAgnostic

import elnovia.windowManagement.api.Key

/**
 * Returns the values view of the registry, which mutableMapOf backs with a LinkedHashMap, so keys
 * iterate in registration order. For the keys declared in Keys that is declaration order, with
 * Digit0 first and Unknown last.
 */
fun Key.Companion.values(): Collection<Key> =
  registeredKeys().values

/**
 * Lookup ignores case: "space", "SPACE" and "Space" all normalize to the same entry and return
 * Keys.Space. An unknown identifier makes requireNotNull throw IllegalArgumentException, and the
 * message carries the caller's original spelling.
 */
fun Key.Companion.valueOf(identifier: String): Key =
  requireNotNull(registeredKeys()[normalizeIdentifier(identifier)]) {
    "Unknown key identifier: $identifier"
  }

/**
 * Each of these tests only the key's own classification set, and a key can pass several. For
 * example, Keys.Left is both an arrow and a navigation key, while keys registered with no set,
 * such as Backspace, pass none.
 */
val Key.isModifierKey: Boolean get() = classifications.contains(Keys.Classifications.Modifier)
val Key.isCharacterKey: Boolean get() = classifications.contains(Keys.Classifications.Character)
val Key.isLetterKey: Boolean get() = classifications.contains(Keys.Classifications.Letter)
val Key.isDigitKey: Boolean get() = classifications.contains(Keys.Classifications.Digit)
val Key.isFunctionKey: Boolean get() = classifications.contains(Keys.Classifications.Function)
val Key.isWhitespaceKey: Boolean get() = classifications.contains(Keys.Classifications.Whitespace)
val Key.isNavigationKey: Boolean get() = classifications.contains(Keys.Classifications.Navigation)
val Key.isArrowKey: Boolean get() = classifications.contains(Keys.Classifications.Arrow)
val Key.isMediaKey: Boolean get() = classifications.contains(Keys.Classifications.Media)

/**
 * Maps each normalized identifier to its key and is filled by key(). Nothing here removes entries,
 * so an identifier stays taken once it is registered.
 */
private val allKeys = mutableMapOf<String, Key>()

/**
 * The keys of [Keys] are registered when that object is first touched, so lookups touch it first.
 */
private fun registeredKeys(): Map<String, Key> = Keys.let { allKeys }

/**
 * Registers and returns a new key. The Key keeps the identifier exactly as given, while the
 * registry uses its normalized form. Classifications default to an empty set, which makes every
 * is...Key test false for that key.
 */
internal fun key(identifier: String, classifications: Set<Key.Classification> = emptySet()): Key {
  // Normalizing first means the duplicate check and the write below use the same map key.
  val normalizedIdentifier = normalizeIdentifier(identifier)
  val key = Key(identifier, classifications)
  // Duplicates are rejected case-insensitively, so registering "space" after "Space" throws
  // IllegalArgumentException. Inside the Keys initializer such a failure aborts initialization of
  // the whole object, and on the JVM any later access to Keys then fails as well.
  require(!allKeys.containsKey(normalizedIdentifier)) {
    "Attempt to redefine key with identifier \"${identifier}\" (case-insensitive)"
  }
  // The check above runs before this write, so an existing entry is never overwritten.
  allKeys[normalizedIdentifier] = key
  return key
}

/**
 * This is the one place identifiers are normalized, and both key() and valueOf() call it, so
 * registration and lookup agree on case folding. Changing it changes which spellings collide.
 */
private fun normalizeIdentifier(identifier: String): String =
  identifier.lowercaseLocaleAgnostic()

/**
 * Declares the built-in keys. Each property initializer runs key() in textual order when Keys is
 * first accessed, so the order here becomes the registry's order. Every identifier must be unique,
 * ignoring case.
 */
object Keys {
  // These classification values are shared by the declarations below; the is...Key properties look
  // them up in each key's set through Set.contains.
  object Classifications {
    val Modifier = Key.Classification("Modifier")
    val Character = Key.Classification("Character")
    val Letter = Key.Classification("Letter")
    val Digit = Key.Classification("Digit")
    val Function = Key.Classification("Function")
    val Whitespace = Key.Classification("Whitespace")
    val Navigation = Key.Classification("Navigation")
    val Arrow = Key.Classification("Arrow")
    val Media = Key.Classification("Media")
  }
  
  // Top-row digits are both Character and Digit. The numpad digits further down carry the same
  // pair, so isDigitKey alone cannot tell the two rows apart.
  val Digit0 = key("Digit0", setOf(Classifications.Character, Classifications.Digit))
  val Digit1 = key("Digit1", setOf(Classifications.Character, Classifications.Digit))
  val Digit2 = key("Digit2", setOf(Classifications.Character, Classifications.Digit))
  val Digit3 = key("Digit3", setOf(Classifications.Character, Classifications.Digit))
  val Digit4 = key("Digit4", setOf(Classifications.Character, Classifications.Digit))
  val Digit5 = key("Digit5", setOf(Classifications.Character, Classifications.Digit))
  val Digit6 = key("Digit6", setOf(Classifications.Character, Classifications.Digit))
  val Digit7 = key("Digit7", setOf(Classifications.Character, Classifications.Digit))
  val Digit8 = key("Digit8", setOf(Classifications.Character, Classifications.Digit))
  val Digit9 = key("Digit9", setOf(Classifications.Character, Classifications.Digit))
  
  // Letters A to Z are Character and Letter keys. Because lookup ignores case, valueOf("a") also
  // resolves to A.
  val A = key("A", setOf(Classifications.Character, Classifications.Letter))
  val B = key("B", setOf(Classifications.Character, Classifications.Letter))
  val C = key("C", setOf(Classifications.Character, Classifications.Letter))
  val D = key("D", setOf(Classifications.Character, Classifications.Letter))
  val E = key("E", setOf(Classifications.Character, Classifications.Letter))
  val F = key("F", setOf(Classifications.Character, Classifications.Letter))
  val G = key("G", setOf(Classifications.Character, Classifications.Letter))
  val H = key("H", setOf(Classifications.Character, Classifications.Letter))
  val I = key("I", setOf(Classifications.Character, Classifications.Letter))
  val J = key("J", setOf(Classifications.Character, Classifications.Letter))
  val K = key("K", setOf(Classifications.Character, Classifications.Letter))
  val L = key("L", setOf(Classifications.Character, Classifications.Letter))
  val M = key("M", setOf(Classifications.Character, Classifications.Letter))
  val N = key("N", setOf(Classifications.Character, Classifications.Letter))
  val O = key("O", setOf(Classifications.Character, Classifications.Letter))
  val P = key("P", setOf(Classifications.Character, Classifications.Letter))
  val Q = key("Q", setOf(Classifications.Character, Classifications.Letter))
  val R = key("R", setOf(Classifications.Character, Classifications.Letter))
  val S = key("S", setOf(Classifications.Character, Classifications.Letter))
  val T = key("T", setOf(Classifications.Character, Classifications.Letter))
  val U = key("U", setOf(Classifications.Character, Classifications.Letter))
  val V = key("V", setOf(Classifications.Character, Classifications.Letter))
  val W = key("W", setOf(Classifications.Character, Classifications.Letter))
  val X = key("X", setOf(Classifications.Character, Classifications.Letter))
  val Y = key("Y", setOf(Classifications.Character, Classifications.Letter))
  val Z = key("Z", setOf(Classifications.Character, Classifications.Letter))
  
  // Space is classed only as Whitespace, so isCharacterKey is false for it. The punctuation keys
  // that follow are Character only.
  val Space = key("Space", setOf(Classifications.Whitespace))
  val Apostrophe = key("Apostrophe", setOf(Classifications.Character))
  val Backslash = key("Backslash", setOf(Classifications.Character))
  val Comma = key("Comma", setOf(Classifications.Character))
  val EqualsSign = key("EqualsSign", setOf(Classifications.Character))
  val GraveAccent = key("GraveAccent", setOf(Classifications.Character))
  val LeftBracket = key("LeftBracket", setOf(Classifications.Character))
  val Minus = key("Minus", setOf(Classifications.Character))
  val Period = key("Period", setOf(Classifications.Character))
  val RightBracket = key("RightBracket", setOf(Classifications.Character))
  val Semicolon = key("Semicolon", setOf(Classifications.Character))
  val Slash = key("Slash", setOf(Classifications.Character))
  // Keys created without a set, like Backspace, Escape and CapsLock, have no classification, so
  // isCharacterKey and isWhitespaceKey are both false for them. Return and Tab, by contrast, count
  // as Whitespace.
  val Backspace = key("Backspace")
  val Return = key("Return", setOf(Classifications.Whitespace))
  val Escape = key("Escape")
  val Tab = key("Tab", setOf(Classifications.Whitespace))
  val CapsLock = key("CapsLock")
  
  // F1 through F24 are Function keys and nothing else, so isCharacterKey is false for them.
  val F1 = key("F1", setOf(Classifications.Function))
  val F2 = key("F2", setOf(Classifications.Function))
  val F3 = key("F3", setOf(Classifications.Function))
  val F4 = key("F4", setOf(Classifications.Function))
  val F5 = key("F5", setOf(Classifications.Function))
  val F6 = key("F6", setOf(Classifications.Function))
  val F7 = key("F7", setOf(Classifications.Function))
  val F8 = key("F8", setOf(Classifications.Function))
  val F9 = key("F9", setOf(Classifications.Function))
  val F10 = key("F10", setOf(Classifications.Function))
  val F11 = key("F11", setOf(Classifications.Function))
  val F12 = key("F12", setOf(Classifications.Function))
  val F13 = key("F13", setOf(Classifications.Function))
  val F14 = key("F14", setOf(Classifications.Function))
  val F15 = key("F15", setOf(Classifications.Function))
  val F16 = key("F16", setOf(Classifications.Function))
  val F17 = key("F17", setOf(Classifications.Function))
  val F18 = key("F18", setOf(Classifications.Function))
  val F19 = key("F19", setOf(Classifications.Function))
  val F20 = key("F20", setOf(Classifications.Function))
  val F21 = key("F21", setOf(Classifications.Function))
  val F22 = key("F22", setOf(Classifications.Function))
  val F23 = key("F23", setOf(Classifications.Function))
  val F24 = key("F24", setOf(Classifications.Function))
  
  // PrintScreen, ScrollLock, Pause, Insert and Delete carry no classification. Home, End, PageDown
  // and PageUp are Navigation only.
  val PrintScreen = key("PrintScreen")
  val ScrollLock = key("ScrollLock")
  val Pause = key("Pause")
  val Insert = key("Insert")
  val Delete = key("Delete")
  val Home = key("Home", setOf(Classifications.Navigation))
  val End = key("End", setOf(Classifications.Navigation))
  val PageDown = key("PageDown", setOf(Classifications.Navigation))
  val PageUp = key("PageUp", setOf(Classifications.Navigation))
  
  // Arrow keys carry two classifications, so they satisfy both isArrowKey and isNavigationKey.
  // Home or PageUp satisfy only isNavigationKey.
  val Left = key("Left", setOf(Classifications.Arrow, Classifications.Navigation))
  val Up = key("Up", setOf(Classifications.Arrow, Classifications.Navigation))
  val Right = key("Right", setOf(Classifications.Arrow, Classifications.Navigation))
  val Down = key("Down", setOf(Classifications.Arrow, Classifications.Navigation))
  
  // These six are the only keys classed Modifier. Menu and NumLock, right after them, are
  // registered with no classification.
  val Alt = key("Alt", setOf(Classifications.Modifier))
  val AltGraph = key("AltGraph", setOf(Classifications.Modifier))
  val Command = key("Command", setOf(Classifications.Modifier))
  val Control = key("Control", setOf(Classifications.Modifier))
  val Shift = key("Shift", setOf(Classifications.Modifier))
  val Windows = key("Windows", setOf(Classifications.Modifier))
  val Menu = key("Menu")
  val NumLock = key("NumLock")
  
  // Numpad digits repeat the Character and Digit pair of Digit0 to Digit9, but they have their own
  // identifiers, so they are separate keys in the registry.
  val Numpad0 = key("Numpad0", setOf(Classifications.Character, Classifications.Digit))
  val Numpad1 = key("Numpad1", setOf(Classifications.Character, Classifications.Digit))
  val Numpad2 = key("Numpad2", setOf(Classifications.Character, Classifications.Digit))
  val Numpad3 = key("Numpad3", setOf(Classifications.Character, Classifications.Digit))
  val Numpad4 = key("Numpad4", setOf(Classifications.Character, Classifications.Digit))
  val Numpad5 = key("Numpad5", setOf(Classifications.Character, Classifications.Digit))
  val Numpad6 = key("Numpad6", setOf(Classifications.Character, Classifications.Digit))
  val Numpad7 = key("Numpad7", setOf(Classifications.Character, Classifications.Digit))
  val Numpad8 = key("Numpad8", setOf(Classifications.Character, Classifications.Digit))
  val Numpad9 = key("Numpad9", setOf(Classifications.Character, Classifications.Digit))
  
  // Numpad operators are Character keys. NumpadEnter, like Return, is Whitespace instead.
  val NumpadAdd = key("NumpadAdd", setOf(Classifications.Character))
  val NumpadDecimal = key("NumpadDecimal", setOf(Classifications.Character))
  val NumpadDivide = key("NumpadDivide", setOf(Classifications.Character))
  val NumpadSeparator = key("NumpadSeparator", setOf(Classifications.Character))
  val NumpadEnter = key("NumpadEnter", setOf(Classifications.Whitespace))
  val NumpadEqualsSign = key("NumpadEqualsSign", setOf(Classifications.Character))
  val NumpadMultiply = key("NumpadMultiply", setOf(Classifications.Character))
  val NumpadSubtract = key("NumpadSubtract", setOf(Classifications.Character))
  
  // Compose, and Copy, Paste and Cut below, are registered without classifications.
  val Compose = key("Compose")
  
  // NavigateForward and NavigateBackward are Navigation only, not Arrow, so isArrowKey is false
  // for them.
  val NavigateForward = key("NavigateForward", setOf(Classifications.Navigation))
  val NavigateBackward = key("NavigateBackward", setOf(Classifications.Navigation))
  
  val Copy = key("Copy")
  val Paste = key("Paste")
  val Cut = key("Cut")
  
  // The browser and launcher keys in this block, including Calculator and Mail, are all classed
  // Navigation.
  val BrowserBack = key("BrowserBack", setOf(Classifications.Navigation))
  val BrowserFavorites = key("BrowserFavorites", setOf(Classifications.Navigation))
  val BrowserForward = key("BrowserForward", setOf(Classifications.Navigation))
  val BrowserHome = key("BrowserHome", setOf(Classifications.Navigation))
  val BrowserRefresh = key("BrowserRefresh", setOf(Classifications.Navigation))
  val BrowserSearch = key("BrowserSearch", setOf(Classifications.Navigation))
  val BrowserStop = key("BrowserStop", setOf(Classifications.Navigation))
  val Calculator = key("Calculator", setOf(Classifications.Navigation))
  val Mail = key("Mail", setOf(Classifications.Navigation))
  
  // Media keys carry only the Media classification, so volume and track keys fail isCharacterKey
  // and isNavigationKey.
  val MediaSelect = key("MediaSelect", setOf(Classifications.Media))
  val MediaStop = key("MediaStop", setOf(Classifications.Media))
  val Mute = key("Mute", setOf(Classifications.Media))
  // MyComputer sits among the media keys but is classed Navigation, not Media, so isMediaKey is
  // false for it.
  val MyComputer = key("MyComputer", setOf(Classifications.Navigation))
  val NextTrack = key("NextTrack", setOf(Classifications.Media))
  val PlayPause = key("PlayPause", setOf(Classifications.Media))
  val PrevTrack = key("PrevTrack", setOf(Classifications.Media))
  val Stop = key("Stop", setOf(Classifications.Media))
  val VolumeDown = key("VolumeDown", setOf(Classifications.Media))
  val VolumeUp = key("VolumeUp", setOf(Classifications.Media))
  
  // Power, Sleep and Wake have no classification.
  val Power = key("Power")
  val Sleep = key("Sleep")
  val Wake = key("Wake")
  
  // Accented and extra letters are Character and Letter keys like A to Z. Each is its own registry
  // entry, so AAcute and A are distinct keys with separate identifiers.
  val AAcute = key("AAcute", setOf(Classifications.Character, Classifications.Letter))
  val ABreve = key("ABreve", setOf(Classifications.Character, Classifications.Letter))
  val ACircumflex = key("ACircumflex", setOf(Classifications.Character, Classifications.Letter))
  val Ae = key("Ae", setOf(Classifications.Character, Classifications.Letter))
  val AGrave = key("AGrave", setOf(Classifications.Character, Classifications.Letter))
  val AOgonek = key("AOgonek", setOf(Classifications.Character, Classifications.Letter))
  val ARing = key("ARing", setOf(Classifications.Character, Classifications.Letter))
  val AUmlaut = key("AUmlaut", setOf(Classifications.Character, Classifications.Letter))
  val CAcute = key("CAcute", setOf(Classifications.Character, Classifications.Letter))
  val CCaron = key("CCaron", setOf(Classifications.Character, Classifications.Letter))
  val CCedilla = key("CCedilla", setOf(Classifications.Character, Classifications.Letter))
  val DStroke = key("DStroke", setOf(Classifications.Character, Classifications.Letter))
  val EAcute = key("EAcute", setOf(Classifications.Character, Classifications.Letter))
  val ECaron = key("ECaron", setOf(Classifications.Character, Classifications.Letter))
  val ECircumflex = key("ECircumflex", setOf(Classifications.Character, Classifications.Letter))
  val EDiaeresis = key("EDiaeresis", setOf(Classifications.Character, Classifications.Letter))
  val EDot = key("EDot", setOf(Classifications.Character, Classifications.Letter))
  val EGrave = key("EGrave", setOf(Classifications.Character, Classifications.Letter))
  val Eng = key("Eng", setOf(Classifications.Character, Classifications.Letter))
  val EOgonek = key("EOgonek", setOf(Classifications.Character, Classifications.Letter))
  val Eth = key("Eth", setOf(Classifications.Character, Classifications.Letter))
  val GBreve = key("GBreve", setOf(Classifications.Character, Classifications.Letter))
  val GDot = key("GDot", setOf(Classifications.Character, Classifications.Letter))
  val HStroke = key("HStroke", setOf(Classifications.Character, Classifications.Letter))
  val IAcute = key("IAcute", setOf(Classifications.Character, Classifications.Letter))
  val ICircumflex = key("ICircumflex", setOf(Classifications.Character, Classifications.Letter))
  val IDotless = key("IDotless", setOf(Classifications.Character, Classifications.Letter))
  val IGrave = key("IGrave", setOf(Classifications.Character, Classifications.Letter))
  val IOgonek = key("IOgonek", setOf(Classifications.Character, Classifications.Letter))
  val LCaron = key("LCaron", setOf(Classifications.Character, Classifications.Letter))
  val LStroke = key("LStroke", setOf(Classifications.Character, Classifications.Letter))
  val NCaron = key("NCaron", setOf(Classifications.Character, Classifications.Letter))
  val NTilde = key("NTilde", setOf(Classifications.Character, Classifications.Letter))
  val OAcute = key("OAcute", setOf(Classifications.Character, Classifications.Letter))
  val OCircumflex = key("OCircumflex", setOf(Classifications.Character, Classifications.Letter))
  val ODoubleAcute = key("ODoubleAcute", setOf(Classifications.Character, Classifications.Letter))
  val OGrave = key("OGrave", setOf(Classifications.Character, Classifications.Letter))
  val OHorn = key("OHorn", setOf(Classifications.Character, Classifications.Letter))
  val OUmlaut = key("OUmlaut", setOf(Classifications.Character, Classifications.Letter))
  val OStroke = key("OStroke", setOf(Classifications.Character, Classifications.Letter))
  val OTilde = key("OTilde", setOf(Classifications.Character, Classifications.Letter))
  val RCaron = key("RCaron", setOf(Classifications.Character, Classifications.Letter))
  val SCaron = key("SCaron", setOf(Classifications.Character, Classifications.Letter))
  val SCedilla = key("SCedilla", setOf(Classifications.Character, Classifications.Letter))
  val Schwa = key("Schwa", setOf(Classifications.Character, Classifications.Letter))
  val SComma = key("SComma", setOf(Classifications.Character, Classifications.Letter))
  val SharpS = key("SharpS", setOf(Classifications.Character, Classifications.Letter))
  val TCaron = key("TCaron", setOf(Classifications.Character, Classifications.Letter))
  val TComma = key("TComma", setOf(Classifications.Character, Classifications.Letter))
  val Thorn = key("Thorn", setOf(Classifications.Character, Classifications.Letter))
  val TStroke = key("TStroke", setOf(Classifications.Character, Classifications.Letter))
  val UAcute = key("UAcute", setOf(Classifications.Character, Classifications.Letter))
  val UCircumflex = key("UCircumflex", setOf(Classifications.Character, Classifications.Letter))
  val UDoubleAcute = key("UDoubleAcute", setOf(Classifications.Character, Classifications.Letter))
  val UGrave = key("UGrave", setOf(Classifications.Character, Classifications.Letter))
  val UHorn = key("UHorn", setOf(Classifications.Character, Classifications.Letter))
  val UMacron = key("UMacron", setOf(Classifications.Character, Classifications.Letter))
  val UOgonek = key("UOgonek", setOf(Classifications.Character, Classifications.Letter))
  val URing = key("URing", setOf(Classifications.Character, Classifications.Letter))
  val UUmlaut = key("UUmlaut", setOf(Classifications.Character, Classifications.Letter))
  val YAcute = key("YAcute", setOf(Classifications.Character, Classifications.Letter))
  val ZCaron = key("ZCaron", setOf(Classifications.Character, Classifications.Letter))
  val ZDot = key("ZDot", setOf(Classifications.Character, Classifications.Letter))
  
  // Symbols and standalone accent keys are Character only and never Letter, so isLetterKey is
  // false for them while isCharacterKey is true.
  val AcuteAccent = key("AcuteAccent", setOf(Classifications.Character))
  val Ampersand = key("Ampersand", setOf(Classifications.Character))
  val Asterisk = key("Asterisk", setOf(Classifications.Character))
  val At = key("At", setOf(Classifications.Character))
  val Breve = key("Breve", setOf(Classifications.Character))
  val Caron = key("Caron", setOf(Classifications.Character))
  val Cedilla = key("Cedilla", setOf(Classifications.Character))
  val CircumflexAccent = key("CircumflexAccent", setOf(Classifications.Character))
  val Colon = key("Colon", setOf(Classifications.Character))
  val Diaeresis = key("Diaeresis", setOf(Classifications.Character))
  val DollarSign = key("DollarSign", setOf(Classifications.Character))
  val DongSign = key("DongSign", setOf(Classifications.Character))
  val DotAbove = key("DotAbove", setOf(Classifications.Character))
  val DotBelow = key("DotBelow", setOf(Classifications.Character))
  val DoubleAcuteAccent = key("DoubleAcuteAccent", setOf(Classifications.Character))
  val ExclamationMark = key("ExclamationMark", setOf(Classifications.Character))
  val GreaterSign = key("GreaterSign", setOf(Classifications.Character))
  val HookAbove = key("HookAbove", setOf(Classifications.Character))
  val InvertedExclamationMark = key("InvertedExclamationMark", setOf(Classifications.Character))
  val InvertedQuestionMark = key("InvertedQuestionMark", setOf(Classifications.Character))
  val LeftBrace = key("LeftBrace", setOf(Classifications.Character))
  val LeftParenthesis = key("LeftParenthesis", setOf(Classifications.Character))
  val LessSign = key("LessSign", setOf(Classifications.Character))
  val LowQuotationMark = key("LowQuotationMark", setOf(Classifications.Character))
  val Macron = key("Macron", setOf(Classifications.Character))
  val MasculineOrdinalIndicator = key("MasculineOrdinalIndicator", setOf(Classifications.Character))
  val NumberSign = key("NumberSign", setOf(Classifications.Character))
  val Ogonek = key("Ogonek", setOf(Classifications.Character))
  val Plus = key("Plus", setOf(Classifications.Character))
  val PoundSign = key("PoundSign", setOf(Classifications.Character))
  val QuotationMark = key("QuotationMark", setOf(Classifications.Character))
  val Rafe = key("Rafe", setOf(Classifications.Character))
  val RightBrace = key("RightBrace", setOf(Classifications.Character))
  val RightParenthesis = key("RightParenthesis", setOf(Classifications.Character))
  val RingAbove = key("RingAbove", setOf(Classifications.Character))
  val SectionSign = key("SectionSign", setOf(Classifications.Character))
  val SuperscriptTwo = key("SuperscriptTwo", setOf(Classifications.Character))
  val Tilde = key("Tilde", setOf(Classifications.Character))
  val Underscore = key("Underscore", setOf(Classifications.Character))
  val VerticalLine = key("VerticalLine", setOf(Classifications.Character))
  
  // Convert, Kana, Kanji and NonConvert are registered without classifications.
  val Convert = key("Convert")
  val Kana = key("Kana")
  val Kanji = key("Kanji")
  val NonConvert = key("NonConvert")
  
  // Unknown is declared last, so it is the final key from Keys in values(). Like any other key, it
  // is reachable through valueOf("Unknown") and has no classification.
  val Unknown = key("Unknown")
}
