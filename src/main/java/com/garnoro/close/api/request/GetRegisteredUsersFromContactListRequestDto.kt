/*
 * Carries a list of phone contacts, and the list itself cannot be null.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.dto.PhoneContactDto

data class GetRegisteredUsersFromContactListRequestDto(
    val phoneContactDtos: List<PhoneContactDto>
)
