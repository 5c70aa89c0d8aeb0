/*
 * Wraps a list of chat message UUID entries; the list may be null.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.dto.ChatMessageUuidDto

data class MarkChatMessagesAsReadRequestDto(
    val chatMessageUuidDtos: List<ChatMessageUuidDto>?,
)
