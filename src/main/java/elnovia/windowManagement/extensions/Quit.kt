package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event

/**
 * Event that asks the application to quit.
 */
object Quit : Event.Declaration<Quit>(Event.Identifier("Quit"))
