/*
 * Request body pairing a phone number with its verification code.
 */
package com.garnoro.close.api.request

data class VerifyUserRequestDto(
    val phoneNumber: String,
    val verificationCode: String
)
