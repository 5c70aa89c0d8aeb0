/*
 * Holds phoneNumberCountryCode and phoneNumber as required strings, plus a nickname that may be
 * null.
 */
package com.garnoro.close.model.transfer

data class UnverifiedUser(
    val phoneNumberCountryCode: String,
    val phoneNumber: String,
    val nickname: String?
)
