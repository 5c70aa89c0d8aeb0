/*
 * Holds a chat id, non-null message text and a uuid string passed in by the caller.
 */
package com.garnoro.close.api.request

data class AddChatMessageRequestDto(
    val chatId: Long,
    val message: String,
    val uuid: String
)
