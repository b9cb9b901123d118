/*
 * Internal value pairing a vendor with a model string; equality compares both.
 */
package elnovia.windowManagement.extensions

internal data class VideoCard(val vendor: String, val model: String)
