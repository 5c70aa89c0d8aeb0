/*
 * Carries one chat id plus a list of user id entries to invite.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.dto.UserIdDto

data class AddInvitationsForRegisteredUsersRequestDto(
    val chatId: Long,
    val userIdDtos: List<UserIdDto>
)
