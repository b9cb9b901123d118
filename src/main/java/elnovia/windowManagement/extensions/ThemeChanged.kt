/*
 * Declares the ThemeChanged event type, whose theme property key carries a Theme value.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event
import elnovia.windowManagement.api.Theme

object ThemeChanged : Event.Declaration<ThemeChanged>(Event.Identifier("ThemeChanged")) {
    val theme: Event.PropertyKey<Theme> = Event.PropertyKey("Theme")
}
