package entities

/**
 * A row of the chat store's `publisher` table.
 */
data class Publisher(
    val id: Long,
    val uuid: String,
    val name: String,
    val privacyUrl: String?,
)
