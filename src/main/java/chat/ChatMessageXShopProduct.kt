package chat

/** A row of chat_message_x_shop_product: a chat message that shows a shop product. */
data class ChatMessageXShopProduct(
    val chatMessageUuid: String?,
    val shopProductUuid: String?,
)
