/*
 * Holds one chat id as a Long, and none of its fields can be null.
 */
package com.garnoro.close.api.request

data class GetActivePhotoFiltersRequestDto(
    val chatId: Long
)
