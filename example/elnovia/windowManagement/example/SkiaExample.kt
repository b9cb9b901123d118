package elnovia.windowManagement.example

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.swing.JFrame
import javax.swing.SwingUtilities
import kotlin.system.exitProcess
import fleet.reporting.fus.api.FusApi
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Color
import org.jetbrains.skiko.ExperimentalSkikoApi
import org.jetbrains.skiko.SkiaLayer
import org.jetbrains.skiko.SkikoRenderDelegate
import elnovia.windowManagement.extensions.SkiaFusAnalytics

/**
 * Opens a skiko SkiaLayer in a window with SkiaFusAnalytics as its analytics, draws one frame and
 * exits. Each usage event that SkiaFusAnalytics reports is printed.
 */
@OptIn(ExperimentalSkikoApi::class)
fun main() {
    val fusApi = FusApi { group, eventId, fields -> println("usage event ${group.id}/$eventId $fields") }
    val frameDrawn = CountDownLatch(1)
    lateinit var frame: JFrame
    SwingUtilities.invokeAndWait {
        val layer = SkiaLayer(analytics = SkiaFusAnalytics(1, fusApi))
        layer.renderDelegate = object : SkikoRenderDelegate {
            override fun onRender(canvas: Canvas, width: Int, height: Int, nanoTime: Long) {
                canvas.clear(Color.WHITE)
                frameDrawn.countDown()
            }
        }
        frame = JFrame("SkiaFusAnalytics")
        frame.contentPane.add(layer)
        frame.setSize(320, 240)
        frame.isVisible = true
    }
    val drawn = frameDrawn.await(30, TimeUnit.SECONDS)
    // The analytics hear of the first frame after it is drawn, on the event dispatch thread.
    SwingUtilities.invokeAndWait { frame.dispose() }
    println(if (drawn) "one frame drawn" else "no frame drawn within 30 seconds")
    exitProcess(if (drawn) 0 else 1)
}
