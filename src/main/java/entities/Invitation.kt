package entities

/**
 * A row of the chat store's `invitation` table.
 */
data class Invitation(
    val id: Long,
    val chatId: Long,
    val showId: Long,
    val invitedByUserId: Long,
    val purchasedItemCollectionUuid: String,
)
