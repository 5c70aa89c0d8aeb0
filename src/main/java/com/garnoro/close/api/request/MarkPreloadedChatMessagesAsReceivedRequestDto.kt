/*
 * Carries a list of preloaded message id entries; it cannot be null.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.dto.PreloadedChatMessageIdDto

data class MarkPreloadedChatMessagesAsReceivedRequestDto(
    val preloadedChatMessageIdDtos: List<PreloadedChatMessageIdDto>,
)
