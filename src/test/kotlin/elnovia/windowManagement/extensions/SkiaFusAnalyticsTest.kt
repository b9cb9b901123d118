/*
 * Checks how SkiaFusAnalytics turns renderer and device lifecycle steps into usage events. A
 * FusApi lambda records each event as group/eventId together with its fields, so the tests can
 * compare the whole sequence. Renderer steps carry the window id, OS, skiko version and graphics
 * API, and device steps add the device name. The tests also check how device names are shortened,
 * and that nothing is recorded without an API.
 */
package elnovia.windowManagement.extensions

import fleet.reporting.fus.api.FusApi
import org.jetbrains.skiko.ExperimentalSkikoApi
import org.jetbrains.skiko.GraphicsApi
import org.jetbrains.skiko.OS
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

@OptIn(ExperimentalSkikoApi::class)
class SkiaFusAnalyticsTest {
    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    /**
     * Window id 7 reaches every event's windowId field as 7L.
     */
    private val analytics = SkiaFusAnalytics(7, FusApi { group, eventId, fields -> events += "${group.id}/$eventId" to fields })

    @Test
    fun `renderer and device steps are reported as usage events with their fields`() {
        analytics.renderer("0.8.18", OS.Linux, GraphicsApi.SOFTWARE_FAST).apply { init(); deviceChosen() }
        analytics.device("0.8.18", OS.Linux, GraphicsApi.SOFTWARE_FAST, "Software (fast)").apply { init(); contextInit(); beforeFirstFrameRender(); afterFirstFrameRender() }
        // The OS is reported in lower case and the graphics API by its enum name.
        val rendererFields = mapOf("windowId" to 7L, "os" to "linux", "skikoVersion" to "0.8.18", "graphicsAPI" to "SOFTWARE_FAST")
        val deviceFields = rendererFields + ("deviceName" to "Software (fast)")
        assertEquals(
            listOf("renderer.init" to rendererFields, "renderer.device.chosen" to rendererFields, "device.init" to deviceFields,
                "device.context.init" to deviceFields, "device.before.first.frame.render" to deviceFields, "device.after.first.frame.render" to deviceFields)
                .map { (id, fields) -> "fleet.skiko/$id" to fields },
            events,
        )
    }

    @Test
    fun `OpenGL device names lose their bracketed details, and a missing name is reported as unknown`() {
        fun reportedName(api: GraphicsApi, deviceName: String?): Any? {
            analytics.device("0.8.18", OS.Linux, api, deviceName).init()
            // removeLast takes the event just recorded, so each call reads only its own result.
            return events.removeLast().second["deviceName"]
        }
        // For OpenGL a trailing bracketed part is dropped with its space.
        assertEquals("NVIDIA GeForce GTX 1080", reportedName(GraphicsApi.OPENGL, "NVIDIA GeForce GTX 1080 (PCIe/SSE2)"))
        // Brackets inside the name stay.
        assertEquals("Mesa Intel(R) UHD Graphics 620", reportedName(GraphicsApi.OPENGL, "Mesa Intel(R) UHD Graphics 620"))
        // A null name is reported as "unknown device".
        assertEquals("unknown device", reportedName(GraphicsApi.OPENGL, null))
        // For Vulkan the name is kept whole, brackets and all.
        assertEquals("Adreno (TM) 640", reportedName(GraphicsApi.VULKAN, "Adreno (TM) 640"))
    }

    @Test
    fun `without a usage-statistics API the steps are only logged`() {
        SkiaFusAnalytics(1, null).renderer("0.8.18", OS.Linux, GraphicsApi.OPENGL).init()
        // The analytics object above has no API and no link to events, so the list stays empty.
        assertEquals(emptyList<Any>(), events)
    }
}
