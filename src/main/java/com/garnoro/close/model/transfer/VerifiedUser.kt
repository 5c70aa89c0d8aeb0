/*
 * Pairs an AppUserTransfer with an apiToken string, and neither field may be null.
 */
package com.garnoro.close.model.transfer

data class VerifiedUser(
    val appUser: AppUserTransfer,
    val apiToken: String
)
