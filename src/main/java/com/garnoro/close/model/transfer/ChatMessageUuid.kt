package com.garnoro.close.model.transfer

/** Names one chat message in a receipt. */
data class ChatMessageUuid(
    val uuid: String,
)
