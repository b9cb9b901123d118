/*
 * Reads the properties of an example screen placed left of the origin. They must equal the values
 * it was built with, plus a refresh rate of 60 and a device pixel ratio of 2.0.
 */
package elnovia.windowManagement.extensions

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import elnovia.windowManagement.api.Point
import elnovia.windowManagement.api.Size
import elnovia.windowManagement.example.exampleScreen

class ScreenTest {
    @Test
    fun `screen properties read through Screen_kt`() {
        val screen = exampleScreen("left", Point(-1280f, 0f), Size(1280f, 1024f))
        assertEquals(listOf("left", Size(1280f, 1024f), Point(-1280f, 0f), 60, 2.0), listOf(screen.name, screen.size, screen.position, screen.refreshRate, screen.devicePixelRatio))
    }
}
