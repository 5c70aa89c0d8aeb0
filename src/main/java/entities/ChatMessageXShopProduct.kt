package entities

/**
 * A row of the chat store's `chat_message_x_shop_product` table.
 */
data class ChatMessageXShopProduct(
    val chatMessageUuid: String,
    val shopProductUuid: String,
)
