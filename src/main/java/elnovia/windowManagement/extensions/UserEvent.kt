package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event

/**
 * Event instances of [UserEvent] allow to trigger callback lambda functions anywhere in windowManagement code.
 */
object UserEvent : Event.Declaration<UserEvent>(Event.Identifier("UserEvent")) {

    /**
     * Cookie is passed to the [Lambda].
     */
    val Cookie: Event.PropertyKey = Event.PropertyKey("Cookie")

    /**
     * The lambda function whose invocation is triggered by the event instance.
     */
    val Lambda: Event.PropertyKey = Event.PropertyKey("Lambda")
}
