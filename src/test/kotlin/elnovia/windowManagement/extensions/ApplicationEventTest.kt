/*
 * Checks that the application-event builders keep their arguments and build events of the declared
 * type, and that buildEvent fills properties through its builder block.
 */
package elnovia.windowManagement.extensions

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ApplicationEventTest {
    @Test
    fun `application events carry what they were built with`() {
        assertEquals(listOf("a.txt", "b.txt"), openFilesRequest(listOf("a.txt", "b.txt")).files)
        assertEquals(listOf("https://example.org"), openUrlsRequest(listOf("https://example.org")).urls)
        val lambda = {}
        val userEvent = userEvent(42, lambda)
        // The cookie is passed as the Int 42 and read back as the Long 42L.
        assertEquals(42L, userEvent.cookie)
        // assertSame checks that the very lambda instance is stored, not a wrapper or copy.
        assertSame(lambda, userEvent.lambda)
        assertEquals(Themes.Dark, themeChanged(Themes.Dark).theme)
        assertTrue(displayConfigurationChanged().isOfType(DisplayConfigurationChanged))
        assertTrue(quit().isOfType(Quit))
        assertTrue(eventsCleared().isOfType(EventsCleared))
        assertTrue(eventLoopStarted().isOfType(EventLoopStarted))
    }

    @Test
    fun `buildEvent fills the event's properties with its builder`() {
        val event = buildEvent(ThemeChanged) { this[ThemeChanged.theme] = Themes.Light }
        assertEquals(ThemeChanged.identifier, event.identifier)
        // The theme is read back through the event's theme extension, which reads the property the
        // builder set.
        assertEquals(Themes.Light, event.theme)
    }
}
