/*
 * Holds one chat id as a Long, and the data class supplies equality and copying.
 */
package com.garnoro.close.api.request

data class GenerateShareLinkRequestDto(
    val chatId: Long
)
