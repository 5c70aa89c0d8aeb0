/*
 * Immutable value holding one Long show identifier; data-class equality compares only showId.
 */
package com.garnoro.close.api.request

data class AddChatAndJoinRequestDto(
    val showId: Long
)
