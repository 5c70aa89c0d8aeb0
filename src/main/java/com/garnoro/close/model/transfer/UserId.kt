/*
 * Wraps one Long userId so it is passed as its own typed value, not a bare number.
 */
package com.garnoro.close.model.transfer

data class UserId(
    val userId: Long
)
