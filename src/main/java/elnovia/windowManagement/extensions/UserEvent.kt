package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event

/**
 * Event instances of [UserEvent] allow to trigger callback lambda functions anywhere in windowManagement code.
 */
object UserEvent : Event.Declaration<UserEvent>(Event.Identifier("UserEvent")) {

    /**
     * Cookie is passed to the [Lambda].
     */
    val cookie: Event.PropertyKey<Long> = Event.PropertyKey("Cookie")

    /**
     * The lambda function whose invocation is triggered by the event instance.
     */
    val lambda: Event.PropertyKey<() -> Unit> = Event.PropertyKey("Lambda")
}
