/*
 * Groups chatId, token, returnUrl and locale into one value; every field is required and non-null.
 */
package com.garnoro.close.model.transfer

data class StartPaymentSession(
        val chatId: Long,
        val token: String,
        val returnUrl: String,
        val locale: String,
        )
