package entities

/**
 * A row of the chat store's `chat` table.
 */
data class Chat(
    val id: Long,
    val showId: Long,
    val adminUserId: Long,
    val unreadMessages: Long,
    val userIds: List<Long>,
    val invitedUserIds: List<Long>,
    val invitedPhoneNumbers: List<String>,
    val publicId: String,
) {
    /** The chat's public hash, as in-app links name the chat: its public id. */
    val chatHash: String get() = publicId

    /** The chat as an order refers to it: its public id. */
    val referenceId: String get() = publicId
}
