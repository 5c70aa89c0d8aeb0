/*
 * Carries a single nullable code string, so two instances are equal exactly when their codes
 * match.
 */
package com.garnoro.close.model.transfer

data class SmartAccessUserData(
    val code: String?
)
