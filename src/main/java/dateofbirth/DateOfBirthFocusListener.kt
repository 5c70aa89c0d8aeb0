package dateofbirth

import android.view.View
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment

/** The date field (kind 0): gaining focus opens the date dialog. */
class DateOfBirthFocusListener(private val kind: Int, private val fragment: SettingsEditProfileDateOfBirthFragment) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) fragment.showDatePicker()
    }
}
