package com.garnoro.close.model.transfer

/** One product line of a chat's open order: the chat (by reference and id), the product and how many. */
data class ShopProductForOrder(
    val referenceId: String?,
    val chatId: Long,
    val shopProductId: String,
    val quantity: Int,
)
