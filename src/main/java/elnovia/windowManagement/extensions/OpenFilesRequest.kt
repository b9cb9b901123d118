package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.Event

/**
 * Event declaration for requests to open files.
 */
public object OpenFilesRequest : Event.Declaration<OpenFilesRequest>(
    identifier = Event.Identifier("OpenFilesRequest")
) {
    /** Property key for the files to open. */
    public val files: Event.PropertyKey<List<String>> = Event.PropertyKey("Files")
}
