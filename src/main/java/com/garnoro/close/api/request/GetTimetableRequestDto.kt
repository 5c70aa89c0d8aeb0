/*
 * Carries one chat message UUID string as a request payload, with no logic.
 */
package com.garnoro.close.api.request

data class GetTimetableRequestDto(
    val chatMessageUuid: String,
)
