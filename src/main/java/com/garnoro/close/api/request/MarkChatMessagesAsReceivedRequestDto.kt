/*
 * Carries three nullable lists of message UUID entries: one each for inserted, updated and
 * deleted.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.dto.ChatMessageUuidDto

data class MarkChatMessagesAsReceivedRequestDto(
    val insertedChatMessageUuidDtos: List<ChatMessageUuidDto>?,
    val updatedChatMessageUuidDtos: List<ChatMessageUuidDto>?,
    val deletedChatMessageUuidDtos: List<ChatMessageUuidDto>?,
)
