package nu.veldezo.event_core.feature.settings.editprofile.password

import android.os.Bundle
import androidx.navigation.NavArgs

/** The screen's arguments: the confirmation token of a confirmed change, when it comes back with one. */
data class SettingsEditProfilePasswordFragmentArgs(val otpToken: String? = null) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("otpToken", otpToken) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsEditProfilePasswordFragmentArgs =
            SettingsEditProfilePasswordFragmentArgs(bundle.getString("otpToken"))
    }
}
