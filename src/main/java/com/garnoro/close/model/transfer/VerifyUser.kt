/*
 * Pairs a phoneNumber with a verificationCode; both strings are required and compared by value.
 */
package com.garnoro.close.model.transfer

data class VerifyUser(
    val phoneNumber: String,
    val verificationCode: String
)
