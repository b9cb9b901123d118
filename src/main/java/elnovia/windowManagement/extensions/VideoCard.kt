package elnovia.windowManagement.extensions

/**
 * As a data class, equality and hashing compare both vendor and model.
 */
private data class VideoCard(val vendor: String, val model: String)
