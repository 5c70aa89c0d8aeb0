package app.analytics

import entities.AppUserRecord
import app.sync.EventParams
import java.text.SimpleDateFormat
import java.util.Locale

class AnalyticsState {
    val params = EventParams(27)

    /** The params under the chat screen's name. */
    val properties: EventParams get() = params

    /** Adds what describes the app user: the phone number's country code. */
    fun addAppUser(appUser: AppUserRecord?) = addPhoneCountryCode(appUser)

    fun addPhoneCountryCode(account: AppUserRecord?) {
        val phoneNumberCountryCode = account?.phoneNumberCountryCode ?: return
        // A missing or non-numeric country code adds no parameter. Leading zeros are lost, so
        // "031" is sent as 31.
        val phoneNumber = phoneNumberCountryCode.toIntOrNull()
        if (phoneNumber != null) {
            params.putInt(phoneNumber, "phoneNumberCountryCode", "phone_number_country_code")
        }
    }

    companion object {
        /**
         * Shared across callers. Clone these before changing their time zone.
         */
        val apiDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val timeFormat = SimpleDateFormat("HH:mm", Locale.US)
    }
}
