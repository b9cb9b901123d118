/*
 * Checks the main function that tests card names against the video card pattern. Run in this JVM
 * on the shipped list, main must print nothing. Run in a child JVM from a temporary directory
 * holding its own list, it must print each name the pattern does not match in full.
 */
package elnovia.windowManagement.extensions

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.nio.file.Files
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class VideoCardCheckTest {
    private val listPath = "fleet/elnovia/windowManagement/extensions/resources/videocards.txt"

    @Test
    fun `every name of the shipped list matches the video card pattern`() {
        val output = ByteArrayOutputStream()
        val standardOutput = System.out
        // main writes to System.out, so the stream is swapped out to capture that output. The
        // finally block puts it back even if main throws.
        System.setOut(PrintStream(output))
        try {
            main()
        } finally {
            System.setOut(standardOutput)
        }
        assertEquals("", output.toString())
    }

    @Test
    fun `main prints each listed name that the pattern does not match in full`() {
        val directory = Files.createTempDirectory("videocards").toFile()
        // The list goes at the same relative path inside a temporary directory, which becomes the
        // child's working directory.
        File(directory, listPath).apply { parentFile.mkdirs() }
            .writeText("NVIDIA GeForce GTX 1080\nSome Unlisted Card Xe\nAMD Radeon RX 580\nIntel(R) HD Graphics 620 !\n")
        val java = File(System.getProperty("java.home"), "bin/java").path
        // Runs the class that holds main with this test's class path, and merges its error output
        // into what is read.
        val process = ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "elnovia.windowManagement.extensions.SkiaFusAnalyticsKt")
            .directory(directory).redirectErrorStream(true).start()
        val printed = process.inputStream.bufferedReader().readLines()
        // Exit code 0 means names that don't match are printed, not treated as an error.
        assertEquals(0, process.waitFor())
        assertEquals(listOf("Some Unlisted Card Xe", "Intel(R) HD Graphics 620 !"), printed)
        directory.deleteRecursively()
    }
}
