/*
 * Carries one chat id as a non-null Long for a request payload.
 */
package com.garnoro.close.api.request

data class PayOrderOfflineRequestDto(
    val chatId: Long,
)
