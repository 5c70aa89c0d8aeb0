/*
 * Same two fields as the phone-number invitation holder; only the type itself differs.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.dto.PhoneContactDto

data class AddInvitationsForPhoneNumbersWithoutSmsRequestDto(
    val chatId: Long,
    val phoneContactDtos: List<PhoneContactDto>
)
