/*
 * Carries a registration id string together with an optional, nullable nickname.
 */
package com.garnoro.close.api.request

data class AddVerifiedUserByRegistrationIdRequestDto(
    val registrationId: String,
    val nickname: String?
)
