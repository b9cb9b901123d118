/*
 * Checks point and rectangle arithmetic on fixed numbers, using a 10 by 20 rectangle at the
 * origin.
 */
package elnovia.windowManagement.extensions

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.api.Rectangle
import elnovia.windowManagement.api.Size

class GeometryTest {
    private val rectangle = Rectangle(Point(0f, 0f), Size(10f, 20f))

    @Test
    fun `points add, subtract, scale and translate`() {
        assertEquals(Point(4f, 6f), Point(1f, 2f) + Point(3f, 4f))
        assertEquals(Point(3f, 4f), Point(0f, 0f) + Point(3f, 4f))
        assertEquals(Point(-2f, -2f), Point(1f, 2f) - Point(3f, 4f))
        assertEquals(Point(2f, 4f), Point(1f, 2f) * 2f)
        // translate adds 1 to x and -1 to y, so (1, 2) becomes (2, 1).
        assertEquals(Point(2f, 1f), Point(1f, 2f).translate(1f, -1f))
    }

    @Test
    fun `rectangles have edges, translate and intersect, and touching ones do not intersect`() {
        assertEquals(listOf(0f, 0f, 10f, 20f), listOf(rectangle.left, rectangle.top, rectangle.right, rectangle.bottom))
        assertEquals(Rectangle(Point(5f, 5f), Size(10f, 20f)), rectangle.translate(5f, 5f))
        // Shifting a copy by (5, 5) leaves an overlap from (5, 5) to (10, 20), which is a
        // rectangle of size 5 by 15.
        assertEquals(Rectangle(Point(5f, 5f), Size(5f, 15f)), rectangle.intersect(rectangle.translate(5f, 5f)))
        // Shifted by 10, the rectangles share only the edge at x = 10. That counts as no overlap,
        // so intersect gives null.
        assertNull(rectangle.intersect(rectangle.translate(10f, 0f)))
    }

    @Test
    fun `a rectangle contains its left and top edges but not its right and bottom ones`() {
        // The edges are half-open: (0, 0) and (9.5, 19.5) lie inside, while x = 10 or y = 20 lies
        // outside.
        assertEquals(listOf(true, true, false, false), listOf(Point(0f, 0f), Point(9.5f, 19.5f), Point(10f, 0f), Point(0f, 20f)).map { rectangle.contains(it) })
    }
}
