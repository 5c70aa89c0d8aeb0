package com.garnoro.close.api.dto

/** One chat message uuid as the chat API's receipt requests carry it. */
data class ChatMessageUuidDto(
    val uuid: String,
)
