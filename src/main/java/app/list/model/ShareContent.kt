package app.list.model

/**
 * What a share link points at: the link's path, its query parameter and value, and the event it
 * belongs to (null when the link stands on its own).
 */
data class ShareContent(
    val path: String,
    val queryName: String,
    val queryValue: Long,
    val event: Long?,
)
