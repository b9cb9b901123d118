/*
 * Builds one ModifiersState for each modifier key, each holding a set with only that key, and
 * exposes them as companion extension properties of ModifiersState. Each state is created once,
 * when the file's top-level values initialize, and every getter returns that same instance.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.ModifierKey
import elnovia.windowManagement.api.ModifiersState

/**
 * The keys are read through the ModifierKey extension getters, so these states hold the same
 * instances that are registered in the shared key map.
 */
private val shiftOnly = setOf(ModifierKey.SHIFT).let(::ModifiersState)
private val controlOnly = setOf(ModifierKey.CONTROL).let(::ModifiersState)
private val altOptionOnly = setOf(ModifierKey.ALT_OPTION).let(::ModifiersState)
private val commandWindowsSuperOnly = setOf(ModifierKey.COMMAND_WIN_SUPER).let(::ModifiersState)
private val altGraphOnly = setOf(ModifierKey.ALT_GR).let(::ModifiersState)
private val functionGlobeOnly = setOf(ModifierKey.FN_GLOBE).let(::ModifiersState)
private val metaOnly = setOf(ModifierKey.META).let(::ModifiersState)
private val hyperOnly = setOf(ModifierKey.HYPER).let(::ModifiersState)

public val ModifiersState.Companion.SHIFT_ONLY: ModifiersState
    get() = shiftOnly

public val ModifiersState.Companion.CONTROL_ONLY: ModifiersState
    get() = controlOnly

public val ModifiersState.Companion.ALT_OPTION_ONLY: ModifiersState
    get() = altOptionOnly

public val ModifiersState.Companion.COMMAND_WINDOWS_SUPER_ONLY: ModifiersState
    get() = commandWindowsSuperOnly

public val ModifiersState.Companion.ALT_GRAPH_ONLY: ModifiersState
    get() = altGraphOnly

public val ModifiersState.Companion.FUNCTION_GLOBE_ONLY: ModifiersState
    get() = functionGlobeOnly

public val ModifiersState.Companion.META_ONLY: ModifiersState
    get() = metaOnly

public val ModifiersState.Companion.HYPER_ONLY: ModifiersState
    get() = hyperOnly
