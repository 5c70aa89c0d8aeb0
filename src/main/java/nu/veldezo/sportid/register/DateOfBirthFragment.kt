/*
 * Date dialog for registration that writes the picked day into the view model's saved state.
 */
package nu.veldezo.sportid.register

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.auth.RegistrationViewModel
import java.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** Picks the date of birth for the registration (stored as yyyy-MM-dd), starting at the one set. */
class DateOfBirthFragment : DialogFragment() {

    private val viewModel: RegistrationViewModel by activityViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Null or empty starts 18 years before today. A stored value must be ISO for parse, for
        // example 1990-05-20.
        val current = viewModel.dateOfBirth.value?.takeIf { it.isNotEmpty() }?.let(LocalDate::parse) ?: LocalDate.now().minusYears(18)
        // The picker's month is 0-based: picking 15 March 2000 arrives as month 2 and is stored as
        // 2000-03-15.
        return DatePickerDialog(requireContext(), { _, year, month, day ->
            viewModel.savedStateHandle["date_of_birth"] = LocalDate.of(year, month + 1, day).toString()
        }, current.year, current.monthValue - 1, current.dayOfMonth)
    }

    companion object {
        const val TAG = "date_of_birth"
    }
}
