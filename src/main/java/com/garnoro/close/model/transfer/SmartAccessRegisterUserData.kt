/*
 * Holds two nullable strings, crypted and payload, as one immutable value that compares equal
 * field by field.
 */
package com.garnoro.close.model.transfer

data class SmartAccessRegisterUserData(
    val crypted: String?,
    val payload: String?
)
