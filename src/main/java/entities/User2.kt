package entities

import java.util.Date

/**
 * A row of the chat store's `user` table.
 */
data class User2(
    val id: Long,
    val nickname: String,
    val phoneNumberCountryCode: String?,
    val phoneNumber: String?,
    val userProfileImageUpdatedAt: Date?,
)
