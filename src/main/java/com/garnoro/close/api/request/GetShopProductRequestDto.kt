/*
 * Holds a single non-null chat message uuid string and nothing else.
 */
package com.garnoro.close.api.request

data class GetShopProductRequestDto(
    val chatMessageUuid: String
)
