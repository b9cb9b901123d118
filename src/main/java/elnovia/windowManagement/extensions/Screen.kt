package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.CommandExecutor
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.api.Screen
import elnovia.windowManagement.api.Size

// Property extensions

/**
 * The screen's name.
 */
val Screen.name: String
  get() = get(ScreenPropertyKeys.Name)!!

/**
 * The screen's size.
 */
val Screen.size: Size
  get() = get(ScreenPropertyKeys.Size)!!

/**
 * The screen's position.
 */
val Screen.position: Point
  get() = get(ScreenPropertyKeys.Position)!!

/**
 * The display's refresh rate.
 *
 * Example: 75
 */
val Screen.refreshRate: Int
  get() = get(ScreenPropertyKeys.RefreshRate)!!

/**
 * Device pixel ratio. Tells physical pixels from logical ones.
 *
 * May be null.
 */
val Screen.devicePixelRatio: Double?
  get() = get(ScreenPropertyKeys.DevicePixelRatio)

// Internal helpers

private fun <ReturnType> Screen.execute(
  command: CommandExecutor.Command<Unit, ReturnType, in Screen>,
): Result<ReturnType> = execute(command, Unit)
