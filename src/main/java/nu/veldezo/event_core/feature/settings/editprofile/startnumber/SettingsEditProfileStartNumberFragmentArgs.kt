package nu.veldezo.event_core.feature.settings.editprofile.startnumber

import android.os.Bundle
import androidx.navigation.NavArgs

/** The screen's arguments: a start number to begin with, when the caller has one. */
data class SettingsEditProfileStartNumberFragmentArgs(val startNumber: String? = null) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("startNumber", startNumber) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsEditProfileStartNumberFragmentArgs =
            SettingsEditProfileStartNumberFragmentArgs(bundle.getString("startNumber"))
    }
}
