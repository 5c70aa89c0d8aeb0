/*
 * Payment session request for a chat; token is optional, defaulting to null.
 */
package com.garnoro.close.api.request

data class StartPaymentSessionRequestDto(
    val chatId: Long,
    val token: String? = null,
    val returnUrl: String,
    val locale: String,
)
