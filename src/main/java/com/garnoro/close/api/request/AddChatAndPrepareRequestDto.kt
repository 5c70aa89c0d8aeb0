/*
 * Same single-field shape as the join holder: one Long showId, compared by value.
 */
package com.garnoro.close.api.request

data class AddChatAndPrepareRequestDto(
    val showId: Long
)
