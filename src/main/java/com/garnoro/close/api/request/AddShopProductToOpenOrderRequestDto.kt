/*
 * Links a chat message uuid and a shop product uuid; quantity is a plain Long, so zero fits.
 */
package com.garnoro.close.api.request

data class AddShopProductToOpenOrderRequestDto(
    val chatMessageUuid: String,
    val shopProductUuid: String,
    val quantity: Long
)
