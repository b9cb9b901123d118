// Stand-in for fleet.util, which no registry serves: lowercasing that ignores the default locale.
package fleet.util

import java.util.Locale

fun String.lowercaseLocaleAgnostic(): String = lowercase(Locale.ROOT)
