/*
 * Holds the Light and Dark Theme values, each made from a name.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Theme

object Themes {
    val Light: Theme = Theme("Light")
    val Dark: Theme = Theme("Dark")
}
