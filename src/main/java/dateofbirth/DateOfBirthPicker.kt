package dateofbirth

import android.app.DatePickerDialog
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment
import java.time.LocalDate

/** Opens the date dialog on the date shown, or on today; the picked date goes to the screen. */
internal fun SettingsEditProfileDateOfBirthFragment.showDatePicker() {
    val date = viewModel.dateOfBirth.value ?: LocalDate.now()
    DatePickerDialog(requireContext(), this, date.year, date.monthValue - 1, date.dayOfMonth).show()
}
