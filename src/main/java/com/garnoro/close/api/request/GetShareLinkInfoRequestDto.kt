/*
 * Wraps one code string in a data class with a read-only field and no default value.
 */
package com.garnoro.close.api.request

data class GetShareLinkInfoRequestDto(
    val code: String
)
