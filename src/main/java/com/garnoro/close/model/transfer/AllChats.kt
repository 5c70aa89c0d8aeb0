package com.garnoro.close.model.transfer

import entities.EventEntity
import entities.Chat

/** The app user's chats with their unread counts, and the shows they belong to. */
data class AllChats(
    val chats: List<Chat>,
    val shows: List<EventEntity>,
)
