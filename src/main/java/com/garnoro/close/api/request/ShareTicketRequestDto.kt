/*
 * Request body naming a purchased item and who receives it.
 */
package com.garnoro.close.api.request

data class ShareTicketRequestDto(
    val purchasedItemUuid: String,
    val receiver: String
)
