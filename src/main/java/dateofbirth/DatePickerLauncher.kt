package dateofbirth

import android.app.DatePickerDialog
import java.time.LocalDate
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment

/**
 * Opens the date dialog on the date shown (the picked or stored date of birth; 1 January 1990
 * when there is none yet); the fragment receives the picked date in its onDateSet.
 */
fun SettingsEditProfileDateOfBirthFragment.showDatePicker() {
    val shown = viewModel.selectedDate.value ?: viewModel.dateOfBirth.value as? LocalDate ?: LocalDate.of(1990, 1, 1)
    // The dialog's month is zero-based.
    val dialog = DatePickerDialog(requireContext(), this, shown.year, shown.monthValue - 1, shown.dayOfMonth)
    dialog.datePicker.maxDate = System.currentTimeMillis()
    dialog.show()
}
