/*
 * Carries one chat id as a non-null Long for a request payload.
 */
package com.garnoro.close.api.request

data class PrepareChatRequestDto(
    val chatId: Long,
)
