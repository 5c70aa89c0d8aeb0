/*
 * Holds a single chat id as a Long, with no other fields.
 */
package com.garnoro.close.api.request

data class ClearOpenOrderRequestDto(
    val chatId: Long
)
