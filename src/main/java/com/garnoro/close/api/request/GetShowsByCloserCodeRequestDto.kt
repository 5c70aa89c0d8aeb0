/*
 * Carries one closer code string as a request payload, with no logic.
 */
package com.garnoro.close.api.request

data class GetShowsByCloserCodeRequestDto(
    val closerCode: String,
)
