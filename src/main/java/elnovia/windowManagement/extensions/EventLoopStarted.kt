/*
 * Singleton event declaration with the identifier string "EventLoopStarted".
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event

object EventLoopStarted : Event.Declaration<EventLoopStarted>(Event.Identifier("EventLoopStarted"))
