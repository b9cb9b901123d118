/*
 * Checks the order of render APIs offered on Linux, and that fromStringOrDefault matches names
 * exactly, case included.
 */
package elnovia.windowManagement.extensions

import fleet.util.os.Os
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assumptions.assumeTrue
import org.junit.jupiter.api.Test

class RenderApisTest {
    @Test
    fun `Linux offers OpenGL, Vulkan and software after the default`() {
        // The test is skipped rather than failed on any other system.
        assumeTrue(Os.type == Os.Type.Linux)
        assertEquals(listOf(RenderApis.Default, RenderApis.OpenGL, RenderApis.Vulkan, RenderApis.Software), RenderApis.availableForCurrentPlatform())
    }

    @Test
    fun `a render API is found by its exact name, else the default is taken`() {
        assertEquals(RenderApis.Metal, RenderApis.fromStringOrDefault("METAL"))
        // Lower case is no match, so the default is returned instead of Metal.
        assertEquals(RenderApis.Default, RenderApis.fromStringOrDefault("metal"))
    }
}
