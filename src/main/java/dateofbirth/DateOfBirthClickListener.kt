package dateofbirth

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.editprofile.ui.SaveProfileAction
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment

/** The date of birth screen's buttons: kind 0 goes back, 1 saves, any other kind opens the date dialog. */
class DateOfBirthClickListener(private val fragment: SettingsEditProfileDateOfBirthFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.findNavController().navigateUp()
            1 -> fragment.viewModel.viewModelScope.launch(block = SaveProfileAction(fragment.viewModel, null, 1))
            else -> fragment.showDatePicker()
        }
    }
}
