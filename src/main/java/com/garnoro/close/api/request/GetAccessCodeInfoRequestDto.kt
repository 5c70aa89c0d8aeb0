/*
 * Wraps one code string, and the data class supplies equals, hashCode and copy.
 */
package com.garnoro.close.api.request

data class GetAccessCodeInfoRequestDto(
    val code: String
)
