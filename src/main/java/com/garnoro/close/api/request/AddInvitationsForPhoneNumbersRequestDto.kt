/*
 * Targets one chat id with a list of phone contact entries, which may be empty.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.dto.PhoneContactDto

data class AddInvitationsForPhoneNumbersRequestDto(
    val chatId: Long,
    val phoneContactDtos: List<PhoneContactDto>
)
