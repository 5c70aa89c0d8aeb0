package app.persistence.dao

import entities.ChatMessageXShopProduct
import com.garnoro.close.persistence.CloseDatabase_Impl

/** The chat store's DAO of the shop_product table and its chat message links. */
class ShopProductHolder(val __db: CloseDatabase_Impl) {
    val listConverter = JsonListConverter(String::class.java)

    /** Adds to each shop product uuid's list the chat messages that show it. */
    fun fetchShopProductChatMessages(links: MutableMap<String, ArrayList<ChatMessageXShopProduct>>) =
        __db.fetchLinks(links, "chat_message_x_shop_product", "shopProductUuid") {
            ChatMessageXShopProduct(it.getString(it.getColumnIndexOrThrow("chatMessageUuid")), it.getString(it.getColumnIndexOrThrow("shopProductUuid")))
        }
}
