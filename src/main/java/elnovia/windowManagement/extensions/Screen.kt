package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.CommandExecutor
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.api.Screen
import elnovia.windowManagement.api.Size

// 属性扩展

/**
 * 屏幕名称.
 */
val Screen.name: String
  get() = get(ScreenPropertyKeys.Name)!!

/**
 * 屏幕的大小.
 */
val Screen.size: Size
  get() = get(ScreenPropertyKeys.Size)!!

/**
 * 屏幕的位置.
 */
val Screen.position: Point
  get() = get(ScreenPropertyKeys.Position)!!

/**
 * 显示器刷新率.
 *
 * 示例: 75
 */
val Screen.refreshRate: Int
  get() = get(ScreenPropertyKeys.RefreshRate)!!

/**
 * 设备像素比. 允许区分物理像素和逻辑像素.
 *
 * 可能为null.
 */
val Screen.devicePixelRatio: Double?
  get() = get(ScreenPropertyKeys.DevicePixelRatio)

// 内部辅助函数

private fun <ReturnType> Screen.execute(
  command: CommandExecutor.Command<Unit, ReturnType, in Screen>,
): Result<ReturnType> = execute(command, Unit)
