package nu.veldezo.event_core.feature.settings.editprofile.role

import android.os.Bundle
import androidx.navigation.NavArgs

/** The screen's arguments: the confirmation token of a confirmed change, when it comes back with one. */
data class SettingsEditProfileRoleFragmentArgs(val otpToken: String? = null) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("otpToken", otpToken) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsEditProfileRoleFragmentArgs =
            SettingsEditProfileRoleFragmentArgs(bundle.getString("otpToken"))
    }
}
