/*
 * Registers a fixed set of modifier keys in one shared map, keyed by lower-cased identifier, and
 * exposes each key as a companion extension property. The private builder both creates a key and
 * records it, so parse and values see exactly the keys declared here, and parse ignores case.
 */
package elnovia.windowManagement.extensions

import fleet.util.lowercaseLocaleAgnostic
import elnovia.windowManagement.api.ModifierKey

/**
 * This must stay declared above the keys below, because top-level initializers run in file order
 * and each modifierKey call writes into this map.
 */
private val allModifierKeys = mutableMapOf<String, ModifierKey>()

private val controlKey = modifierKey("ctrl")
private val altOptionKey = modifierKey("alt")
private val shiftKey = modifierKey("shift")
private val commandWinSuperKey = modifierKey("cmd")
private val altGrKey = modifierKey("altGr")
private val fnGlobeKey = modifierKey("fn")
private val metaKey = modifierKey("meta")
private val hyperKey = modifierKey("hyper")

public val ModifierKey.Companion.CONTROL: ModifierKey
    get() = controlKey

public val ModifierKey.Companion.ALT_OPTION: ModifierKey
    get() = altOptionKey

public val ModifierKey.Companion.SHIFT: ModifierKey
    get() = shiftKey

public val ModifierKey.Companion.COMMAND_WIN_SUPER: ModifierKey
    get() = commandWinSuperKey

public val ModifierKey.Companion.ALT_GR: ModifierKey
    get() = altGrKey

public val ModifierKey.Companion.FN_GLOBE: ModifierKey
    get() = fnGlobeKey

public val ModifierKey.Companion.META: ModifierKey
    get() = metaKey

public val ModifierKey.Companion.HYPER: ModifierKey
    get() = hyperKey

private fun modifierKey(identifier: String): ModifierKey {
    val normalizedIdentifier = identifier.normalizedIdentifier()
    // The key keeps the identifier as written, such as "altGr", while the map key is the
    // lower-cased form "altgr".
    val result = ModifierKey(identifier)
    // This rejects a second key whose identifier differs only in case, such as "ALT" after "alt".
    require(!allModifierKeys.contains(normalizedIdentifier)) {
        "Attempt to redefine modifier key with identifier \"$identifier\" (case-insensitive)"
    }
    allModifierKeys[normalizedIdentifier] = result
    return result
}

/**
 * The map comes from mutableMapOf, so the keys come back in declaration order, from ctrl through
 * hyper.
 */
public fun ModifierKey.Companion.values(): Collection<ModifierKey> =
    allModifierKeys.values

/**
 * An unknown identifier yields null, and "CTRL" is normalized to "ctrl" and returns CONTROL.
 */
public fun ModifierKey.Companion.parse(identifier: String): ModifierKey? =
    allModifierKeys[identifier.normalizedIdentifier()]

private fun String.normalizedIdentifier(): String =
    lowercaseLocaleAgnostic()
