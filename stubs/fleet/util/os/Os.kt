// Stand-in for fleet.util.os, which no registry serves: the operating system, read from "os.name".
package fleet.util.os

object Os {
  enum class Type { MacOS, Windows, Linux, Unknown }

  val type: Type = System.getProperty("os.name").lowercase().let { name ->
    when {
      name.startsWith("mac") -> Type.MacOS
      name.startsWith("windows") -> Type.Windows
      name.startsWith("linux") -> Type.Linux
      else -> Type.Unknown
    }
  }

  fun isMac(): Boolean = type == Type.MacOS

  fun isWindows(): Boolean = type == Type.Windows
}
