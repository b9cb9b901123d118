/*
 * Point arithmetic plus rectangle edge, translation, intersection and hit-test helpers over the
 * api Point, Rectangle and Size types. The edge getters feed intersect, which keeps the
 * overlapping span on each axis.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Point
import elnovia.windowManagement.api.Rectangle
import elnovia.windowManagement.api.Size

// ====================
// Point operations
// ====================

operator fun Point.plus(other: Point): Point =
  if (x == 0f && y == 0f)
    /**
     * Adding to the zero point returns the other operand itself rather than building a new Point.
     */
    other
  else if (other.x == 0f && other.y == 0f)
    this
  else
    Point(x + other.x, y + other.y)

/**
 * Subtracting the zero point returns the receiver itself.
 */
operator fun Point.minus(other: Point): Point =
  if (other.x == 0f && other.y == 0f)
    this
  else
    Point(x - other.x, y - other.y)

operator fun Point.times(factor: Float): Point =
  copy(x = x * factor, y = y * factor)

fun Point.translate(dx: Float, dy: Float): Point = Point(x + dx, y + dy)
fun Rectangle.translate(dx: Float, dy: Float): Rectangle = Rectangle(origin.translate(dx, dy), size)

val Rectangle.left: Float
  get() = origin.x

val Rectangle.top: Float
  get() = origin.y

val Rectangle.right: Float
  get() = origin.x + size.width

val Rectangle.bottom: Float
  get() = origin.y + size.height

fun Rectangle.intersect(other: Rectangle): Rectangle? {
  // Each edge of the overlap is the inner one, e.g. lefts 0 and 5 give 5 and rights 10 and 8 give
  // 8, so width 3.
  val left = maxOf(left, other.left)
  val top = maxOf(top, other.top)
  val right = minOf(right, other.right)
  val bottom = minOf(bottom, other.bottom)

  // Rectangles that only touch or are apart give a zero or negative span, so the result is null.
  if (left < right && top < bottom) {
    return Rectangle(Point(left, top), Size(width = right - left, height = bottom - top))
  } else {
    return null
  }
}

fun Rectangle.contains(point: Point): Boolean {
  val left = origin.x
  val top = origin.y
  val right = origin.x + size.width
  val bottom = origin.y + size.height
  // Left and top edges count as inside; right and bottom edges do not.
  return point.x >= left && point.x < right && point.y >= top && point.y < bottom
}
