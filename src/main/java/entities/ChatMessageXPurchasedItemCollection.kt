package entities

/**
 * A row of the chat store's `chat_message_x_purchased_item_collection` table.
 */
data class ChatMessageXPurchasedItemCollection(
    val chatMessageUuid: String,
    val purchasedItemCollectionUuid: String,
)
