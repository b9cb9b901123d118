package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event

object ThemeChanged : Event.Declaration<ThemeChanged>(Event.Identifier("ThemeChanged")) {
    /**
     * Key under which a ThemeChanged event carries its theme.
     */
    val Theme: Event.PropertyKey = Event.PropertyKey("Theme")
}
