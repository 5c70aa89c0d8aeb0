/*
 * Holds one invitation id as a Long value and nothing more.
 */
package com.garnoro.close.api.request

data class DeleteInvitationRequestDto(
    val invitationId: Long
)
