package elnovia.windowManagement.extensions

import fleet.util.os.Os
import elnovia.windowManagement.api.RenderApi

/**
 * 此对象包含所有已知的 [RenderApi] 变体.
 */
object RenderApis {
  /**
   * 默认渲染 API.
   */
  val Default: RenderApi = RenderApi("DEFAULT")
  /** 软件渲染 (CPU绑定). */
  val Software: RenderApi = RenderApi("SOFTWARE")
  /** OpenGL渲染. */
  val OpenGL: RenderApi = RenderApi("OPENGL")
  /** Direct 3D渲染. 仅在Windows上可用. */
  val Direct3D: RenderApi = RenderApi("DIRECT3D")
  /** Vulkan渲染. Linux特有. */
  val Vulkan: RenderApi = RenderApi("VULKAN")
  /** Metal渲染. MacOS(OSX)特有. */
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
   * 返回当前平台可用的已知 [RenderApi] 值列表.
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
   * 从字符串获取匹配的 [RenderApi]，如果没有有效匹配则回退到 [Default].
   */
  fun fromStringOrDefault(s: String): RenderApi =
    knownVariants.find { it.value == s } ?: Default
}
