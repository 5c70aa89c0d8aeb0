/*
 * Carries one chat message UUID string as a request payload.
 */
package com.garnoro.close.api.request

data class GetSurveyRequestDto(
    val chatMessageUuid: String,
)
