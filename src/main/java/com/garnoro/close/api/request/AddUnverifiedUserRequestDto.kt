/*
 * Carries a country code and phone number, with an optional nickname that may be null.
 */
package com.garnoro.close.api.request

data class AddUnverifiedUserRequestDto(
    val countryCode: String,
    val phoneNumber: String,
    val nickname: String?
)
