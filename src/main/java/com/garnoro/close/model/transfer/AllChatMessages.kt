package com.garnoro.close.model.transfer

import entities.ChatMessage

/** A chat's messages as the server sends them: new, changed and removed ones, and how many it holds. */
data class AllChatMessages(
    val chatMessages: List<ChatMessage>?,
    val updatedChatMessages: List<ChatMessage>?,
    val deletedChatMessages: List<ChatMessage>?,
    val totalSize: Int,
)
