/*
 * Wraps one non-null chat message uuid string, which is the class's only field.
 */
package com.garnoro.close.api.request

data class GetPurchasedItemCollectionRequestDto(
    val chatMessageUuid: String
)
