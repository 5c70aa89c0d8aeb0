/*
 * Like the text-message holder, but message may be null and the base64 JPEG string is non-null.
 */
package com.garnoro.close.api.request

data class AddChatMessageWithPhotoRequestDto(
    val chatId: Long,
    val message: String?,
    val jpegBase64: String,
    val uuid: String
)
