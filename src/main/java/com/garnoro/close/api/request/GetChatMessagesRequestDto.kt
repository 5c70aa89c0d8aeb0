/*
 * Wraps one chat id as a Long in a data class with a read-only field.
 */
package com.garnoro.close.api.request

data class GetChatMessagesRequestDto(
    val chatId: Long
)
