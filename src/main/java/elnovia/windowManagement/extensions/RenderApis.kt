package elnovia.windowManagement.extensions

import fleet.util.os.Os
import elnovia.windowManagement.api.RenderApi

/**
 * This object holds every known [RenderApi] variant.
 */
object RenderApis {
  /**
   * Default rendering API.
   */
  val Default: RenderApi = RenderApi("DEFAULT")
  /** Software rendering (CPU-bound). */
  val Software: RenderApi = RenderApi("SOFTWARE")
  /** OpenGL rendering. */
  val OpenGL: RenderApi = RenderApi("OPENGL")
  /** Direct 3D rendering. Available on Windows only. */
  val Direct3D: RenderApi = RenderApi("DIRECT3D")
  /** Vulkan rendering. Linux only. */
  val Vulkan: RenderApi = RenderApi("VULKAN")
  /** Metal rendering. MacOS (OSX) only. */
  val Metal: RenderApi = RenderApi("METAL")

  /**
   * fromStringOrDefault matches only these values, by exact case-sensitive comparison.
   */
  val knownVariants: Set<RenderApi> = setOf(
    Default,
    Software,
    OpenGL,
    Direct3D,
    Vulkan,
    Metal
  )
  
  /**
   * Returns the list of known [RenderApi] values available on the current platform.
   */
  fun availableForCurrentPlatform(): List<RenderApi> {
    // Default comes first on every platform, and any other OS type gets only Default.
    return when (Os.type) {
      Os.Type.MacOS -> listOf(Default, Metal, Software)
      Os.Type.Windows -> listOf(Default, Direct3D, OpenGL, Software)
      Os.Type.Linux -> listOf(Default, OpenGL, Vulkan, Software)
      else -> listOf(Default)
    }
  }

  /**
   * Gets the [RenderApi] matching a string, falling back to [Default] when none matches.
   */
  fun fromStringOrDefault(s: String): RenderApi =
    knownVariants.find { it.value == s } ?: Default
}
