package com.garnoro.close.model.transfer

/** The app user as the chat server sends it: its user id, nickname and public id. */
data class AppUserTransfer(
    val userId: Long,
    val nickname: String?,
    val publicId: String?,
)
