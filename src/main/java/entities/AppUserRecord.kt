package entities

import enums.TimeValue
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

    /** The chat screen's name for [recordChange]: called with the old and the new value before a set. */
    fun onPropertyChanged(old: Any?, new: Any?) = recordChange(old, new)

    /** Whether the app may use the location while in use, stored as the column's name. */
    var locationPermission: TimeValue
        get() = timeValueOf(canUseLocationServicesWhenInUse)
        set(value) { canUseLocationServicesWhenInUse = value.name }

    /** Whether the app may use the precise location, stored in the always-allowed column. */
    var preciseLocationPermission: TimeValue
        get() = timeValueOf(canUseLocationServicesAlways)
        set(value) { canUseLocationServicesAlways = value.name }

    /** When the app user was last asked for the location permission. */
    var locationPermissionRequestDate: Date?
        get() = askedForLocationPermission
        set(value) { askedForLocationPermission = value }

    private fun timeValueOf(name: String): TimeValue =
        TimeValue.values().firstOrNull { it.name == name } ?: TimeValue.UNKNOWN
}
