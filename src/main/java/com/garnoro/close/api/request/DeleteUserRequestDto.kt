/*
 * Carries a single non-null reason string, which is the class's only field.
 */
package com.garnoro.close.api.request

data class DeleteUserRequestDto(
    val reason: String
)
