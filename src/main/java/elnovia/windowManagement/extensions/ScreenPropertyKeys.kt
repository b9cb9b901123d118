/*
 * Read-only keys for the screen properties, each named by a string, which the Screen extension
 * getters read.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Point
import elnovia.windowManagement.api.Screen
import elnovia.windowManagement.api.Size

object ScreenPropertyKeys {
  val Name = Screen.ReadonlyPropertyKey<String>("Name")
  val Size = Screen.ReadonlyPropertyKey<Size>("Size")
  val Position = Screen.ReadonlyPropertyKey<Point>("Position")
  val RefreshRate = Screen.ReadonlyPropertyKey<Int>("RefreshRate")
  /**
   * Only this key has a nullable value type, so its value may be null.
   */
  val DevicePixelRatio = Screen.ReadonlyPropertyKey<Double?>("DevicePixelRatio")
}
