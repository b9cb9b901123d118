package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.TextInputOperations

/**
 * Predefined [TextInputOperations.Command]s, in the manner of [WindowCommands]. Each is built from
 * its own string name, and no two commands here share one.
 */
object TextInputOperationsCommands {
    val GetTextLocation: TextInputOperations.Command = TextInputOperations.Command("GetTextLocation")
    val GetLocationOffset: TextInputOperations.Command = TextInputOperations.Command("GetLocationOffset")
    val GetInsertPositionOffset: TextInputOperations.Command = TextInputOperations.Command("GetInsertPositionOffset")

    /**
     * Getting the committed text and getting its length are separate commands.
     */
    val GetCommittedText: TextInputOperations.Command = TextInputOperations.Command("GetCommittedText")
    val GetCommittedTextLength: TextInputOperations.Command = TextInputOperations.Command("GetCommittedTextLength")

    val CancelLatestCommittedText: TextInputOperations.Command = TextInputOperations.Command("CancelLatestCommittedText")

    val GetSelectedText: TextInputOperations.Command = TextInputOperations.Command("GetSelectedText")
    val HandleEvent: TextInputOperations.Command = TextInputOperations.Command("HandleEvent")
}
