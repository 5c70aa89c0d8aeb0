package entities

import java.util.Date

/**
 * A row of the chat store's `app_user` table.
 */
data class AppUserRecord(
    val internalAppUserId: Long,
    val userId: Long?,
    val nickname: String?,
    val dateOfBirth: Date?,
    val countryCode: String?,
    val phoneNumberCountryCode: String?,
    val phoneNumber: String?,
    val preferredLanguages: List<String>?,
    val apiToken: String?,
    val publicId: String?,
    val deviceDescription: String?,
    val firebaseToken: String?,
    val askedForCameraPermission: Date?,
    val askedForContactPermission: Date?,
    val askedForLocationPermission: Date?,
    val askedForReadExternalStoragePermission: Date?,
    val canReceivePushNotifications: String,
    val canUseLocationServicesAlways: String,
    val canUseLocationServicesWhenInUse: String,
    val canAccessContacts: String,
    val canAccessCamera: String,
    val canAccessMedia: String,
    val hasLocationServicesEnabled: String,
    val appVersion: String?,
    val appUserDataChanged: Boolean,
    val deviceParametersChanged: Boolean,
)
