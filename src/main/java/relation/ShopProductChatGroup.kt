package relation

import entities.ChatMessageXShopProduct

/** A shop product link with every chat message link of the same product. */
class ShopProductChatGroup {
    var link: ChatMessageXShopProduct? = null
    var messages: List<ChatMessageXShopProduct> = emptyList()
}
