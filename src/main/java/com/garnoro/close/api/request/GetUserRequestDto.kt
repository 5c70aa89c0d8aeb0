/*
 * Carries one user id as a non-null Long for a request payload.
 */
package com.garnoro.close.api.request

data class GetUserRequestDto(
    val userId: Long,
)
