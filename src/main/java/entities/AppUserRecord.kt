package entities

import java.util.Date

/**
 * A row of the chat store's `app_user` table.
 */
data class AppUserRecord(
    var internalAppUserId: Long = 0L,
    var userId: Long? = null,
    var nickname: String? = null,
    var dateOfBirth: Date? = null,
    var countryCode: String? = null,
    var phoneNumberCountryCode: String? = null,
    var phoneNumber: String? = null,
    var preferredLanguages: List<String>? = null,
    var apiToken: String? = null,
    var publicId: String? = null,
    var deviceDescription: String? = null,
    var firebaseToken: String? = null,
    var askedForCameraPermission: Date? = null,
    var askedForContactPermission: Date? = null,
    var askedForLocationPermission: Date? = null,
    var askedForReadExternalStoragePermission: Date? = null,
    var canReceivePushNotifications: String = "UNKNOWN",
    var canUseLocationServicesAlways: String = "UNKNOWN",
    var canUseLocationServicesWhenInUse: String = "UNKNOWN",
    var canAccessContacts: String = "UNKNOWN",
    var canAccessCamera: String = "UNKNOWN",
    var canAccessMedia: String = "UNKNOWN",
    var hasLocationServicesEnabled: String = "UNKNOWN",
    var appVersion: String? = null,
    var appUserDataChanged: Boolean = false,
    var deviceParametersChanged: Boolean = false,
) {
    /** The device description, under the chat services' name. */
    var deviceInfo: String?
        get() = deviceDescription
        set(value) { deviceDescription = value }

    /** Whether changed device parameters still have to reach the server. */
    var needsRegistration: Boolean
        get() = deviceParametersChanged
        set(value) { deviceParametersChanged = value }

    /** Called before a device parameter is set: a new value marks the parameters changed. */
    fun recordChange(old: Any?, new: Any?) {
        if (old != new) deviceParametersChanged = true
    }
}
