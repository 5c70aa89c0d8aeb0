/*
 * Carries one code string as a request payload, with no logic.
 */
package com.garnoro.close.api.request

data class RevokeShareLinkRequestDto(
    val code: String,
)
