package events

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment

/** One-time events of the edit-profile screens; [kind] says which screen. */
class EventCallback(private val kind: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // The country was saved: back to the profile.
            1 -> (target as SettingsEditProfileCountryFragment).findNavController().navigateUp()
            // The date of birth was saved: back to the profile.
            2 -> (target as SettingsEditProfileDateOfBirthFragment).findNavController().navigateUp()
            else -> throw IllegalArgumentException("EventCallback kind $kind")
        }
    }
}
