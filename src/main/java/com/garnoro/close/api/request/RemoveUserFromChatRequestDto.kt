/*
 * Carries a chat id and a user id, both non-null Longs.
 */
package com.garnoro.close.api.request

data class RemoveUserFromChatRequestDto(
    val chatId: Long,
    val userId: Long,
)
