package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event

/**
 * Event declaration for requests to open URLs.
 */
public object OpenUrlsRequest : Event.Declaration<OpenUrlsRequest>(
    identifier = Event.Identifier("OpenUrlsRequest")
) {
    /** Property key for the URLs to open. */
    public val urls: Event.PropertyKey<List<String>> = Event.PropertyKey("Urls")
}
